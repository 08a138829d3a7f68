/*
 * Android activity, injected through Hilt, that sets the default status bar color and then shows
 * the onboarding Compose content inside the app theme.
 */
package com.alreno.lanberix.presentation.mainonboarding

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint
import androidx.compose.runtime.currentComposer
import app.ui.theme.AppTheme
import app.ui2.SystemBarsUtil.setDefaultStatusBarColor

@AndroidEntryPoint
class MainOnboardingActivity : Hilt_MainOnboardingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultStatusBarColor(this)
        setContent {
            enableEdgeToEdge()
            AppTheme {
                // The content object is built with this activity and invoked with the current
                // composer.
                MainOnboardingContent(this).invoke(currentComposer, 0)
            }
        }
    }
}
