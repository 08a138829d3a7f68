/*
 * Contract for any object that can hand back a view of type T.
 */
package app.view.provider;

import android.view.View;

public interface ViewProvider<T extends View>
{
    T getView();
}
