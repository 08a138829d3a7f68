/*
 * Lets a composable close the AR flow by calling the activity's finish().
 */
package com.alreno.lanberix.presentation.ar_scene

class ArSceneFinishAction(private val receiver: ArSceneNavigationFlowActivity): () -> Unit {
    override fun invoke() = receiver.finish()
}
