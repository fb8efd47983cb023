/*
 * Runs under Robolectric so that WidgetHost.app supplies an Application for resources and view
 * inflation. The first two tests call WidgetTypes and WidgetStyles.BackgroundResource directly.
 * The third goes through timeLeft, which renders a widget's RemoteViews for an event placed some
 * milliseconds from now and reads back its time texts.
 */
package com.valmetor.countdownapp.widget

import android.widget.FrameLayout
import android.widget.TextView
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.events.Event
import com.valmetor.countdownapp.widget.WidgetHost.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the widget jobs rest on: type fallback, background stepping, time-left texts. */
@RunWith(RobolectricTestRunner::class)
class WidgetRulesTest {
    @Test
    fun unknownOrMissingTypeIdsFallBackToSmall0001() {
        assertSame(WidgetTypes.SMALL_0001, WidgetTypes.idToObject("medium_0001"))
        // assertSame checks identity: both this id and null must return the SMALL_0001 object
        // itself.
        assertSame(WidgetTypes.SMALL_0001, WidgetTypes.idToObject(null))
    }

    @Test
    fun backgroundsStepForwardAndBackAndWrapAtBothEnds() {
        // Needs at least two backgrounds; elements are cast to Int, the type the stepping
        // functions take.
        val backgrounds = WidgetStyles.BackgroundResource.inputValues
        assertEquals(backgrounds[1], WidgetStyles.BackgroundResource.getNextBackground(backgrounds[0] as Int))
        assertEquals(backgrounds[0], WidgetStyles.BackgroundResource.getNextBackground(backgrounds.last() as Int))
        assertEquals(backgrounds.last(), WidgetStyles.BackgroundResource.getPreviousBackground(backgrounds[0] as Int))
        assertEquals(backgrounds[0], WidgetStyles.BackgroundResource.getPreviousBackground(backgrounds[1] as Int))
    }

    /** The time texts the widget of [type] shows for an event [inMillis] away. */
    private fun timeLeft(type: String, inMillis: Long): String {
        val event = Event(1, "Trip", System.currentTimeMillis() + inMillis, 0L, 0, 0L, "")
        val view = WidgetLayoutHelper.getAppWidgetRemoteView(app, WidgetMeta(1, 1, "", type, "", "", 0L, ""), event, false)
            .apply(app, FrameLayout(app))
        // Views absent from a type's layout give null and are dropped, so each type yields only
        // its own time views, in this id order, joined by spaces.
        return listOf(R.id.remainingTimeInfo, R.id.daysLeft, R.id.hoursLeft, R.id.minutesLeft, R.id.chronometer)
            .mapNotNull { view.findViewById<TextView>(it)?.text }.joinToString(" ")
    }

    @Test
    fun eachTypeWritesTheTimeLeftItsWayAndFinishedOnesAsFinished() {
        val minute = 60_000L
        val hour = 60 * minute
        // 2 d 3 h 4 min 30 s = 183,870,000 ms; the extra half minute keeps the minute at 04 while
        // milliseconds pass between building the event and rendering it.
        val long = 2 * 24 * hour + 3 * hour + 4 * minute + 30_000
        val expected = mapOf(
            "small_0001" to listOf("2:03:04", "FINISHED"),
            "small_0002" to listOf("2 DAYS", "FINISHED!"),
            "small_0003" to listOf("2:03:04", "FINISHED"),
            "small_0010" to listOf("02 03 04", "00 00 00"),
            "small_0011" to listOf("2 days 03 hrs 04 mins", "FINISHED"),
            "small_0020" to listOf("2 DAYS", "FINISHED!"),
            "large_0001" to listOf("2 DAYS 03:04", "FINISHED -"),
        )
        // Each type is rendered for the long span and for an event one minute past; the type names
        // the failing case.
        expected.forEach { (type, texts) -> assertEquals(type, texts, listOf(timeLeft(type, long), timeLeft(type, -minute))) }
        for (type in listOf("small_0002", "small_0020")) {
            // These two types show only the largest unit, zero-padded: under a day it is hours,
            // under an hour minutes.
            assertEquals("03 HOURS", timeLeft(type, 3 * hour + 4 * minute))
            assertEquals("04 MINUTES", timeLeft(type, 4 * minute + 30_000))
        }
    }
}
