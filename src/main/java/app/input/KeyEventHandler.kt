/*
 * Routes Android key events to optional callbacks, wrapping each event first.
 */
package app.input

import android.view.KeyEvent
import ui.KeyEvents

class KeyEventHandler() : KeyEvents.Handler(), KeyEventReceiver {

    var keyHandler: ((KeyEventWrapper) -> Boolean)? = null
    var keyListener: ((KeyEventWrapper) -> Boolean)? = null

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return keyHandler?.invoke(KeyEventWrapper(event)) ?: false
    }

    /**
     * Shortcut events go to keyListener, not keyHandler; a null callback reports the event as
     * unhandled (false).
     */
    override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        return keyListener?.invoke(KeyEventWrapper(event)) ?: false
    }

}
