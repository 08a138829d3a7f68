/*
 * Turns a single back-stack pop into a no-argument callback, discarding popBackStack's boolean
 * result.
 */
package com.alreno.lanberix.presentation.ar_scene

import androidx.navigation.NavHostController

class PopBackStackAction(private val receiver: NavHostController): () -> Unit {
    override fun invoke() {
        receiver.popBackStack()
    }
}
