package com.valmetor.countdownapp.notifications

import com.valmetor.countdownapp.datetimehelper.DateTimeHelper
import com.valmetor.countdownapp.events.Event

/**
 * One stored reminder of an event. A repeatInterval of zero or less marks a one-time reminder.
 */
class Notification(
    val id: Int,
    val eventId: Int,
    val eventType: String,
    val style: String,
    val info: String,
    val repeatInterval: Long,
    val createTimestamp: Long,
    val firstShowTimestamp: Long,
    val nextShowTimestamp: Long,
) {
    /**
     * The first time after now reached from nextShowTimestamp in steps of repeatInterval. For
     * example, next 1000, interval 500 and now 2100 give 2500. A one-time reminder, or one not yet
     * due, keeps its time.
     */
    fun calculateNextShowTime(): Long {
        val now = DateTimeHelper.getTimestampNow()
        if (repeatInterval <= 0L || nextShowTimestamp > now) return nextShowTimestamp
        return nextShowTimestamp + ((now - nextShowTimestamp) / repeatInterval + 1) * repeatInterval
    }

    /**
     * A one-time reminder tells its offset before the event, a repeated one the time left.
     */
    fun getNotificationMessage(event: Event): String {
        return if (repeatInterval <= 0L)
            NotificationBeforeTime.getNotificationMessage(event.eventTime - nextShowTimestamp)
        else
            NotificationRepeatInterval.getNotificationMessage(event.eventTime - DateTimeHelper.getTimestampNow())
    }
}
