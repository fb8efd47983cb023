/*
 * Saves a list of reminders for an event and checks each stored row's interval, first time and
 * next time. A one-time reminder is stored at eventTime minus its offset with interval 0, and a
 * repeated one at its given first time. Saving again with the event an hour later keeps rows by id
 * and moves the one-time row with the event. It leaves the repeated row's stored fields unchanged,
 * even though new ones were passed, and deletes the row not passed.
 */
package com.valmetor.countdownapp.dataintermediaries

import android.app.Activity
import com.valmetor.countdownapp.notifications.EventNotificationType.OneTime
import com.valmetor.countdownapp.notifications.EventNotificationType.Repeated
import com.valmetor.countdownapp.notifications.NotificationAddData
import com.valmetor.countdownapp.notifications.NotificationBeforeTime
import com.valmetor.countdownapp.notifications.NotificationRepeatInterval
import com.valmetor.countdownapp.resetAppSingletons
import com.valmetor.countdownapp.storeEvent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventRemindersStoreTest {
    @Before
    fun reset() = resetAppSingletons()

    @Test
    fun updateNotificationsOfEventAddsKeepsMovesAndDeletes() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val db = DatabaseHelper.getInstance(activity)
        val event = storeEvent(activity, "Trip", 10 * 86_400_000L)
        val first = event.eventTime - 86_400_000L
        db.updateNotificationsOfEvent(event, arrayListOf(
            NotificationAddData(null, OneTime, NotificationBeforeTime.BEFORE_5_MINUTES, null, null),
            NotificationAddData(null, Repeated, null, first, NotificationRepeatInterval.EVERY_HOUR),
            NotificationAddData(null, OneTime, NotificationBeforeTime.BEFORE_A_DAY, null, null)))
        fun rows() = db.getNotificationsOfEvent(event.id).sortedBy { it.id }
            .map { listOf(it.repeatInterval, it.firstShowTimestamp, it.nextShowTimestamp) }
        val t = event.eventTime
        // BEFORE_5_MINUTES gives t − 300_000 and BEFORE_A_DAY gives t − 86_400_000; the repeated
        // row keeps first with EVERY_HOUR stored as 3_600_000.
        assertEquals(listOf(listOf(0L, t - 300_000, t - 300_000), listOf(3_600_000L, first, first),
            listOf(0L, t - 86_400_000, t - 86_400_000)), rows())

        // Edited: the event moves an hour; the one-time reminder moves with it, the repeated one is
        // kept as stored, the one left out is deleted.
        val (a, b) = db.getNotificationsOfEvent(event.id).sortedBy { it.id }
        event.eventTime += 3_600_000
        db.updateNotificationsOfEvent(event, arrayListOf(
            NotificationAddData(a.id, OneTime, NotificationBeforeTime.BEFORE_5_MINUTES, null, null),
            NotificationAddData(b.id, Repeated, null, first + 1, NotificationRepeatInterval.EVERY_DAY)))
        // The one-time row lands at t + 3_600_000 − 300_000 = t + 3_300_000. The repeated row
        // keeps first and the hourly interval, not first + 1 and EVERY_DAY.
        assertEquals(listOf(listOf(0L, t + 3_300_000, t + 3_300_000), listOf(3_600_000L, first, first)), rows())
    }
}
