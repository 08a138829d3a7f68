/*
 * Makes an activity's window edge to edge with hidden navigation bars and sets its status bar
 * color. It also offers a composable that swallows window insets at the decor view while it stays
 * in composition. Setting the status bar color always hides the navigation bars first. The hiding
 * uses WindowInsetsController on Android R and later and legacy systemUiVisibility flags on older
 * versions.
 */
package app.ui2

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import app.callbacks.WindowInsetsHelper

@Composable
fun SystemBarsEffect() {
    // This is null when no activity is provided, and then the effect installs nothing.
    val window = LocalActivity.current?.window

    DisposableEffect(Unit) {
        // Returning CONSUMED stops the insets from being dispatched on to the decor view's
        // children.
        val listener = OnApplyWindowInsetsListener { _, _ ->
            WindowInsetsCompat.CONSUMED
        }
        window?.decorView?.let { ViewCompat.setOnApplyWindowInsetsListener(it, listener) }

        // Dispose action, gets executed if some key changes or the composable leaves composition
        onDispose { window?.decorView?.let { ViewCompat.setOnApplyWindowInsetsListener(it, null) } }
    }
}

object SystemBarsUtil {

    @JvmStatic
    fun setStatusBarColor(activity: Activity, colorInt: Int) {
        // This throws if the activity has no window.
        val window = activity.window!!
        hideNavigationBars(window)
        window.statusBarColor = colorInt
    }

    @JvmStatic
    fun setDefaultStatusBarColor(activity: Activity){
        setStatusBarColor(activity, Color.Transparent.toArgb())
    }


    @JvmStatic
    fun hideNavigationBars(window: Window) {
        with(window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            decorView.windowInsetsController?.let { wic ->
                wic.hide(WindowInsets.Type.navigationBars())
                WindowInsetsHelper.setSystemBarsBehavior(wic)
            }
        } else {
            decorView.apply {
                // IMMERSIVE_STICKY hides the navigation bar again after a swipe reveals it, and
                // the LAYOUT flags lay content out behind the bar.
                systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
        }
        }
    }
}
