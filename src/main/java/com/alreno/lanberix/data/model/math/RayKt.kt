/*
 * Returns the point at distance along the ray: direction scaled, plus origin.
 */
@file:JvmName("RayKt")

package com.alreno.lanberix.data.model.math

fun Ray.getPoint(distance: Float): Vector3 = direction.scaled(distance).add(origin)
