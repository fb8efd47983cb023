package com.valmetor.countdownapp.notifications

import com.valmetor.countdownapp.dataintermediaries.DatabaseHelper
import com.valmetor.countdownapp.events.Event
import com.valmetor.countdownapp.notifications.EventNotificationType.OneTime
import com.valmetor.countdownapp.notifications.EventNotificationType.Repeated
import com.valmetor.countdownapp.resetAppSingletons
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationRulesTest {
    private val hour = NotificationRepeatInterval.EVERY_HOUR
    private val now = System.currentTimeMillis()
    private val event = Event(3, "Exam", now + hour, now, 0, now, "")

    private fun reminder(interval: Long, next: Long, first: Long = next) =
        Notification(7, event.id, "", "", "", interval, now, first, next)

    @Test
    fun dueRemindersAreThoseAtOrBeforeNow() {
        resetAppSingletons()
        val db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
        db.updateNotificationsOfEvent(event, arrayListOf(
            NotificationAddData(null, OneTime, NotificationBeforeTime.BEFORE_AN_HOUR, null, null),
            NotificationAddData(null, OneTime, NotificationBeforeTime.BEFORE_5_MINUTES, null, null),
            NotificationAddData(null, Repeated, null, now - 30 * 24 * hour, NotificationRepeatInterval.EVERY_MONTH),
            NotificationAddData(null, Repeated, null, now + 60_000, NotificationRepeatInterval.EVERY_5_MINUTES)))
        // The one-hour reminder falls exactly on the event's creation time, already passed.
        assertEquals(setOf(now, now - 30 * 24 * hour), db.getNotificationsToShow().map { it.nextShowTimestamp }.toSet())
    }

    @Test
    fun nextShowTimeStepsByIntervalToFirstTimeAfterNow() {
        // Not yet due, or one-time: the time stays.
        assertEquals(now + 600_000, reminder(hour, now + 600_000).calculateNextShowTime())
        assertEquals(now - 600_000, reminder(0, now - 600_000).calculateNextShowTime())
        assertEquals(now - 1 + hour, reminder(hour, now - 1).calculateNextShowTime())
        // Long overdue: 100 days and 5 minutes late lands on the interval's grid within the next hour.
        val late = now - 100 * 24 * hour - 300_000
        val next = reminder(hour, late).calculateNextShowTime()
        val after = System.currentTimeMillis()
        assertTrue(next > now && next - hour <= after && (next - late) % hour == 0L)
    }

    @Test
    fun conversionsBetweenNotificationAndAddData() {
        val oneTime = NotificationAddData(null, OneTime, NotificationBeforeTime.BEFORE_30_MINUTES, null, null).convertToNotification(event)
        assertEquals(listOf(-1L, 0L, event.eventTime - 1_800_000, event.eventTime - 1_800_000),
            listOf(oneTime.id.toLong(), oneTime.repeatInterval, oneTime.firstShowTimestamp, oneTime.nextShowTimestamp))
        val back = oneTime.convertToNotificationAddData(event)
        assertEquals(listOf(OneTime, 1_800_000L, null, null), listOf(back.type, back.oneTimeBeforeTs, back.repeatedFirstTs, back.repeatInterval))

        val repeated = NotificationAddData(7, Repeated, null, now - hour, hour).convertToNotification(event)
        assertEquals(listOf(7L, hour, now - hour, now - hour),
            listOf(repeated.id.toLong(), repeated.repeatInterval, repeated.firstShowTimestamp, repeated.nextShowTimestamp))
        // A repeated reminder that has moved on still gives its first time back.
        val moved = reminder(hour, now + 5 * hour, first = now - hour).convertToNotificationAddData(event)
        assertEquals(listOf<Any?>(7, Repeated, null, now - hour, hour),
            listOf(moved.notificationId, moved.type, moved.oneTimeBeforeTs, moved.repeatedFirstTs, moved.repeatInterval))
    }
}
