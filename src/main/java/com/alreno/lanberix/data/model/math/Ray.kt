/*
 * Pairs an origin with a direction vector to describe a ray.
 */
package com.alreno.lanberix.data.model.math

data class Ray(
    val origin:    Vector3,
    val direction: Vector3,
)
