/*
 * Returns up to 10 recorded exit reasons for the named process, where pid 0 matches any process
 * id.
 */
package app.callbacks;

import android.app.ActivityManager;

import java.util.List;

public final class ProcessExitReasons {
    public static List historicalExitReasons(ActivityManager manager, String processName) {
        return manager.getHistoricalProcessExitReasons(processName, 0, 10);
    }
}
