/*
 * The two kinds of event reminder: shown once, or repeated.
 */
package com.valmetor.countdownapp.notifications

enum class EventNotificationType { OneTime, Repeated }
