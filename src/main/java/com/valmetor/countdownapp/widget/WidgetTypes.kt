/*
 * Describes each widget layout the app offers as a singleton object holding a string id, a flag
 * saying whether it needs premium, and the ordered list of style settings that layout exposes.
 * idToObject turns a stored id string back into one of these objects.
 */
package com.valmetor.countdownapp.widget

object WidgetTypes {

    /**
     * Fully qualified class names kept as plain strings, so they have to be edited by hand if the
     * provider classes are renamed or moved.
     */
    const val SMALL_WIDGET_CLASS_NAME = "com.valmetor.countdownapp.widget.SmallCountdownWidget"
    const val LARGE_WIDGET_CLASS_NAME = "com.valmetor.countdownapp.widget.LargeCountdownWidget"

    /**
     * Every subclass below is an object, so these properties belong to one shared instance that
     * every lookup returns.
     */
    open class WidgetTypeBase(var id: String, var requirePremium: Boolean, var styles: List<WidgetStyles.WidgetStyleBase>)

    object SMALL_0001: WidgetTypeBase(
        "small_0001",
        false,
        listOf(
            WidgetStyles.TitleColor,
            WidgetStyles.TimeCounterColor,
            WidgetStyles.Icon,
            WidgetStyles.IconSize,
            WidgetStyles.BackgroundColor,
            WidgetStyles.BackgroundAlpha
        )
    ) {}

    object SMALL_0002: WidgetTypeBase(
        "small_0002",
        false,
        listOf(
            WidgetStyles.TitleColor,
            WidgetStyles.TimeCounterColor,
            WidgetStyles.BackgroundColor,
            WidgetStyles.BackgroundAlpha
        )
    )

    object SMALL_0003: WidgetTypeBase(
        "small_0003",
        false,
        listOf(
            WidgetStyles.TitleColor,
            WidgetStyles.TimeCounterColor,
            WidgetStyles.IconSize,
            WidgetStyles.BackgroundColor,
            WidgetStyles.BackgroundAlpha
        )
    )

    /**
     * This type exposes only a progress start date and none of the color or background settings.
     */
    object SMALL_0010: WidgetTypeBase(
        "small_0010",
        false,
        listOf(
            WidgetStyles.ProgressStartDate
        )
    )

    /**
     * The first entry here that needs premium; SMALL_0020 is the only other one.
     */
    object SMALL_0011: WidgetTypeBase(
        "small_0011",
        true,
        listOf(
            WidgetStyles.ProgressTotalDays,
            WidgetStyles.TitleColor,
            WidgetStyles.BottomTextColor,
            WidgetStyles.BackgroundColor,
            WidgetStyles.BackgroundAlpha,
        )
    )

    object SMALL_0020: WidgetTypeBase(
        "small_0020",
        true,
        listOf(
            WidgetStyles.TextColor,
            WidgetStyles.TextAlignment,
            WidgetStyles.BackgroundResource,
        )
    )

    object LARGE_0001: WidgetTypeBase(
        "large_0001",
        false,
        listOf(
            WidgetStyles.TitleColor,
            WidgetStyles.TimeCounterColor,
            WidgetStyles.BottomTextColor,
            WidgetStyles.EventImageBrightness,
        )
    )

    // Unknown ids fall back to SMALL_0001.
    fun idToObject(id: String?): WidgetTypeBase {
        // Each branch compares against the object's current id, and null matches no branch, so
        // null and unknown ids both reach else; for example "large_0001" gives LARGE_0001, while
        // null or "medium" gives SMALL_0001.
        return when(id) {
            SMALL_0001.id -> SMALL_0001
            SMALL_0002.id -> SMALL_0002
            SMALL_0003.id -> SMALL_0003
            SMALL_0010.id -> SMALL_0010
            SMALL_0011.id -> SMALL_0011
            SMALL_0020.id -> SMALL_0020
            LARGE_0001.id -> LARGE_0001
            else -> {
                SMALL_0001
            }
        }
    }
}
