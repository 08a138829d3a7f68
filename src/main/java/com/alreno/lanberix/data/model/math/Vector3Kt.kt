/*
 * Builds a Vector3 from the first three elements and ignores any further ones.
 */
@file:JvmName("Vector3Kt")

package com.alreno.lanberix.data.model.math

fun FloatArray.toVector3() =
    Vector3(
        this[0],
        this[1],
        this[2],
    )
