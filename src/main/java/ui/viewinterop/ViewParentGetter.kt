/*
 * Exposes ViewParent.getParent as a function value that can be passed around.
 */
package ui.viewinterop

import android.view.ViewParent

object ViewParentGetter {
  val GET_PARENT: ((ViewParent) -> ViewParent?) = ViewParent::getParent
}
