/*
 * On every global layout pass, works out where the navigation view sits on screen and which inset
 * foregrounds it should paint. The screen position sets the top padding of the menu held in the
 * view's InsetState and decides the top and left foregrounds. The bottom and right foregrounds
 * need the window bounds, so they are updated only when an Activity can be found behind the view's
 * context.
 */
package app.drawer;

import app.menu.InsetState;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.google.android.material.navigation.NavigationView;

public final class InsetsListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NavigationView navigationView;

    public InsetsListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void onGlobalLayout() {
        NavigationView navigationView = this.navigationView;
        // getLocationOnScreen fills l with x at index 0 and y at index 1; every edge test below
        // reads this array.
        navigationView.getLocationOnScreen(navigationView.l);
        boolean atTop = navigationView.l[1] == 0;
        InsetState insetState = navigationView.i;
        // Padding is recomputed only when the at-top state flips, so layout passes with no change
        // leave it alone. Top padding is topInsetPadding only when the header is empty and the
        // view is at the top; left and right padding become 0 and bottom padding is kept.
        if (insetState.atTopOfScreen != atTop) {
            insetState.atTopOfScreen = atTop;
            int topPadding = 0;
            if (insetState.headerLayout.getChildCount() <= 0 && insetState.atTopOfScreen) {
                topPadding = insetState.topInsetPadding;
            }
            View view = insetState.menuView;
            view.setPadding(0, topPadding, 0, view.getPaddingBottom());
        }
        navigationView.setDrawTopInsetForeground(atTop && navigationView.o);
        int[] location = navigationView.l;
        // The left foreground is drawn when the view starts at x 0 or lies wholly past the left
        // edge. Example: width 300 at x -300 gives 300 + -300 = 0.
        navigationView.setDrawLeftInsetForeground(location[0] == 0 || navigationView.getWidth() + location[0] == 0);
        Context context = navigationView.getContext();
        Activity activity = null;
        // Unwraps ContextWrapper layers until an Activity is found. A context that is not a
        // wrapper ends the search with activity null, and the bottom and right foregrounds then
        // keep their previous state.
        while (true) {
            if (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                break;
            }
        }
        if (activity != null) {
            Rect bounds;
            int sdkInt = Build.VERSION.SDK_INT;
            WindowManager windowManager = (WindowManager) activity.getSystemService("window");
            // API 30 and later read the current window bounds; earlier versions build a rect from
            // the display's real size, anchored at 0,0.
            if (sdkInt >= 30) {
                bounds = windowManager.getCurrentWindowMetrics().getBounds();
            } else {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                bounds = new Rect();
                bounds.right = point.x;
                bounds.bottom = point.y;
            }
            // The view counts as at the bottom when its bottom edge meets the window bottom.
            // Example: bounds height 2400, view height 2280 and y 120 give 2400 - 2280 = 120. A
            // navigation bar color with alpha 0 counts as not visible.
            boolean atBottom = bounds.height() - navigationView.getHeight() == navigationView.l[1];
            boolean navigationBarVisible = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
            navigationView.setDrawBottomInsetForeground(atBottom && navigationBarVisible && navigationView.p);
            int left = navigationView.l[0];
            // The right foreground is drawn when the view starts exactly at the right edge or its
            // right edge meets it. Example: bounds width 1080, view width 300 at x 780.
            if (left == bounds.width() || bounds.width() - navigationView.getWidth() == left) {
                navigationView.setDrawRightInsetForeground(true);
                return;
            }
            navigationView.setDrawRightInsetForeground(false);
        }
    }
}
