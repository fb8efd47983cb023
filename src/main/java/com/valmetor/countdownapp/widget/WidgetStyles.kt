/*
 * Describes each widget style option as a singleton object built on a shared base. The base
 * records a storage key, a display label, an input kind, the allowed values or range, and a
 * premium flag. Callers read inputValues to offer choices and call getDefault for a starting
 * value. Several objects add an overload that picks a default per widget type string. Color
 * options share one palette of hex strings, background and icon options hold drawable resource
 * ids, and slider or integer options hold a two-element list of minimum and maximum.
 */
package com.valmetor.countdownapp.widget

import android.view.Gravity
import com.valmetor.countdownapp.R
import java.util.Calendar
import kotlin.random.Random

/**
 * Object holding style customization options shared among many widget's styles
 */
object WidgetStyles {

    /**
     * For the Slider input kind, inputValues is a [min, max] pair, here 0 to 1. This option is
     * flagged as premium.
     */
    object BackgroundAlpha : WidgetStyleBase(
        "backgroundAlpha",
        "Transparency",
        InputType.Slider,
        listOf(0f, 1f),
        true
    ){
        override fun getDefault(): Float { return 0.5f }
        /**
         * Gives a per-widget-type default. Any type not listed gets 0.5, the same as the
         * no-argument default.
         */
        fun getDefault(widgetType: String): Float {
            return when(widgetType) {
                "small_0001" -> 0.5f
                "small_0002" -> 0.8f
                else -> 0.5f
            }
        }
    }

    object BackgroundColor : WidgetStyleBase(
        "backgroundColor",
        "Background Color",
        InputType.DefinedColor,
        listOf("#F34334","#E71E62","#9B27AE","#663AB5","#3D51B4","#1F96F2","#01A9F2", "#00BCD2", "#009687", "#4BAF4F","#89C348","#CCDD39","#FFEC3A","#FEC106","#FD9800","#FE5722","#795547","#9E9E9E","#5F7D88","#000000","#FFFFFF"),
        true
    ) {
        override fun getDefault(): String { return "#000000" }
        fun getDefault(widgetType: String): String {
            return when(widgetType) {
                "small_0001" -> "#000000"
                "small_0002" -> "#FFFFFF"
                else -> "#000000"
            }
        }
    }

    /**
     * Backgrounds are drawable resource ids that are stepped through with next and previous
     * controls rather than picked from a list.
     */
    object BackgroundResource : WidgetStyleBase(
        "backgroundResource",
        "Background",
        InputType.NextButton,
        listOf(
            R.drawable.bg_halloween,
            R.drawable.bg_holiday_0001,
            R.drawable.bg_holiday_0002,
            R.drawable.bg_texture_0005,
            R.drawable.bg_flowers_0001,
            R.drawable.bg_chalkboard,
            R.drawable.bg_texture_0003,
            R.drawable.bg_texture_0004,
            R.drawable.bg_texture_0006,
            R.drawable.bg_triangle
        ),
        false
    ) {
        override fun getDefault(): Int { return inputValues[0] as Int }
        fun getNextBackground(currentBackground: Int): Int {
            // If currentBackground is not in the list, indexOf returns -1. Then (-1 + 1) % 10 = 0,
            // so the first background is returned.
            val currentIndex = inputValues.indexOf(currentBackground)
            return inputValues[(currentIndex + 1) % inputValues.size] as Int
        }
        fun getPreviousBackground(currentBackground: Int): Int {
            val currentIndex = inputValues.indexOf(currentBackground)
            // Adding size keeps the dividend non-negative. From index 0 this gives (0 - 1 + 10) %
            // 10 = 9, which wraps to the last entry. An unknown value (-1) gives (-2 + 10) % 10 =
            // 8.
            return inputValues[(currentIndex - 1 + inputValues.size) % inputValues.size] as Int
        }
    }

    object TitleColor : WidgetStyleBase(
        "titleColor",
        "Title Color",
        InputType.DefinedColor,
        listOf("#F34334","#E71E62","#9B27AE","#663AB5","#3D51B4","#1F96F2","#01A9F2", "#00BCD2", "#009687", "#4BAF4F","#89C348","#CCDD39","#FFEC3A","#FEC106","#FD9800","#FE5722","#795547","#9E9E9E","#5F7D88","#000000","#FFFFFF"),
        false
    ) {
        /**
         * Takes the last palette entry.
         */
        override fun getDefault(): String { return inputValues[inputValues.size - 1] as String }   // #FFFFFF
        /**
         * The "small_0002" type gets palette index 5. A call with no argument goes to the override
         * above, not this overload, because Kotlin prefers the candidate that needs no default
         * parameter values.
         */
        fun getDefault(widgetType: String = ""): String {
            return when(widgetType) {
                "small_0002" -> inputValues[5] as String
                else -> inputValues[inputValues.size - 1] as String
            }
        }
        /**
         * Casts each value to String, so a non-String placed in inputValues would throw
         * ClassCastException here.
         */
        fun convertInputValuesArrayToStringArray(): List<String> {
            val stringList = mutableListOf<String>()
            inputValues.forEach { stringList.add(it as String) }
            return stringList
        }
    }

