package app.callbacks;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.AngleDialogDismissListener;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.AngleDialogShowListener;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.AngleItemDeleteListener;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.AngleMeasurement;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.DismissDialogClickListener;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthInputConsumer;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.TextItem;
import com.inmobi.media.a2_2;
import com.inmobi.media.ja_2;
import com.inmobi.media.l1_2;
import com.ironsource.l6_2;
import com.ironsource.ma_2;
import com.ironsource.v1_2;
import com.revenuecat.purchases.amazon.AmazonBilling;
import com.revenuecat.purchases.google.BillingWrapper;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.ads.UnityAds;

import app.dialogs.ValueInputDialogs;
import app.drag.DragHelper;
import app.frames.WorkingFrame;
import app.functions.Consumer2;
import app.functions.Supplier;
import app.paywall.PaywallViews;
import app.refcount.RefCountedTask;
import app.theme.ThemedContext;

import java.util.Objects;

/**
 * Runnable for UI work, dispatched by kind; target must match the cast used by that kind.
 */
public final class UiRunnableDispatcher implements Runnable {
    public final Object target;
    public final int kind;

    public UiRunnableDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                a2_2.f((a2_2) target);
                return;
            }
            case 1: {
                ja_2.b((ja_2) target);
                return;
            }
            case 2: {
                l1_2.c((l1_2) target);
                return;
            }
            case 3: { // drops one reference and finishes the task when none are left
                final RefCountedTask task = (RefCountedTask) target;
                // refCount is read and updated without a lock, so every caller has to use the same
                // thread.
                int i = task.refCount - 1;
                task.refCount = i;
                if (i != 0) {
                    // Going below zero means release was called more times than acquire; the
                    // exception carries the negative count.
                    if (i < 0) {
                        throw new IllegalStateException(String.valueOf(task.refCount));
                    }
                    return;
                }
                task.finalizer.finish();
                return;
            }
            case 4: {
                UnityAds.g((IUnityAdsTokenListener) target);
                return;
            }
            case 5: {
                PaywallViews paywallViews = (PaywallViews) target;
                // Shows the offer and footer and hides the progress, error and message views.
                paywallViews.progressView.setVisibility(View.GONE);
                paywallViews.offerView.setVisibility(View.VISIBLE);
                paywallViews.errorView.setVisibility(View.GONE);
                paywallViews.messageView.setVisibility(View.GONE);
                paywallViews.footerView.setVisibility(View.VISIBLE);
                return;
            }
            case 6: { // peeks the drawer at its edge and closes the opposite one
                DrawerLayout.h_2 dragHandler = (DrawerLayout.h_2) target;
                int edgeSize = dragHandler.b.edgeSize;
                int leftGravity = 3;
                int gravity = dragHandler.a;
                int childIndex = 0;
                int isLeft;
                // Gravity 3 is Gravity.LEFT and 5 is Gravity.RIGHT.
                if (gravity == 3) {
                    isLeft = 1;
                } else {
                    isLeft = 0;
                }
                DrawerLayout layout = dragHandler.this$0;
                View drawer;
                int left;
                if (isLeft != 0) {
                    drawer = layout.e(3);
                    // Example: a 300 px left drawer with a 20 px edge sits at left -280, so 20 px
                    // of it shows.
                    left = (drawer != null ? -drawer.getWidth() : 0) + edgeSize;
                } else {
                    drawer = layout.e(5);
                    left = layout.getWidth() - edgeSize;
                }
                if (drawer != null && (isLeft != 0 && drawer.getLeft() < left || isLeft == 0 && drawer.getLeft() > left)
                        && layout.h(drawer) == 0) {
                    DrawerLayout.e_2 layoutParams = (DrawerLayout.e_2) drawer.getLayoutParams();
                    dragHandler.b.slideViewTo(drawer, left, drawer.getTop());
                    layoutParams.c = true;
                    layout.invalidate();
                    View otherDrawer = layout.e(gravity == 3 ? 5 : leftGravity);
                    if (otherDrawer != null) {
                        layout.c(otherDrawer, true);
                    }
                    // Children get a single ACTION_CANCEL (action 3), so their touch state is
                    // cleared once per peek.
                    if (!layout.t) {
                        long now = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
                        int childCount = layout.getChildCount();
                        for (; childIndex < childCount; childIndex++) {
                            layout.getChildAt(childIndex).dispatchTouchEvent(cancelEvent);
                        }
                        cancelEvent.recycle();
                        layout.t = true;
                    }
                }
                return;
            }
            case 7: {
                SideSheetBehavior.d_2 task = (SideSheetBehavior.d_2) target;
                task.b = false;
                SideSheetBehavior behavior = task.this$0;
                final DragHelper dragHelper = behavior.i;
                // While the drag helper is still settling, the same check is run again; otherwise,
                // in state 2, the final state is applied.
                if (dragHelper != null && dragHelper.settle()) {
                    task.a(task.a);
                } else if (behavior.h == 2) {
                    behavior.x(task.a);
                }
                return;
            }
            case 8: {
                MainActivity.analytics.logEvent(null, "main_arruler_install_cancel");
                ((Dialog) target).dismiss();
                return;
            }
            case 9: {
                final AngleMeasurement measurement = (AngleMeasurement) target;
                androidx.appcompat.app.c_2.a_2 builder = new androidx.appcompat.app.c_2.a_2(
                        new ThemedContext(PhotoViewer.instance, R.style.AlertDialog_DarkNavy)
                );
                AlertController.b_2 params = builder.a;
                params.g = params.a.getText(R.string.Delete_angle);
                builder.c(Dimensions.This.getContext().getString(R.string.dialog_delete), new AngleItemDeleteListener(measurement));
                builder.b(Dimensions.This.getContext().getString(R.string.dialog_repeat), new DismissDialogClickListener());
                Dialog dialog = builder.a();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setOnShowListener(new AngleDialogShowListener(measurement));
                dialog.setOnDismissListener(new AngleDialogDismissListener(measurement));
                dialog.show();
                return;
            }
            case 10: {
                final TextItem item = (TextItem) target;
                LengthInputConsumer inputConsumer = new LengthInputConsumer(item, 1);
                PhotoViewer viewer = item.viewer;
                // Fails early here if the item has no viewer, before any dialog is built.
                Objects.requireNonNull(viewer);
                ValueInputDialogs.showValueDialog(viewer, inputConsumer, new MiscRunnable(viewer, 4),
                        new DeferredRunnable(viewer, 8), false, item.text);
                return;
            }
            case 11: {
                l6_2.N((l6_2) target);
                return;
            }
            case 12: {
                v1_2.e((ma_2) target);
                return;
            }
            case 13: {
                AmazonBilling.a((AmazonBilling) target);
                return;
            }
            case 14: {
                BillingWrapper.d((Consumer2) target);
                return;
            }
            case 15: {
                ((WorkingFrame) target).setWindowFullscreen(true);
                return;
            }
            default: {
                // A null supplier is allowed, and then nothing runs.
                Supplier action = (Supplier) target;
                if (action != null) {
                    action.invoke();
                }
            }
        }
    }
}
