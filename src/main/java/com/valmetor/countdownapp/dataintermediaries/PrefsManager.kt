/*
 * Wraps one private SharedPreferences file behind getters and setters. prefs stays null until
 * init, and every accessor dereferences it with !!, so an early call throws NullPointerException.
 * Writes use apply, which updates memory at once and saves to disk in the background.
 */
package com.valmetor.countdownapp.dataintermediaries

import android.content.Context
import android.content.SharedPreferences
import com.valmetor.countdownapp.rateus.RateUsStatus

/**
 * App settings in SharedPreferences. init must run before any other call.
 */
object PrefsManager {
    private const val PREFS_NAME = "countdownapp_prefs"
    private const val KEY_SESSION_COUNT = "session_count"
    private const val KEY_EVENTS_SHOW_TYPE = "events_show_type"
    private const val KEY_RATE_STATUS = "rate_status"
    private const val KEY_PINNED_WIDGET_EVENT_ID = "pinned_widget_event_id"
    private const val KEY_IMAGE_PICK_NAME = "image_pick_name"

    /**
     * Nullable so that isInitialized can tell whether init has run.
     */
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun isInitialized(): Boolean = prefs != null

    fun increaseSessionCount() {
        // Reads the current count and stores it plus one. With no key yet, the first call stores
        // 1.
        prefs!!.edit().putInt(KEY_SESSION_COUNT, getSessionCount() + 1).apply()
    }

    fun getSessionCount(): Int = prefs!!.getInt(KEY_SESSION_COUNT, 0)

    /**
     * "list" or "swipe"; getEventsShowType reads the same value.
     */
    fun setHomePageEventsType(type: String) {
        prefs!!.edit().putString(KEY_EVENTS_SHOW_TYPE, type).apply()
    }

    /**
     * A missing key and a stored null both give "list".
     */
    fun getEventsShowType(): String = prefs!!.getString(KEY_EVENTS_SHOW_TYPE, null) ?: "list"

    /**
     * With no stored value, the default status is passed through its int form and converted back.
     */
    fun getRateStatus(): RateUsStatus =
        RateUsStatus.intToRateStatus(prefs!!.getInt(KEY_RATE_STATUS, RateUsStatus.default.toInt()))

    fun setRateStatus(status: RateUsStatus) {
        prefs!!.edit().putInt(KEY_RATE_STATUS, status.toInt()).apply()
    }

    fun setPinnedWidgetEventId(eventId: Int) {
        prefs!!.edit().putInt(KEY_PINNED_WIDGET_EVENT_ID, eventId).apply()
    }

    /**
     * -1 stands for no pinned event when the key was never written.
     */
    fun getPinnedWidgetEventId(): Int = prefs!!.getInt(KEY_PINNED_WIDGET_EVENT_ID, -1)

    fun setImagePickName(imageName: String) {
        prefs!!.edit().putString(KEY_IMAGE_PICK_NAME, imageName).apply()
    }

    /**
     * An empty string is returned when no image name was stored.
     */
    fun getImagePickName(): String = prefs!!.getString(KEY_IMAGE_PICK_NAME, null) ?: ""
}
