/*
 * Callback object that finishes the AR flow activity when invoked.
 */
package com.alreno.lanberix.presentation.ar_scene

class ArSceneFinishHandler(private val receiver: ArSceneNavigationFlowActivity): () -> Unit {
    override fun invoke() = receiver.finish()
}
