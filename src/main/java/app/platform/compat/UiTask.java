/*
 * Runs a UI step for one of three kinds, and kinds outside 2 to 4 do nothing. Kind 2 invokes a
 * function and then finishes an activity. Kind 3 decides how a photo viewer closes. Kind 4 shows a
 * ruler screen's menu popup with a dimmed backdrop and a dismiss listener.
 */
package app.platform.compat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.help_activities.StartScreen;
import com.alreno.lanberix.presentation.archive.ArchiveNavigationFlowActivity;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;
import com.alreno.lanberix.presentation.static_tools.ruler_1d.rulerActivity;

/** Runs one of several callbacks, selected by {@code kind}, on {@code target} with {@code argument}. */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public UiTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override public final void run() {
        // Shared flag: used as true by the popup branch.
        boolean z = true;
        switch (kind) {
            case 2: {
                ((kotlin.jvm.functions.Function0) target).invoke();
                Activity activity = (ComponentActivity) argument;
                // The activity may be null; in that case only the function runs.
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 3: {
                Button button = PhotoViewer.infoButton;
                PhotoViewer owner = (PhotoViewer) target;
                owner.getClass();
                // When MainActivity.isPlusActive() holds and the string is nonempty, a rating
                // dialog is shown with a runnable on the viewer instead of closing; otherwise the
                // viewer finishes. The string must not be null here.
                if (MainActivity.isPlusActive() && !((String) argument).isEmpty()) {
                    app.rate.RateDialogLauncher.INSTANCE.show(owner, "plan",
                            new com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewerActionRunnable(owner, 1));
                } else {
                    // Only on first launch is the archive screen opened before the viewer
                    // finishes.
                    if (owner.firstLaunch) {
                        owner.startActivity(new Intent(owner, ArchiveNavigationFlowActivity.class));
                    }
                    owner.finish();
                }
                return;
            }
            case 4: {
                rulerActivity owner = (rulerActivity) target;
                owner.menuPopup.setBackgroundDrawable(new ColorDrawable(0));
                RelativeLayout anchor = (RelativeLayout) argument;
                // With no banner ad, the popup's y offset is one minimum touch size; with a
                // banner, twice the banner's measured height is added. Example: a touch size of 48
                // px and a banner height of 50 px give 48 + 100 = 148.
                if (StartScreen.bannerAd == null) {
                    owner.menuPopup.showAtLocation(anchor, 80, 0, owner.getMinTouchSizePx());
                } else {
                    app.popup.MenuPopupWindow menuPopupWindow = owner.menuPopup;
                    int minTouchSizePx = owner.getMinTouchSizePx();
                    menuPopupWindow.showAtLocation(anchor, 80, 0, minTouchSizePx + (2 * StartScreen.bannerAd.getMeasuredHeight()));
                }
                // Outside touches are allowed, but the popup does not take focus.
                owner.menuPopup.setOutsideTouchable(z);
                owner.menuPopup.setFocusable(false);
                // Two parents up from the content view is the view whose WindowManager layout
                // params hold the dim settings.
                View container = (View) owner.menuPopup.getContentView().getParent().getParent();
                ViewManager windowManager = (WindowManager) owner.getSystemService("window");
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) container.getLayoutParams();
                // Dims the window behind the popup.
                layoutParams.flags = 2;
                layoutParams.dimAmount = 0.5f;
                // Pushing the changed params through the window manager makes the dim apply to the
                // popup already shown, so this step must come after showAtLocation.
                windowManager.updateViewLayout(container, layoutParams);
                owner.menuPopup.setOnDismissListener(
                        new com.alreno.lanberix.presentation.static_tools.ruler_1d.MenuDismissListener(owner));
                return;
            }
        }
    }
}
