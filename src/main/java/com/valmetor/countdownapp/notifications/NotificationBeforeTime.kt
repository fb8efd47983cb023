/*
 * Defines the fixed "notify before" offsets in milliseconds, listed in the order the options are
 * offered. The same constants map to a short label through beforeTimeToString and to the
 * notification text through getNotificationMessage. Each mapping matches exact values only and
 * falls back to generic text for anything else. getTimesBeforeStringList builds the labels from
 * timesBeforeList on its first call and caches them, so labels and offsets share the same indexes.
 */
package com.valmetor.countdownapp.notifications

/**
 * Helper object with constants of defined options to show notification before the countdown finishes
 */
object NotificationBeforeTime {
    /**
     * All values are milliseconds. For example, 5 * 60 * 1000 = 300,000.
     */
    const val ON_THE_EXACT_TIME : Long = 0
    const val BEFORE_5_MINUTES : Long = 5 * 60 * 1000
    const val BEFORE_10_MINUTES : Long = 10 * 60 * 1000
    const val BEFORE_15_MINUTES : Long = 15 * 60 * 1000
    const val BEFORE_30_MINUTES : Long = 30 * 60 * 1000
    const val BEFORE_AN_HOUR : Long = 60 * 60 * 1000
    const val BEFORE_2_HOURS : Long = 2 * 60 * 60 * 1000
    const val BEFORE_5_HOURS : Long = 5 * 60 * 60 * 1000
    const val BEFORE_12_HOURS : Long = 12 * 60 * 60 * 1000
    const val BEFORE_A_DAY : Long = 24 * 60 * 60 * 1000
    const val BEFORE_2_DAYS : Long = 2 * 24 * 60 * 60 * 1000
    const val BEFORE_3_DAYS : Long = 3 * 24 * 60 * 60 * 1000
    const val BEFORE_5_DAYS : Long = 5 * 24 * 60 * 60 * 1000
    const val BEFORE_7_DAYS : Long = 7 * 24 * 60 * 60 * 1000
    const val BEFORE_10_DAYS : Long = 10 * 24 * 60 * 60 * 1000
    const val BEFORE_14_DAYS : Long = 14 * 24 * 60 * 60 * 1000
    /**
     * The 30L forces Long arithmetic, because 30 * 24 * 60 * 60 * 1000 = 2,592,000,000 exceeds the
     * Int maximum of 2,147,483,647. The shorter products, up to 14 days = 1,209,600,000, still fit
     * in Int.
     */
    const val BEFORE_30_DAYS : Long = 30L * 24 * 60 * 60 * 1000

    /**
     * Get the options of report before times as ts (long)
     */
    val timesBeforeList: List<Long> = listOf(ON_THE_EXACT_TIME,
        BEFORE_5_MINUTES,
        BEFORE_10_MINUTES,
        BEFORE_15_MINUTES,
        BEFORE_30_MINUTES,
        BEFORE_AN_HOUR,
        BEFORE_2_HOURS,
        BEFORE_5_HOURS,
        BEFORE_12_HOURS,
        BEFORE_A_DAY,
        BEFORE_2_DAYS,
        BEFORE_3_DAYS,
        BEFORE_5_DAYS,
        BEFORE_7_DAYS,
        BEFORE_10_DAYS,
        BEFORE_14_DAYS,
        BEFORE_30_DAYS)

    /**
     * Stays null until the first call to getTimesBeforeStringList, then holds one label per entry
     * of timesBeforeList, in the same order.
     */
    private var cachedTimesBeforeStringList: List<String>? = null

    /**
     * Get the options of report before times as String
     */
    fun getTimesBeforeStringList() : List<String> {
        // The list is built only once, so later edits to beforeTimeToString would not show in an
        // already cached list.
        if (cachedTimesBeforeStringList == null){
            val timesBeforeListSize = timesBeforeList.size
            cachedTimesBeforeStringList = ArrayList<String>(timesBeforeListSize)
            for (i in 0 until timesBeforeListSize){
                (cachedTimesBeforeStringList as ArrayList<String>).add(beforeTimeToString(timesBeforeList[i]))
            }
        }
        return cachedTimesBeforeStringList!!
    }

    /**
     * Helper method to convert times before ts (long) to String
     */
    fun beforeTimeToString(value: Long) : String {
        // Matching is on the exact millisecond value, so any offset not among the constants, such
        // as 60,000, yields "Unknown".
        return when (value) {
            ON_THE_EXACT_TIME -> "On the exact time"
            BEFORE_5_MINUTES -> "5 minutes before"
            BEFORE_10_MINUTES -> "10 minutes before"
            BEFORE_15_MINUTES -> "15 minutes before"
            BEFORE_30_MINUTES -> "30 minutes before"
            BEFORE_AN_HOUR -> "1 hour before"
            BEFORE_2_HOURS -> "2 hours before"
            BEFORE_5_HOURS -> "5 hours before"
            BEFORE_12_HOURS -> "12 hour before"
            BEFORE_A_DAY -> "1 day before"
            BEFORE_2_DAYS -> "2 days before"
            BEFORE_3_DAYS -> "3 days before"
            BEFORE_5_DAYS -> "5 days before"
            BEFORE_7_DAYS -> "7 days before"
            BEFORE_10_DAYS -> "10 days before"
            BEFORE_14_DAYS -> "14 days before"
            BEFORE_30_DAYS -> "30 days before"
            else -> "Unknown"
        }
    }

    /**
     * Helper method to get the message to show in the notification
     */
    fun getNotificationMessage(value: Long) : String {
        // This uses the same constants as beforeTimeToString, but any unmatched value gets the
        // generic "Reminder" text rather than "Unknown".
        return when (value) {
            ON_THE_EXACT_TIME -> "Countdown finished"
            BEFORE_5_MINUTES -> "5 minutes left to finish"
            BEFORE_10_MINUTES -> "10 minutes left to finish"
            BEFORE_15_MINUTES -> "15 minutes left to finish"
            BEFORE_30_MINUTES -> "30 minutes left to finish"
            BEFORE_AN_HOUR -> "1 hour left to finish"
            BEFORE_2_HOURS -> "2 hours left to finish"
            BEFORE_5_HOURS -> "5 hours left to finish"
            BEFORE_12_HOURS -> "12 hour left to finish"
            BEFORE_A_DAY -> "1 day left to finish"
            BEFORE_2_DAYS -> "2 days left to finish"
            BEFORE_3_DAYS -> "3 days left to finish"
            BEFORE_5_DAYS -> "5 days left to finish"
            BEFORE_7_DAYS -> "7 days left to finish"
            BEFORE_10_DAYS -> "10 days left to finish"
            BEFORE_14_DAYS -> "14 days left to finish"
            BEFORE_30_DAYS -> "30 days left to finish"
            else -> "Reminder"
        }
    }

}
