/*
 * Waits in the background for another package to be installed. onStartCommand creates the Handler
 * and hands the PackageManager to startPolling, which stamps startTime and posts a Runnable that
 * re-posts itself until the package is found or time runs out. At 500 ms steps within 180000 ms,
 * that comes to about 360 checks.
 */
package com.alreno.lanberix;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.alreno.lanberix.help_activities.ArulerHelperStartActivity;

/**
 * Polls every 500 ms for the com.alreno.aruler package for up to timeoutMs, then opens
 * ArulerHelperStartActivity if it appears or stops itself on timeout.
 */
public class MyService extends Service {

    long startTime;
    long timeoutMs = 180000L; //3 minutes
    public Handler handler;

    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that exception is mapped to false.
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void startPolling(final PackageManager packageManager){
        startTime = System.currentTimeMillis();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                boolean status = isPackageInstalled("com.alreno.aruler", packageManager);
                Log.e("status",Boolean.toString(status));

                if (!status){
                    // Check if we have exceeded the total elapsed time allowed for polling
                    if((System.currentTimeMillis() - startTime) < timeoutMs){
                        // Here this is the Runnable itself, so the same check is queued again 500
                        // ms later.
                        handler.postDelayed(this,500);
                    }else{
                        // Stop the Service
                        Log.e("stop","stopping service");
                        handler.removeMessages(0);
                        stopSelf();
                    }
                }
                else{
                    handler.removeMessages(0);
                    Intent newIntent = new Intent(MyService.this, ArulerHelperStartActivity.class);
                    // A service has no activity task of its own, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(newIntent);
                    stopSelf();
                }
            }
        }, 500);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override

    public void onDestroy() {
        super.onDestroy();
        handler.removeMessages(0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Created without a Looper argument, so it uses the thread running onStartCommand, which
        // is the main thread, and every check runs there.
        handler = new Handler();

        PackageManager packageManager = this.getPackageManager();

        startPolling(packageManager);
        // START_STICKY asks the system to restart the service after it is killed, which runs
        // onStartCommand again and begins a new poll with a fresh timer.
        return START_STICKY;
    }
}
