/*
 * Calls W_2.a with the window and false, builds a controller over the decor view, then calls z(1),
 * z(2) and T() on it, in that order.
 */
package app.window;

import F1.W_2;
import F1.f0_2;
import F1.g0_2;
import F1.h0_2;
import F1.x_2;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class EdgeToEdgeHelper {
    public static void enableEdgeToEdge(Window window) {
        W_2.a(window, false);
        View decorView = window.getDecorView();
        x_2 controllerCompat = new x_2(decorView);
        h0_2 controller;
        // Window.getInsetsController exists only from API 30, so older versions build f0_2 from
        // the window instead; both branches receive the same x_2.
        if (Build.VERSION.SDK_INT >= 30) {
            g0_2 insetsController = new g0_2(window.getInsetsController(), controllerCompat);
            controller = insetsController;
            insetsController.c = window;
        } else {
            controller = new f0_2(window, controllerCompat);
        }
        controller.z(1);
        controller.z(2);
        controller.T();
    }
}