    object TextColor : WidgetStyleBase(
        "textColor",
        "Text Color",
        InputType.DefinedColor,
        listOf("#F34334","#E71E62","#9B27AE","#663AB5","#3D51B4","#1F96F2","#01A9F2", "#00BCD2", "#009687", "#4BAF4F","#89C348","#CCDD39","#FFEC3A","#FEC106","#FD9800","#FE5722","#795547","#9E9E9E","#5F7D88","#000000","#FFFFFF"),
        false
    ) {
        override fun getDefault(): String { return "#FFFFFF" }
        /**
         * Every branch returns "#FFFFFF", so the result is the same for any widgetType, including
         * null.
         */
        fun getDefault(widgetType: String?): String {
            return when(widgetType) {
                WidgetTypes.SMALL_0020.id -> "#FFFFFF"
                else -> "#FFFFFF"
            }
        }
    }

    object TimeCounterColor : WidgetStyleBase(
        "timeCounterColor",
        "Time Info Color",
        InputType.DefinedColor,
        listOf("#F34334","#E71E62","#9B27AE","#663AB5","#3D51B4","#1F96F2","#01A9F2", "#00BCD2", "#009687", "#4BAF4F","#89C348","#CCDD39","#FFEC3A","#FEC106","#FD9800","#FE5722","#795547","#9E9E9E","#5F7D88","#000000","#FFFFFF"),
        false
    ) {
        /**
         * The default is the last palette entry, as in TitleColor.
         */
        override fun getDefault(): String { return inputValues[inputValues.size - 1] as String }
        fun getDefault(widgetType: String): String {
            return when(widgetType) {
                "small_0002" -> "#000000"
                else -> inputValues[inputValues.size - 1] as String
            }
        }
        /**
         * Builds the same String list as in TitleColor, in palette order.
         */
        fun convertInputValuesArrayToStringArray(): List<String> {
            val stringList = mutableListOf<String>()
            inputValues.forEach { stringList.add(it as String) }
            return stringList
        }
    }

    object BottomTextColor : WidgetStyleBase(
        "bottomTextColor",
        "Bottom Text Color",
        InputType.DefinedColor,
        listOf("#F34334","#E71E62","#9B27AE","#663AB5","#3D51B4","#1F96F2","#01A9F2", "#00BCD2", "#009687", "#4BAF4F","#89C348","#CCDD39","#FFEC3A","#FEC106","#FD9800","#FE5722","#795547","#9E9E9E","#5F7D88","#000000","#FFFFFF"),
        false
    ) {
        override fun getDefault(): String { return inputValues[inputValues.size - 1] as String }
        /**
         * Casts each value to String the same way as in TitleColor.
         */
        fun convertInputValuesArrayToStringArray(): List<String> {
            val stringList = mutableListOf<String>()
            inputValues.forEach { stringList.add(it as String) }
            return stringList
        }
    }

    /**
     * Stores sizes as the codes "S", "M" and "L". getDisplayName turns a code into its label.
     */
    object IconSize : WidgetStyleBase(
        "iconSize",
        "Icon Size",
        InputType.DefinedStrings,
        listOf("S", "M", "L"),
        false
    ) {
        override fun getDefault(): String { return "M" }
        /**
         * A smaller icon gets more padding inside its image view: S is 12, M is 6 and L is 0. A
         * null or unknown code gets the M padding.
         */
        fun getPaddingOfImageView(size: String?): Int {
            return when(size) {
                "S" -> 12
                "M" -> 6
                "L" -> 0
                else -> 6
            }
        }
        fun getDisplayName(size: String?): String {
            return when(size) {
                "S" -> "Small"
                "M" -> "Medium"
                "L" -> "Large"
                else -> "Undefined"
            }
        }
    }

