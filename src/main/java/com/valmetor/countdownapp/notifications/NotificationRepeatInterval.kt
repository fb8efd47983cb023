/*
 * Defines the fixed repeat intervals in milliseconds, in the order the options are offered.
 * intervalToString gives the label for each interval, and getIntervalsStringList builds those
 * labels once and caches them in the same order as intervalsList. getNotificationMessage formats a
 * remaining time as days, hours and minutes through DateTimeHelper. getDefault and getDefaultIndex
 * name one day as the preselected option.
 */
package com.valmetor.countdownapp.notifications

import android.icu.text.DecimalFormat

import com.valmetor.countdownapp.datetimehelper.DateTimeHelper

/**
 * Helper object with constants of defined options to repeat a notification
 */
object NotificationRepeatInterval {
    const val EVERY_5_MINUTES : Long = 5 * 60 * 1000
    const val EVERY_10_MINUTES : Long = 10 * 60 * 1000
    const val EVERY_15_MINUTES : Long = 15 * 60 * 1000
    const val EVERY_30_MINUTES : Long = 30 * 60 * 1000
    const val EVERY_HOUR : Long = 60 * 60 * 1000 //1 hour
    const val EVERY_6_HOURS : Long = 6 * 60 * 60 * 1000 //6 hours
    const val EVERY_12_HOURS : Long = 12 * 60 * 60 * 1000 //12 hours
    const val EVERY_DAY : Long = 24 * 60 * 60 * 1000 //24 hours
    const val EVERY_3_DAYS : Long = 3 * 24 * 60 * 60 * 1000  //3 days
    const val EVERY_WEEK : Long = 7 * 24 * 60 * 60 * 1000  //1 week
    /**
     * The 30L keeps the product in Long, because 2,592,000,000 would overflow Int.
     */
    const val EVERY_MONTH : Long = 30L * 24 * 60 * 60 * 1000  //1 month 30 days

    /**
     * Get the options of repeat intervals as ts (long)
     */
    val intervalsList: List<Long> = listOf(EVERY_5_MINUTES,
        EVERY_10_MINUTES,
        EVERY_15_MINUTES,
        EVERY_30_MINUTES,
        EVERY_HOUR,
        EVERY_6_HOURS,
        EVERY_12_HOURS,
        EVERY_DAY,
        EVERY_3_DAYS,
        EVERY_WEEK,
        EVERY_MONTH)

    /**
     * Stays null until the first call to getIntervalsStringList, then is reused on every later
     * call.
     */
    private var cachedIntervalsStringList: List<String>? = null

    /**
     * Get the options of repeat intervals as String
     */
    fun getIntervalsStringList() : List<String> {
        if (cachedIntervalsStringList == null){
            val intervalsListSize = intervalsList.size
            cachedIntervalsStringList = ArrayList<String>(intervalsListSize)
            for (i in 0 until intervalsListSize){
                (cachedIntervalsStringList as ArrayList<String>).add(intervalToString(intervalsList[i]))
            }
        }
        return cachedIntervalsStringList!!
    }

    /**
     * Helper method to convert repeat interval ts (long) to String
     */
    fun intervalToString(repeatInterval: Long) : String {
        return when (repeatInterval) {
            EVERY_5_MINUTES -> "Every 5 minutes"
            EVERY_10_MINUTES -> "Every 10 minutes"
            EVERY_15_MINUTES -> "Every 15 minutes"
            EVERY_30_MINUTES -> "Every 30 minutes"
            EVERY_HOUR -> "Every hour"
            EVERY_6_HOURS -> "Every 6 hours"
            EVERY_12_HOURS -> "Every 12 hours"
            EVERY_DAY -> "Every day"
            EVERY_3_DAYS -> "Every 3 days"
            EVERY_WEEK -> "Every week"
            EVERY_MONTH -> "Every month"
            else -> "Unknown"
        }
    }

    /**
     * Helper method to get the message to show in the notification
     */
    fun getNotificationMessage(remainingTs: Long) : String {
        // A remaining time of zero or less gives the finished text instead of a countdown.
        if (remainingTs > 0) {
            // The "00" pattern pads hours and minutes to two digits, so 5 becomes "05", while days
            // are not padded. The result has the form "~ 3 days 05 hours 07 minutes left".
            val twoDecimalsFormat = DecimalFormat("00")
            return "~ " + DateTimeHelper.getRemainingTime(remainingTs, DateTimeHelper.TimeUnits.DAY) + " days " +
            "${twoDecimalsFormat.format(DateTimeHelper.getRemainingTime(remainingTs, DateTimeHelper.TimeUnits.HOUR))} hours " +
            "${twoDecimalsFormat.format(DateTimeHelper.getRemainingTime(remainingTs, DateTimeHelper.TimeUnits.MINUTE))} minutes left"
        }
        else {
            return "Countdown Finished"
        }
    }

    fun getDefaultIndex() : Int {
        // Returns 7, the position of EVERY_DAY in intervalsList. The index has to be updated along
        // with any change to the list order.
        return intervalsList.indexOf(getDefault())
    }

    fun getDefault() : Long {
        return EVERY_DAY
    }
}
