/*
 * On click, posts an ActionTask with code 12 for the stored activity and dialog to run 100 ms
 * later. The new Handler uses the clicking thread's looper, so the task runs on that thread after
 * the click returns.
 */
package com.alreno.lanberix;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import app.platform.compat.ActionTask;

public final class DialogStoreClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public DialogStoreClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MainActivity mainActivity = activity;
        mainActivity.getClass();
        new Handler().postDelayed(new ActionTask(12, mainActivity, dialog), 100);
    }
}
