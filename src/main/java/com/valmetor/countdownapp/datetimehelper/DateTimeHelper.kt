/*
 * Formats timestamps as date and time strings and builds epoch-millisecond timestamps from date
 * and time parts, all through java.util.Calendar in the default time zone except the UTC day
 * conversion. The three getTimestamp overloads form a chain: the text split form calls the String
 * form, which parses the parts and calls the Int form, which sets the Calendar. getRemainingTime
 * splits a millisecond span into whole days plus leftover hours, minutes and seconds, taking its
 * unit sizes from TimeUnits.toLong.
 */
package com.valmetor.countdownapp.datetimehelper

import android.content.Context
import android.text.format.DateFormat
import java.text.DecimalFormat
import java.util.Calendar
import java.util.TimeZone

object DateTimeHelper {

    /**
     * Pads to at least two digits, so 5 becomes "05" and 12 stays "12"; one instance is shared by
     * every caller.
     */
    val zeroDecimalFormatter = DecimalFormat("00")

    fun getTimeAsLong() : Long {
        return System.currentTimeMillis()
    }

    fun getDateFromTimestamp(ts: Long): String {
        val cal = Calendar.getInstance().apply {
            timeInMillis = ts
        }
        return DateFormat.format("dd/MM/yyyy", cal).toString()
    }

    fun getTime24FromTimestamp(ts: Long): String {
        val cal = Calendar.getInstance().apply {
            timeInMillis = ts
        }
        return DateFormat.format("HH:mm", cal).toString()
    }

    fun getTimeFromTimestampLocalized(context: Context, ts: Long): String {
        val cal = Calendar.getInstance().apply {
            timeInMillis = ts
        }
        val is24 = DateFormat.is24HourFormat(context)
        return if (is24)
            DateFormat.format("HH:mm", cal).toString()
        else
            DateFormat.format("hh:mm aa", cal).toString()
    }

    /**
     * Expects "H:mm" text; the hour goes into HOUR_OF_DAY, so 0 to 23 is read as 24-hour time, and
     * the date of the Calendar stays the current one.
     */
    fun convert24HourTo12Hour(hourAndMinute: String): String {
        val hourAndMinuteParts = hourAndMinute.split(":")
        val cal = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hourAndMinuteParts[0].toInt())
            set(Calendar.MINUTE, hourAndMinuteParts[1].toInt())
        }

        return DateFormat.format("hh:mm aa", cal).toString()
    }

    fun getTimestamp(datePart: String, timePart: String): Long {
        // The date must be day first, then month, then year, with "/", "-" or "." between them;
        // the time is hour then minute, and the seconds take the "00" default.
        val dateParts = datePart.split("/", "-", ".")
        val timeParts = timePart.split(":")
        return getTimestamp(
            dateParts[2],
            dateParts[1],
            dateParts[0],
            timeParts[0],
            timeParts[1]
        )
    }

    fun getTimestamp(
        year: String,
        month: String,
        day: String,
        hour: String,
        minute: String,
        second: String = "00"
    ): Long {
        return getTimestamp(
            year.toInt(),
            month.toInt() - 1,
            day.toInt(),
            hour.toInt(),
            minute.toInt(),
            second.toInt()
        )
    }

    fun getTimestamp(
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        second: Int
    ): Long {
        val cal = Calendar.getInstance().apply {
            set(year, month, day, hour, minute, second)
        }
        return cal.timeInMillis
    }

    /**
     * The date picker gives the picked day as midnight UTC. This gives the start of that day in
     * the default time zone, read from its UTC year, month and day.
     */
    fun getTimestampFromUtcDay(utcDay: Long): Long {
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            timeInMillis = utcDay
        }
        // Calendar.MONTH is already 0-based here, so it goes straight to the Int overload without
        // the minus one that the String overload applies.
        return getTimestamp(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
    }

    fun getTimestampNow(): Long {
        return Calendar.getInstance().timeInMillis
    }

    fun hourOrMinuteToString(value: Int): String {
        return zeroDecimalFormatter.format(value)
    }

    /**
     * For 90061000 ms, DAY gives 1, HOUR gives 90061000 % 86400000 / 3600000 = 1, MINUTE gives
     * 90061000 % 3600000 / 60000 = 1, and SECOND gives 90061000 % 60000 / 1000 = 1.
     */
    fun getRemainingTime(milliSeconds: Long, unit: TimeUnits): Long {
        return when (unit) {
            TimeUnits.SECOND -> {
                milliSeconds % TimeUnits.toLong(TimeUnits.MINUTE) / TimeUnits.toLong(
                    TimeUnits.SECOND
                )
            }

            TimeUnits.MINUTE -> {
                milliSeconds % TimeUnits.toLong(TimeUnits.HOUR) / TimeUnits.toLong(
                    TimeUnits.MINUTE
                )
            }

            TimeUnits.HOUR -> {
                milliSeconds % TimeUnits.toLong(TimeUnits.DAY) / TimeUnits.toLong(
                    TimeUnits.HOUR
                )
            }

            // Days are not reduced by any modulus, so every whole day of the span is counted.
            TimeUnits.DAY -> {
                milliSeconds / TimeUnits.toLong(TimeUnits.DAY)
            }
        }
    }

    enum class TimeUnits {
        SECOND,
        MINUTE,
        HOUR,
        DAY;

        companion object {
            /**
             * The products are done in Int, and the largest is 86400000, which fits, before they
             * widen to Long.
             */
            fun toLong(unit: TimeUnits): Long {
                return when (unit) {
                    SECOND -> 1000
                    MINUTE -> 1000 * 60
                    HOUR -> 1000 * 60 * 60
                    DAY -> 1000 * 60 * 60 * 24
                }
            }
        }
    }
}
