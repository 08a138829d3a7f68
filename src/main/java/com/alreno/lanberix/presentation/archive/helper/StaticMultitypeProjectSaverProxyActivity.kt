/*
 * Checks a project passed in intent extras, then shows the saving UI for it. createIntent writes
 * the extras that onCreate reads back. If a required extra is missing, or the type matches no
 * RulerType value, the activity finishes and by default opens the archive flow. Otherwise the
 * redirect flag from the extras replaces the default, and ProjectSaverContent is composed with the
 * parsed arguments.
 */
package com.alreno.lanberix.presentation.archive.helper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.storage.RulerType
import app.ui.theme.AppTheme
import com.alreno.lanberix.presentation.archive.ArchiveNavigationFlowActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.SharedFlow

@AndroidEntryPoint
class StaticMultitypeProjectSaverProxyActivity : Hilt_StaticMultitypeProjectSaverProxyActivity() {

    internal val viewModel by viewModels<MultitypeProjectSaverViewModel>()

    /**
     * Starts as true and is overwritten only after the extras pass the checks, so the
     * invalid-input branch still sees true.
     */
    internal var shouldRedirectToArchive: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inputArgs = intent.extras?.let { extras ->
            val projectType = extras.getInt("key_project_type")
            if (projectType !in RulerType.entries.map { it.value }) return@let null
            val projectSubtitle = extras.getString("key_project_subtitle") ?: return@let null
            val projectJson = extras.getString("key_project_json") ?: return@let null
            // An absent flag falls back to true, the same as the property's default.
            val shouldRedirectToArchive = extras.getBoolean("key_should_redirect_to_archive", true)
            // only project type 3 requires an image path
            val imagePath = if (projectType == 3) {
                // For type 3 a missing path rejects the whole input; for any other type, a path
                // that was sent is ignored and null is stored.
                extras.getString("key_image_path") ?: return@let null
            } else {
                null
            }
            InputArgs(
                projectTypeInt = projectType,
                projectSubtitle = projectSubtitle,
                projectJson = projectJson,
                imagePath = imagePath,
                shouldRedirectToArchive = shouldRedirectToArchive
            )
        }

        if (inputArgs == null) {
            // finish() only schedules closing, so the archive activity can still be started
            // afterward; the return keeps content from being set.
            finish()
            if (shouldRedirectToArchive) startActivity(
                Intent(
                    this,
                    ArchiveNavigationFlowActivity::class.java
                )
            )
            return
        }

        shouldRedirectToArchive = inputArgs.shouldRedirectToArchive


        setContent {
            AppTheme {
                ProjectSaverContent(
                    activity = this,
                    args = inputArgs
                )
            }
        }
    }

    @Composable
    fun RenderContent(
        events: SharedFlow<MultitypeProjectSaverViewModel.Event>
    ) {
        // process events
        LaunchedEffect(true) {
            // Keyed on a constant, so it runs once when RenderContent enters composition and is
            // cancelled when it leaves.
            handleExternalEvents(events = events)
        }
    }


    data class InputArgs(
        val projectTypeInt: Int,
        val projectSubtitle: String,
        val projectJson: String,
        val imagePath: String?,
        val shouldRedirectToArchive: Boolean
    )

    companion object {
        const val defaultValue = 0

        fun createIntent(
            activity: Activity,
            type: RulerType,
            subtitle: String,
            json: String,
            imagePath: String?,
            shouldRedirectToArchive: Boolean
        ): Intent {
            return Intent(
                activity,
                StaticMultitypeProjectSaverProxyActivity::class.java
            ).also {
                // This Int is the one onCreate checks against RulerType.entries.
                it.putExtra("key_project_type", type.value)
                it.putExtra("key_project_subtitle", subtitle)
                // Put even when null; getString then reads it back as null, which only type 3
                // rejects.
                it.putExtra("key_image_path", imagePath)
                it.putExtra("key_project_json", json)
                it.putExtra("key_should_redirect_to_archive", shouldRedirectToArchive)
            }
        }
    }

}
