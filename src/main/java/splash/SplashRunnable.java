/*
 * Posted with a delay by a splash page. When it runs, it casts target to the page that matches
 * kind; for kind 1 it opens MainActivity once and closes the page. Every other kind does nothing.
 */
package splash;

import android.content.Intent;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.help_activities.ArulerHelperStartActivity;

/** The end of a splash page's delay; kind 1 is ArulerHelperStartActivity's. */
public final class SplashRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public SplashRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // A target of any other type throws ClassCastException here.
                ArulerHelperStartActivity activity = (ArulerHelperStartActivity) target;
                // A paused page does not move on; launched keeps a second posted runnable from
                // opening the home screen again.
                if (!activity.paused && !activity.launched) {
                    activity.launched = true;
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    // Calling finish() after starting MainActivity takes the splash page off the
                    // back stack, so Back does not return to it.
                    activity.finish();
                }
                return;
            }
        }
    }
}
