/*
 * Holds one countdown event. Its style is kept as raw JSON text and parsed with Gson into an
 * EventStyle only the first time style is read, then reused from a cache.
 */
package com.valmetor.countdownapp.events

import com.google.gson.Gson

data class Event constructor(
    val id: Int,
    var title: String,
    var eventTime: Long,
    var createTime: Long,
    var orderInEvents: Int,
    var imageSignature: Long,
    private val styleRaw: String
) {
    /**
     * This is declared in the class body, so equals, hashCode and copy ignore it; a copied Event
     * parses its style again when first read.
     */
    private var cachedStyle: EventStyle? = null
    val style: EventStyle
        get() {
            if (cachedStyle == null)
                initStyleIfNull()
            return cachedStyle!!
        }

    // Parses the raw JSON style, falling back to an empty style
    private fun initStyleIfNull() {
        val gson = Gson()
        cachedStyle = gson.fromJson(styleRaw, EventStyle::class.java) ?: EventStyle()
    }

    /**
     * Every field is nullable and defaults to null, so a no-argument constructor exists, and the
     * fallback style has no values set.
     */
    class EventStyle constructor(
        var cardStyle: String? = null,
        var counterStyle: String? = null,
        var textColor: String? = null,
        var titleFont: String? = null,
        var titleTextSize: Float? = null,
        var dateTextSize: Float? = null,
        var counterTextSize: Float? = null,
        var maskColor: String? = null,
        var maskAlpha: Float? = null,
    )
}
