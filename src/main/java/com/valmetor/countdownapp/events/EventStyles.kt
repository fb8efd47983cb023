/*
 * Defines the per-event style options, each a nested object passing a key, a label, an icon
 * drawable, a list of values and a flag to EventStyleBase. Each object overrides default with the
 * value used when an event has no setting of its own. Defaults are typed Any, so callers cast
 * them: EventSwipeItemHelper reads colors as String, the font as an Int resource id and sizes and
 * alpha as Float, so every default's runtime type must keep matching those casts.
 */
package com.valmetor.countdownapp.events

import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.widget.WidgetStyles

object EventStyles {

    /**
     * Built anew on each read. The order differs from declaration order (TitleTextSize comes
     * before TitleFont), and anything that walks this list sees that sequence.
     */
    val allStylesOrdered: List<EventStyleBase>
        get() {
            return listOf(
                EventStyles.TextColor,
                EventStyles.TitleTextSize,
                EventStyles.TitleFont,
                EventStyles.DateTextSize,
                EventStyles.CounterTextSize,
                EventStyles.MaskColor,
                EventStyles.MaskAlpha
            )
        }

    object TextColor : EventStyleBase(
        "textColor",
        "Text Color",
        R.drawable.ic_baseline_color_lens_24,
        listOf(
            "#F34334", "#E71E62", "#9B27AE", "#663AB5",
            "#3D51B4", "#1F96F2", "#01A9F2", "#00BCD2",
            "#009687", "#4BAF4F", "#89C348", "#CCDD39",
            "#FFEC3A", "#FEC106", "#FD9800", "#FE5722",
            "#795547", "#9E9E9E", "#5F7D88", "#000000", "#FFFFFF"
        ),
        false
    ) {
        /**
         * Used when an event's text color is null; it goes to Color.parseColor, so it must stay a
         * parseable color string.
         */
        override val default: Any
            get() = "#FFFFFF"

        /**
         * Returns a new list holding each element of WidgetStyles.TitleColor.inputValues in order;
         * the cast is unchecked, so a non-String element fails only when it is later read as a
         * String.
         */
        fun convertInputValuesArrayToStringArray(): List<String> {
            val inputValues: MutableList<String> = mutableListOf()
            val widgetInputValues: List<String> =
                WidgetStyles.TitleColor.inputValues as List<String>
            for (value in widgetInputValues) {
                inputValues.add(value)
            }
            return inputValues
        }
    }

    object TitleFont : EventStyleBase(
        "titleFont",
        "Title Font",
        R.drawable.ic_baseline_font_download_24,
        listOf(
            R.font.roboto_regular,
            R.font.roboto_bold,
            R.font.anton_regular,
            R.font.balsamiq_sans_regular,
            R.font.bebas_neue_regular,
            R.font.dancing_script,
            R.font.irish_grover_regular,
            R.font.kanit_regular,
            R.font.lobster_regular,
            R.font.rampart_one_regular,
        ),
        false
    ) {
        /**
         * Cast to Int and passed to ResourcesCompat.getFont when an event has no title font.
         */
        override val default: Any
            get() = R.font.roboto_bold

        /**
         * Maps a font resource id to its label; any id without a branch here, including a font
         * newly added to the list, yields "Unknown Type Face".
         */
        fun getDisplayName(fontResId: Int): String {
            return when (fontResId) {
                R.font.roboto_regular -> "Roboto"
                R.font.roboto_bold -> "Roboto Bold"
                R.font.anton_regular -> "Anton"
                R.font.balsamiq_sans_regular -> "Balsamiq Sans"
                R.font.bebas_neue_regular -> "Bebas Neue"
                R.font.dancing_script -> "Dancing Script"
                R.font.irish_grover_regular -> "Irish Grover"
                R.font.kanit_regular -> "Kanit"
                R.font.lobster_regular -> "Lobster"
                R.font.rampart_one_regular -> "Rampart One"
                else -> "Unknown Type Face"
            }
        }

        /**
         * Only the three branches below are free; every other id, unknown ones included, counts as
         * premium, so a new font is premium unless a branch is added.
         */
        fun isFontPremium(fontResId: Int): Boolean {
            return when (fontResId) {
                R.font.anton_regular -> false
                R.font.roboto_regular -> false
                R.font.roboto_bold -> false
                else -> true
            }
        }

        /**
         * Built by index over inputValues, so entry i labels the id at position i of
         * getResourceIdsList; a non-Int element throws ClassCastException.
         */
        fun getDisplayNamesList(): List<String> {
            return MutableList(inputValues.size) {
                getDisplayName(inputValues[it] as Int)
            }
        }

        fun getResourceIdsList(): List<Int> {
            return MutableList(inputValues.size) {
                inputValues[it] as Int
            }
        }
    }

    object TitleTextSize : EventStyleBase(
        "titleTextSize",
        "Title Text Size",
        R.drawable.ic_baseline_format_size_24,
        listOf(10f, 72f),
        false
    ) {

        /**
         * Must stay a Float, because it is read with as Float and applied in sp.
         */
        override val default: Any
            get() = 32f

    }

    object DateTextSize : EventStyleBase(
        "dateTextSize",
        "Date Text Size",
        R.drawable.ic_baseline_format_size_24,
        listOf(10f, 72f),
        true
    ) {
        override val default: Any
            get() = 14f
    }

    object CounterTextSize : EventStyleBase(
        "counterTextSize",
        "Counter Text Size",
        R.drawable.ic_baseline_format_size_24,
        listOf(10f, 72f),
        true
    ) {
        override val default: Any
            get() = 40f
    }

    object MaskColor : EventStyleBase(
        "maskColor",
        "Mask Color",
        R.drawable.ic_baseline_color_lens_24,
        listOf(
            "#F34334", "#E71E62", "#9B27AE", "#663AB5",
            "#3D51B4", "#1F96F2", "#01A9F2", "#00BCD2",
            "#009687", "#4BAF4F", "#89C348", "#CCDD39",
            "#FFEC3A", "#FEC106", "#FD9800", "#FE5722",
            "#795547", "#9E9E9E", "#5F7D88", "#000000", "#FFFFFF"
        ),
        true
    ) {
        override val default: Any
            get() = "#000000"

        /**
         * Same copy as TextColor's version, also taken from WidgetStyles.TitleColor.inputValues.
         */
        fun convertInputValuesArrayToStringArray(): List<String> {
            val inputValues: MutableList<String> = mutableListOf()
            val widgetInputValues: List<String> =
                WidgetStyles.TitleColor.inputValues as List<String>
            for (value in widgetInputValues) {
                inputValues.add(value)
            }
            return inputValues
        }
    }

    object MaskAlpha : EventStyleBase(
        "maskAlpha",
        "Mask Alpha",
        R.drawable.ic_baseline_opacity_24,
        listOf(0f, 1f),
        true
    ) {
        /**
         * Assigned directly to the mask view's alpha, where 0 is fully transparent and 1 is
         * opaque.
         */
        override val default: Any
            get() = 0.45f
    }

}
