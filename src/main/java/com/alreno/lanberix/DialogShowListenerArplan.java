package com.alreno.lanberix;

import android.content.DialogInterface;

// starts MainActivity's delayed task when the dialog is shown
public final class DialogShowListenerArplan implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        MainActivity.scheduleDelayedTask();
    }
}
