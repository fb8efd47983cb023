/*
 * Converts between the form data used to add or edit a notification and the stored Notification
 * record. A one-time notification is described by an offset before the event time, and a repeated
 * one by its first show time and an interval. convertToNotification turns either form into
 * absolute timestamps, and the extension function recovers the offset or first show time from a
 * stored record.
 */
package com.valmetor.countdownapp.notifications

import com.valmetor.countdownapp.datetimehelper.DateTimeHelper
import com.valmetor.countdownapp.events.Event

class NotificationAddData(val notificationId: Int?, val type : EventNotificationType, val oneTimeBeforeTs: Long?, val repeatedFirstTs: Long?, val repeatInterval: Long?) {
    fun convertToNotification(event: Event) : Notification {
        return Notification(notificationId?:-1, event.id, "", "", "",
            repeatInterval?:0L,
            DateTimeHelper.getTimestampNow(),
            if (type == EventNotificationType.OneTime) event.eventTime - (oneTimeBeforeTs ?: 0L) else (repeatedFirstTs ?: 0L),
            if (type == EventNotificationType.OneTime) event.eventTime - (oneTimeBeforeTs ?: 0L) else (repeatedFirstTs ?: 0L)
        )
    }
}

/**
 * Builds a NotificationAddData from Notification object
 */
fun Notification.convertToNotificationAddData(event: Event) : NotificationAddData{
    // An interval of zero or less marks a one-time notification, matching the zero interval stored
    // for OneTime data.
    val type = if (this.repeatInterval <= 0L)
        EventNotificationType.OneTime
    else
        EventNotificationType.Repeated
    return when (type) {
        EventNotificationType.OneTime ->
            NotificationAddData(
                this.id,
                type,
                event.eventTime - this.nextShowTimestamp,
                null,
                null)
        EventNotificationType.Repeated ->
            NotificationAddData(
                this.id,
                type,
                null,
                this.firstShowTimestamp,
                this.repeatInterval)
    }
}
