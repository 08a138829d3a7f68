package com.alreno.lanberix.data.model.scene

import json.SerialName

/**
 * The serialized names are the lowercase "vertical" and "horizontal".
 */
enum class PlaneType {

    @SerialName("vertical")
    VERTICAL,

    @SerialName("horizontal")
    HORIZONTAL,
}
