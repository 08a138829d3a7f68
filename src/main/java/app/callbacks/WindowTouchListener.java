/*
 * Touch listener that passes every touch event and its view to wc.a and returns that result as the
 * consumed flag.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.wc;

public final class WindowTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return wc.a(view, motionEvent);
    }
}