    /**
     * The values are Gravity ints even though the input kind is DefinedStrings. Labels for them
     * come from getInputValuesStringList.
     */
    object TextAlignment : WidgetStyleBase(
        "textAlignment",
        "Text Alignment",
        InputType.DefinedStrings,
        listOf(Gravity.LEFT, Gravity.CENTER, Gravity.RIGHT),
        false
    ) {
        override fun getDefault(): Int { return Gravity.CENTER }
        fun getDefault(widgetType: String?): Int {
            return when(widgetType) {
                WidgetTypes.SMALL_0020.id -> Gravity.RIGHT
                else -> Gravity.CENTER
            }
        }
        /**
         * Keeps inputValues order, so label i describes inputValues[i]. For example, index 1 is
         * Gravity.CENTER, labelled "Center".
         */
        fun getInputValuesStringList(): List<String> {
            val count = this.inputValues.size
            val list = mutableListOf<String>()
            for(i in 0 until count) {
                list.add(this.getDisplayName(this.inputValues[i] as Int))
            }
            return list
        }
        fun getRandomAlignment(): Int {
            // Random textAlignment value of widgets
            val random = Random.nextInt(0, this.inputValues.size)
            return this.inputValues[random] as Int
        }
        /**
         * Gravity.CENTER is the combined vertical and horizontal center. A value such as
         * CENTER_HORIZONTAL alone matches no branch and returns "Default".
         */
        fun getDisplayName(alignment: Int): String {
            return when(alignment) {
                Gravity.CENTER -> "Center"
                Gravity.LEFT -> "Left"
                Gravity.RIGHT -> "Right"
                else -> "Default"
            }
        }
    }

    /**
     * A date has no preset choices, so inputValues is empty.
     */
    object ProgressStartDate : WidgetStyleBase(
        "progressStartDate",
        "Start Date",
        InputType.Date,
        listOf(),
        false
    ) {
        /**
         * Returns the current time in epoch milliseconds, so each call gives a different value.
         */
        override fun getDefault(): Long { return Calendar.getInstance().timeInMillis }
    }

    /**
     * Allowed range is 0 to 99999 days.
     */
    object ProgressTotalDays : WidgetStyleBase(
        "progressTotalDays",
        "Total Days",
        InputType.Integer,
        listOf(0, 99999),
        false
    ) {
        override fun getDefault(): Int { return 365 }
    }

    @Deprecated("ScaleX and ScaleY are not supported by remote views")
    object ContentScale : WidgetStyleBase(
        "contentScale",
        "Content Scale",
        InputType.Slider,
        listOf(0.5f, 2f),
        false
    ) {
        /**
         * A value of 1 means unscaled. The range is 0.5 to 2.
         */
        override fun getDefault(): Float { return 1f }
    }

    object EventImageBrightness : WidgetStyleBase(
        "brightness",
        "Brightness",
        InputType.Slider,
        listOf(0f, 1f),
        false
    ) {
        /**
         * Stored under the key "brightness", on a 0 to 1 slider.
         */
        override fun getDefault(): Float { return 0.75f }
    }

    object Icon : WidgetStyleBase(
        "icon",
        "Icon",
        InputType.Icon,
        listOf(
            R.drawable.widget_icon_sun,
            R.drawable.widget_icon_birthday_001,
            R.drawable.widget_icon_christmas_0001,
            R.drawable.widget_icon_christmas_tree,
            R.drawable.widget_icon_cupcake,
            R.drawable.widget_icon_gift_001,
            R.drawable.widget_icon_heart_0001,
            R.drawable.widget_icon_heart_0002,
            R.drawable.widget_icon_holiday_0001,
            R.drawable.widget_icon_holiday_0002,
            R.drawable.widget_icon_mexico_drink,
            R.drawable.widget_icon_mexico_hat,
            R.drawable.widget_icon_santa_0002,
            R.drawable.widget_icon_santa_0001,
            R.drawable.widget_icon_snowman_0001,
            R.drawable.widget_icon_van,
            R.drawable.widget_icon_wine
        ),
        false
    ) {
        /**
         * The default is the first icon in the list.
         */
        override fun getDefault(): Int { return inputValues[0] as Int }
    }

    /**
     * Shared shape of every style option. id is the storage key, displayName the label, inputType
     * how the value is edited, inputValues the choices or range for that kind, and requirePremium
     * whether the option is gated. All properties are var, so they can be reassigned after
     * construction.
     */
    abstract class WidgetStyleBase(
        var id: String,
        var displayName: String,
        var inputType: InputType,
        var inputValues: List<Any>,
        var requirePremium: Boolean
    ) {
        /**
         * Declared as Any. Subclasses narrow the return type (Float, String, Int, Long), so a
         * caller holding the concrete object gets a typed value.
         */
        abstract fun getDefault(): Any

        /**
         * The input kind decides how inputValues is read: a list of choices for the defined kinds,
         * Icon and NextButton, and a [min, max] pair for Slider and Integer.
         */
        enum class InputType { DefinedColor, DefinedStrings, String, Icon, Date, Slider, Integer, NextButton }
    }

}
