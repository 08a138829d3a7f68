package com.alreno.lanberix;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

// Removes itself after the first layout pass. Shows R.id.List_Help (and
// scrolls to the top) only when the scroll content does not fit and the
// layout has a bottom margin; otherwise hides it with GONE.
public final class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;
    public final ScrollView scroll;

    public ScrollLayoutListener(MainActivity activity, ScrollView scroll) {
        this.activity = activity;
        this.scroll = scroll;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first, so it acts on one layout pass only.
        scroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup.MarginLayoutParams ms = (ViewGroup.MarginLayoutParams) activity.findViewById(R.id.content_layout).getLayoutParams();

        View message = activity.findViewById(R.id.List_Help);
        activity.getClass();

        View childView = scroll.getChildAt(0);
        // Content fits when the scroll height covers the child plus vertical padding. For example,
        // height 500 with child 460 and padding 20 + 20 fits, so the help is hidden.
        if (childView == null || (scroll.getHeight() >= childView.getHeight() + scroll.getPaddingTop() + scroll.getPaddingBottom()
                || ms.bottomMargin <= 0)) {
            message.setVisibility(View.GONE);
        } else if (message.getVisibility() != View.VISIBLE) {
            message.setVisibility(View.VISIBLE);
            scroll.scrollTo(0, 0);
        }
    }
}
