/*
 * Hides navigation bars on every resume; final onResume keeps subclasses from dropping this.
 */
package com.alreno.lanberix.presentation.common

import androidx.activity.ComponentActivity
import app.ui2.SystemBarsUtil

abstract class BaseComponentActivity : ComponentActivity() {
    final override fun onResume() {
        super.onResume()
        SystemBarsUtil.hideNavigationBars(this.window)
    }
}
