package com.valmetor.countdownapp.events

/**
 * Base of the style options in EventStyles. inputValues holds the choices, or the two ends of a
 * slider.
 */
abstract class EventStyleBase(
    var id: String,
    var displayName: String,
    var icon: Int,
    var inputValues: List<Any>,
    var requirePremium: Boolean
) {
    abstract val default: Any
}
