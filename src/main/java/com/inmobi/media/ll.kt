/*
 * Holds a click-through URL and a list of VAST click trackers as public fields.
 */
package com.inmobi.media

class ll(clickThroughUrl: String, vastClickTrackers: ArrayList<Any>) {
    @JvmField
    val a: String = clickThroughUrl

    @JvmField
    val b: ArrayList<Any> = vastClickTrackers
}
