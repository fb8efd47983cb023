/*
 * Checks how DateTimeHelper splits a span of milliseconds into days, hours, minutes and seconds.
 * It also checks that a timestamp built from "dd/MM/yyyy" text and a 24-hour time reads back as
 * the same two strings.
 */
package com.valmetor.countdownapp.datetimehelper

import com.valmetor.countdownapp.datetimehelper.DateTimeHelper.TimeUnits
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateTimeHelperTest {
    @Test
    fun remainingTimeSplitsIntoDaysAndClockParts() {
        // The span is 3 days, 4 h, 5 min and 6 s plus 999 ms. SECOND must give 6, not 7, so the
        // leftover milliseconds are cut off rather than rounded up.
        val ms = 3 * 86_400_000L + 4 * 3_600_000L + 5 * 60_000L + 6_000L + 999L
        assertEquals(listOf(3L, 4L, 5L, 6L),
            listOf(TimeUnits.DAY, TimeUnits.HOUR, TimeUnits.MINUTE, TimeUnits.SECOND).map { DateTimeHelper.getRemainingTime(ms, it) })
        // Days are not wrapped: 400 days stay 400.
        assertEquals(400L, DateTimeHelper.getRemainingTime(400 * 86_400_000L, TimeUnits.DAY))
    }

    @Test
    fun timestampFromDayMonthYearText() {
        val ts = DateTimeHelper.getTimestamp("05/03/2030", "14:07")
        assertEquals("05/03/2030", DateTimeHelper.getDateFromTimestamp(ts))
        assertEquals("14:07", DateTimeHelper.getTime24FromTimestamp(ts))
    }
}
