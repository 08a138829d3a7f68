package com.alreno.lanberix;

import android.content.DialogInterface;

// starts MainActivity's delayed task when the dialog is shown
public final class DialogShowTitleListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        // The shown dialog is ignored; every show triggers the same static task.
        MainActivity.scheduleDelayedTask();
    }
}
