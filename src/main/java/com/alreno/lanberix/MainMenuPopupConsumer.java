/*
 * Opens one of two main-menu popups depending on the Boolean it receives. True inflates a
 * full-screen menu layout, checks that each required child view exists, stores the popup in
 * MainActivity.cachedDialog, and wires an image view and three item views to click listeners.
 * False switches the action bar to home-button mode, shows a toolbar view, and opens a popup
 * aligned with an anchor view, stored in MainActivity.instructionPopup. Keeping both popups in
 * activity fields lets other code reach and dismiss them. Both branches log main_menu_button with
 * the label lanberix.
 */
package com.alreno.lanberix;

import app.billing.ClickAction;
import app.callbacks.ButtonClickHandler;
import app.callbacks.ClickDispatcher2;
import app.identity.ActivityBinding;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;

public final class MainMenuPopupConsumer implements Consumer<Boolean> {
    public final MainActivity activity;

    public MainMenuPopupConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Boolean obj) {
        MainActivity mainActivity = this.activity;
        // Unboxing a null argument throws NullPointerException here, before any view work.
        if (((Boolean) obj).booleanValue()) {
            final View menuView = LayoutInflater.from(mainActivity).inflate(2131492920, null, false);
            // Every view of the menu layout must be present, otherwise the id of the missing one is reported
            int missingId = 2131296387;
            ImageView imageView = (ImageView) menuView.findViewById(2131296387);
            if (imageView != null) {
                missingId = 2131296473;
                if ((TextView) menuView.findViewById(2131296473) != null) {
                    missingId = 2131296474;
                    if ((TextView) menuView.findViewById(2131296474) != null) {
                        missingId = 2131296475;
                        if ((TextView) menuView.findViewById(2131296475) != null) {
                            missingId = 2131296580;
                            if ((ImageView) menuView.findViewById(2131296580) != null) {
                                missingId = 2131296581;
                                if ((ImageView) menuView.findViewById(2131296581) != null) {
                                    missingId = 2131296582;
                                    if ((ImageView) menuView.findViewById(2131296582) != null) {
                                        missingId = 2131296728;
                                        if ((TextView) menuView.findViewById(2131296728) != null) {
                                            missingId = 2131296784;
                                            View firstItem = menuView.findViewById(2131296784);
                                            if (firstItem != null) {
                                                missingId = 2131296792;
                                                View secondItem = menuView.findViewById(2131296792);
                                                if (secondItem != null) {
                                                    missingId = 2131296816;
                                                    View thirdItem = menuView.findViewById(2131296816);
                                                    if (thirdItem != null) {
                                                        // Casts the inflated layout's root; a root of any
                                                        // other type throws ClassCastException.
                                                        final ConstraintLayout constraintLayout = (ConstraintLayout) menuView;
                                                        missingId = 2131296969;
                                                        if ((TextView) menuView.findViewById(2131296969) != null) {
                                                            missingId = 2131296971;
                                                            if ((TextView) menuView.findViewById(2131296971) != null) {
                                                                missingId = 2131296972;
                                                                if ((TextView) menuView.findViewById(2131296972) != null) {
                                                                    missingId = 2131296973;
                                                                    if ((TextView) menuView.findViewById(2131296973) != null) {
                                                                        // Only five views go into the binding; the other
                                                                        // text and image views are checked but not kept.
                                                                        ActivityBinding binding = new ActivityBinding(imageView, firstItem, secondItem, thirdItem, constraintLayout);
                                                                        // Width and height of -1 are MATCH_PARENT, so the
                                                                        // popup fills the window; true makes it focusable
                                                                        // from creation.
                                                                        mainActivity.cachedDialog = new PopupWindow(constraintLayout, -1, -1, true);
                                                                        // ColorDrawable(0) is fully transparent, so only the
                                                                        // menu layout's own drawing shows.
                                                                        mainActivity.cachedDialog.setBackgroundDrawable(new ColorDrawable(0));
                                                                        // Gravity 48 is TOP; with zero offsets the popup
                                                                        // sits at the top-left of the window that holds view
                                                                        // 2131296825.
                                                                        mainActivity.cachedDialog.showAtLocation((View) mainActivity.findViewById(2131296825), 48, 0, 0);
                                                                        mainActivity.cachedDialog.setOutsideTouchable(false);
                                                                        mainActivity.cachedDialog.setFocusable(true);
                                                                        // When this popup closes, MainMenuDismissListener
                                                                        // restores the action bar and hides the toolbar
                                                                        // view.
                                                                        mainActivity.cachedDialog.setOnDismissListener(new MainMenuDismissListener(mainActivity));
                                                                        // Only the image listener receives the binding,
                                                                        // which gives it the root and item views.
                                                                        imageView.setOnClickListener(new ClickAction(mainActivity, binding, 1));
                                                                        firstItem.setOnClickListener(new MainMenuClickListener(mainActivity, 1));
                                                                        secondItem.setOnClickListener(new MainActivityClickListener(mainActivity, 1));
                                                                        thirdItem.setOnClickListener(new ToolbarClickListener(mainActivity, 1));
                                                                        // Returning here skips the throw below, so the throw
                                                                        // runs only when a lookup failed.
                                                                        Analytics.logEvent("main_menu_button", "lanberix");
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric id into its package:type/name form for the
            // message.
            throw new NullPointerException("Missing required view with ID: ".concat(menuView.getResources().getResourceName(missingId)));
        }
        // Disables the custom action bar view and enables the home button, which is the state
        // MainMenuDismissListener reverses.
        ActionBar actionBar = mainActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setHomeButtonEnabled(true);
        }
        // Visibility 0 is View.VISIBLE.
        mainActivity.toolbar.findViewById(2131296568).setVisibility(0);
        RelativeLayout relativeLayout = (RelativeLayout) mainActivity.findViewById(2131296825);
        // Inflates with the static MainActivity.instance rather than the received activity, so
        // that field must be set before this runs.
        View popupView = LayoutInflater.from(MainActivity.instance).inflate(2131492996, null);
        View anchorView = mainActivity.findViewById(2131296635);
        Rect rect = new Rect();
        // The anchor's on-screen rectangle supplies the vertical offset used below. For example,
        // an anchor whose visible top is at 180 px places the popup 180 px down from the top of
        // the window.
        anchorView.getGlobalVisibleRect(rect);
        int top = rect.top;
        int height = anchorView.getHeight();
        // Sized to the anchor's width and height, so the popup matches the anchor's size.
        mainActivity.instructionPopup = new PopupWindow(popupView, anchorView.getWidth(), height, true);
        // Looks up 2131296635 inside the inflated popup; this is a different view from the anchor
        // that the activity found under the same id.
        LinearLayout linearLayout = (LinearLayout) popupView.findViewById(2131296635).findViewById(2131296636);
        LinearLayout linearLayout2 = (LinearLayout) linearLayout.findViewById(2131296785);
        LinearLayout linearLayout3 = (LinearLayout) linearLayout.findViewById(2131296807);
        ((TextView) linearLayout2.findViewById(2131296796)).setText(Html.fromHtml(mainActivity.getString(2131886405), 0));
        ((TextView) linearLayout3.findViewById(2131296669)).setText(Html.fromHtml(mainActivity.getString(2131886401), 0));
        linearLayout2.setOnClickListener(new ButtonClickHandler(mainActivity, 2));
        linearLayout3.setOnClickListener(new ClickDispatcher2(mainActivity, 2));
        mainActivity.instructionPopup.setBackgroundDrawable(new ColorDrawable(0));
        // Gravity 48 (TOP) with x 0 and y set to the anchor's top places the popup at the anchor's
        // vertical position.
        mainActivity.instructionPopup.showAtLocation(relativeLayout, 48, 0, top);
        mainActivity.instructionPopup.setOutsideTouchable(true);
        // Unlike the full-screen menu, this popup receives outside touches and does not take
        // focus.
        mainActivity.instructionPopup.setFocusable(false);
        // This popup's dismissal is handled by PopupDismissListener with code 0, not by
        // MainMenuDismissListener.
        mainActivity.instructionPopup.setOnDismissListener(new PopupDismissListener(mainActivity, 0));
        // An extra event is logged only in this branch, through the static analytics instance and
        // with no parameters.
        MainActivity.analytics.logEvent("main_menu_button_lanberix_new", null);
        Analytics.logEvent("main_menu_button", "lanberix");
    }
}
