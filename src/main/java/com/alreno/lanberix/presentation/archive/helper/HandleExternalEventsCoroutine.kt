/*
 * Reacts to the saver activity's view-model events: when a project is saved, it closes the
 * activity and, if shouldRedirectToArchive is set, opens the archive screen.
 */
package com.alreno.lanberix.presentation.archive.helper

import android.content.Intent
import com.alreno.lanberix.presentation.archive.ArchiveNavigationFlowActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun StaticMultitypeProjectSaverProxyActivity.handleExternalEvents(events: Flow<MultitypeProjectSaverViewModel.Event>) {
    events.collectLatest {
        when (it) {
            is MultitypeProjectSaverViewModel.Event.OnProjectSaved -> {
                // finish only schedules the close, so the archive activity is still started right
                // after it.
                finish()

                if (shouldRedirectToArchive) {
                    startActivity(
                        Intent(
                            this,
                            ArchiveNavigationFlowActivity::class.java,
                        )
                    )
                }
            }
        }
    }
}
