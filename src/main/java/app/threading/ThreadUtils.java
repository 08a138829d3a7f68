/*
 * Reports whether the caller is running on the main looper's thread.
 */
package app.threading;

import android.os.Looper;

public final class ThreadUtils {
    public static boolean isOnMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
