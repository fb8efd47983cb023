package com.valmetor.countdownapp.notifications

import com.valmetor.countdownapp.events.Event

/**
 * Builds a NotificationAddData from Notification object
 */
fun Notification.convertToNotificationAddData(event: Event) : NotificationAddData{
    // A repeat interval of zero or less means one-time. This is the same rule checkNotifications
    // uses to delete a notification after it is shown.
    val type = if (this.repeatInterval <= 0L)
        EventNotificationType.OneTime
    else
        EventNotificationType.Repeated
    return when (type) {
        // Rebuilds the offset as eventTime - nextShowTimestamp, the reverse of
        // convertToNotification. This only gives the original offset while the notification has
        // not been rescheduled.
        EventNotificationType.OneTime ->
            NotificationAddData(
                this.id,
                type,
                event.eventTime - this.nextShowTimestamp,
                null,
                null)
        // Repeated notifications keep their first show time and interval, so the edit form shows
        // the original schedule.
        EventNotificationType.Repeated ->
            NotificationAddData(
                this.id,
                type,
                null,
                this.firstShowTimestamp,
                this.repeatInterval)
    }
}
