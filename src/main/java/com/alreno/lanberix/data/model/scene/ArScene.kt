/*
 * Holds one captured scene: its detected planes, the camera state and a float size.
 */
package com.alreno.lanberix.data.model.scene

import androidx.annotation.Keep

@Keep
data class ArScene(
    val planes: List<RawPlane>,
    val camera: RawCamera,
    val size: FloatSize,
)
