package com.alreno.lanberix;

import android.content.DialogInterface;

// runs MainActivity's delayed refresh whenever the dialog is dismissed
public final class DialogDismissListenerArplan implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        MainActivity.scheduleDelayedRefresh();
    }
}
