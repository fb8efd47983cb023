/*
 * Holds one widget's stored settings and turns its raw style JSON into a WidgetStyle on first
 * access. The style getter deserializes styleRaw with Gson only while styleField is null and
 * caches the result there. If parsing gives null, it falls back to a default WidgetStyle, so
 * callers always receive a non-null object.
 */
package com.valmetor.countdownapp.widget

import com.valmetor.countdownapp.utils.ResourceIdUtils
import com.google.gson.Gson
import java.util.Calendar

class WidgetMeta(
    val id: Int,
    var eventId: Int,
    val eventType: String,
    var widgetType: String,
    val widgetVariant: String,
    val widgetTimeFormatting: String,
    val createTimestamp: Long,
    private var styleRaw: String
    ) {
    /**
     * Gson builds this through its no-argument constructor, so any key absent from the JSON keeps
     * the default assigned here. progressStartDate defaults to the moment the object is created.
     */
    class WidgetStyle {
        var textAlignment: Int? = null
        var titleColor: String? = null
        var timeCounterColor: String? = null
        var backgroundResource: String? = null
        var backgroundColor: String? = null
        var backgroundAlpha: Float? = null
        var textColor: String? = null
        var icon: String = ResourceIdUtils.convertResourceIdToString(WidgetStyles.Icon.getDefault())
        var iconSize: String = "M"
        var bottomTextColor: String = WidgetStyles.BottomTextColor.getDefault()
        var progressColor1: String? = null
        var progressColor2: String? = null
        var progressColor3: String? = null
        var progressTotalDays: Int? = null
        var progressStartDate: Long? = Calendar.getInstance().timeInMillis // Today
        var eventImageBrightness: Float? = WidgetStyles.EventImageBrightness.getDefault()
    }

    private var styleField: WidgetStyle? = null
    val style: WidgetStyle
        get() {
            if (styleField == null)
                initStyleIfNull()
            return styleField!!
        }

    private fun initStyleIfNull() {
        val deserializedStyle: WidgetStyle? = Gson().fromJson(styleRaw, WidgetStyle::class.java)
        styleField = deserializedStyle ?: WidgetStyle()
    }
}
