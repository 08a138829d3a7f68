/*
 * Forwards each touch event and its view to Nh.a and returns that result as the consumed flag.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Nh;

public final class TouchForwardingListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        return Nh.a(v, ev);
    }
}
