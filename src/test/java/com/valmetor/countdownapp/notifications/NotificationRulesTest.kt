/*
 * Checks calculateNextShowTime. A reminder that is not yet due, or one-time, keeps its time. An
 * overdue repeating reminder moves forward by whole intervals to the first time after now.
 */
package com.valmetor.countdownapp.notifications

import com.valmetor.countdownapp.events.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationRulesTest {
    private val hour = NotificationRepeatInterval.EVERY_HOUR
    private val now = System.currentTimeMillis()
    /**
     * The event is one hour ahead, so reminders built on it belong to a future event.
     */
    private val event = Event(3, "Exam", now + hour, now, 0, now, "")

    /**
     * Builds reminder 7 with the given interval and next time. By default its first time equals
     * the next time.
     */
    private fun reminder(interval: Long, next: Long, first: Long = next) =
        Notification(7, event.id, "", "", "", interval, now, first, next)

    @Test
    fun nextShowTimeStepsByIntervalToFirstTimeAfterNow() {
        // Not yet due, or one-time: the time stays.
        assertEquals(now + 600_000, reminder(hour, now + 600_000).calculateNextShowTime())
        // An interval of 0 marks a one-time reminder. It keeps a past time unchanged.
        assertEquals(now - 600_000, reminder(0, now - 600_000).calculateNextShowTime())
        // Being one millisecond overdue moves the time forward by exactly one interval.
        assertEquals(now - 1 + hour, reminder(hour, now - 1).calculateNextShowTime())
        // Long overdue: 100 days and 5 minutes late lands on the interval's grid within the next hour.
        val late = now - 100 * 24 * hour - 300_000
        val next = reminder(hour, late).calculateNextShowTime()
        val after = System.currentTimeMillis()
        // after is read once the call returns, which allows for the clock moving during it. The
        // result must be after now, within one hour, and a whole number of hours from late.
        assertTrue(next > now && next - hour <= after && (next - late) % hour == 0L)
    }
}
