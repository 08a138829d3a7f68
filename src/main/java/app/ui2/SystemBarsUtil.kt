package app.ui2

import F1.h0_2
import F1.z_2

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import p0.s_2

import app.callbacks.WindowInsetsHelper

@Composable
fun SystemBarsEffect() {
    val window = LocalActivity.current?.window

    DisposableEffect(Unit) {
        // Returning CONSUMED stops insets from reaching child views of the decor view.
        val listener = OnApplyWindowInsetsListener { _, _ ->
            WindowInsetsCompat.CONSUMED
        }
        window?.decorView?.let { ViewCompat.setOnApplyWindowInsetsListener(it, listener) }

        // Dispose action, gets executed if some key changes or the composable leaves composition
        onDispose { window?.decorView?.let { ViewCompat.setOnApplyWindowInsetsListener(it, null) } }
    }
}

fun setStatusBarColor(activity: Activity, colorInt: Int) {
    // Throws if the activity has no window.
    val window = activity.window!!
    window.hideNavigationBars()
    window.statusBarColor = colorInt
}

fun setDefaultStatusBarColor(activity: Activity){
    setStatusBarColor(activity, h0_2.a0(s_2.g))
}


fun Window.hideNavigationBars() {
    // API 30 and above use WindowInsetsController; older versions fall back to the deprecated
    // systemUiVisibility flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        z_2.e(this)
        decorView.windowInsetsController?.let { wic ->
            wic.hide(WindowInsets.Type.navigationBars())
            WindowInsetsHelper.setSystemBarsBehavior(wic)
        }
    } else {
        decorView.apply {
            // IMMERSIVE_STICKY lets a swipe reveal the bars briefly without clearing the hidden
            // state.
            systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

}
