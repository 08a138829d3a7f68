/*
 * An extension that gives an ARCore plane's boundary as 3D points built by PlanePolygons.
 */
package app.planes

import ar.PlanePolygons
import com.alreno.lanberix.data.model.math.Point3
import com.google.ar.core.Plane

fun Plane.getBoundaryPoly(): List<Point3> = PlanePolygons.of(this)
