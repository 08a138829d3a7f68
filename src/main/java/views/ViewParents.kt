package views

import android.view.View
import android.view.ViewGroup

/** The view group that holds this view, or null when it is not attached to one. */
fun View.findParentGroup(): ViewGroup? = parent as? ViewGroup
