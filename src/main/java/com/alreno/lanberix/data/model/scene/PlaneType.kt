/*
 * Lists the two plane orientations, written to JSON as lowercase names.
 */
package com.alreno.lanberix.data.model.scene

import com.google.gson.annotations.SerializedName

enum class PlaneType {

    @SerializedName("vertical")
    VERTICAL,

    @SerializedName("horizontal")
    HORIZONTAL,
}
