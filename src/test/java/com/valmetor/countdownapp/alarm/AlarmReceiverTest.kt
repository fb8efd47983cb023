/*
 * Launches MainActivity so it sets one exact alarm aimed at AlarmReceiver, then stores reminders
 * and fires that alarm. Due reminders must be posted as notifications, due one-time ones deleted
 * and repeated ones moved past now. The alarm must then be set again for a later time.
 */
package com.valmetor.countdownapp.alarm

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.valmetor.countdownapp.MainActivity
import com.valmetor.countdownapp.dataintermediaries.DatabaseHelper
import com.valmetor.countdownapp.events.Event
import com.valmetor.countdownapp.notifications.EventNotificationType.OneTime
import com.valmetor.countdownapp.notifications.EventNotificationType.Repeated
import com.valmetor.countdownapp.notifications.NotificationAddData
import com.valmetor.countdownapp.notifications.NotificationBeforeTime
import com.valmetor.countdownapp.notifications.NotificationRepeatInterval
import com.valmetor.countdownapp.resetAppSingletons
import com.valmetor.countdownapp.storeEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class AlarmReceiverTest {
    @Before
    fun reset() = resetAppSingletons()

    @Test
    fun launchSetsExactAlarmWhoseFiringPostsDueRemindersAndSetsItAgain() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val alarms = shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarm = alarms.scheduledAlarms.single()
        // WINDOW_EXACT as the window length is how the shadow marks an exact alarm.
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.windowLengthMs)
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        // EVERY_HOUR is used here as an hour in milliseconds; the reminders store test shows it
        // stored as 3_600_000.
        val hour = NotificationRepeatInterval.EVERY_HOUR
        val db = DatabaseHelper.getInstance(activity)
        // Trip ends an hour from now, so its BEFORE_AN_HOUR reminder is already due when the alarm
        // fires, and the BEFORE_30_MINUTES one is still half an hour ahead.
        val trip = storeEvent(activity, "Trip", hour)
        val exam = storeEvent(activity, "Exam", 48 * hour)
        db.updateNotificationsOfEvent(trip, arrayListOf(
            NotificationAddData(null, OneTime, NotificationBeforeTime.BEFORE_AN_HOUR, null, null),
            NotificationAddData(null, OneTime, NotificationBeforeTime.BEFORE_30_MINUTES, null, null)))
        val now = System.currentTimeMillis()
        // The repeated reminder's first time is now − 3 h − 1 ms with an hourly step. Steps of one
        // hour bring it to now + 1 h − 1 ms, the first time after now, which the later assert
        // expects. Exam is 48 hours away, so its text reads "~ 1 days 23 hours 59 minutes".
        db.updateNotificationsOfEvent(exam, arrayListOf(NotificationAddData(null, Repeated, null, now - 3 * hour - 1, hour)))
        // A reminder whose event is no longer stored.
        db.updateNotificationsOfEvent(Event(99, "Gone", now + hour, now, 0, now, ""),
            arrayListOf(NotificationAddData(null, OneTime, NotificationBeforeTime.BEFORE_2_HOURS, null, null)))

        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()

        val posted = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        val byTitle = posted.associateBy { it.extras.getCharSequence(NotificationCompat.EXTRA_TITLE)?.toString() }
        assertEquals(setOf("Trip", "Exam", null), byTitle.keys)
        assertEquals("1 hour left to finish", byTitle["Trip"]!!.extras.getCharSequence(NotificationCompat.EXTRA_TEXT))
        assertEquals("~ 1 days 23 hours 59 minutes left", byTitle["Exam"]!!.extras.getCharSequence(NotificationCompat.EXTRA_TEXT))
        assertNotNull(byTitle["Trip"]!!.getLargeIcon())
        assertEquals(MainActivity::class.java.name, shadowOf(byTitle["Trip"]!!.contentIntent).savedIntent.component!!.className)

        // The due one-time reminders are gone, the later one stays; the repeated one moved past now.
        assertEquals(listOf(trip.eventTime - NotificationBeforeTime.BEFORE_30_MINUTES), db.getNotificationsOfEvent(trip.id).map { it.nextShowTimestamp })
        assertEquals(now + hour - 1, db.getNotificationsOfEvent(exam.id).single().nextShowTimestamp)
        assertTrue(db.getNotificationsOfEvent(99).isEmpty())
        assertTrue(alarms.scheduledAlarms.single().triggerAtMs > now)
    }
}
