/*
 * A PopupWindow subclass that adds nothing; its constructor passes the content, size and
 * focusability straight to PopupWindow.
 */
package app.popup;

import android.view.View;
import android.widget.PopupWindow;

// The rulers' menu and unit popups.
public class MenuPopupWindow extends PopupWindow {
    public MenuPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
