/*
 * Robolectric tests for the reminder sheet opened from the event dialog. Reminders are added
 * through the sheet, listed with a description and icon, and removable before saving. They are
 * then stored with the event under the times the sheet showed. Picked days must stay right in
 * zones where summer time starts at midnight. After the activity is recreated, neither the sheet
 * nor the dialog may be left.
 */
package com.valmetor.countdownapp.notifications

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.valmetor.countdownapp.MainActivity
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.dataintermediaries.DatabaseHelper
import com.valmetor.countdownapp.datetimehelper.DateTimeHelper
import com.valmetor.countdownapp.events.EventDialogDriver.addDialog
import com.valmetor.countdownapp.events.EventDialogDriver.fragment
import com.valmetor.countdownapp.events.EventDialogDriver.idle
import com.valmetor.countdownapp.events.EventDialogDriver.pickDate
import com.valmetor.countdownapp.events.EventDialogDriver.setZone
import com.valmetor.countdownapp.events.EventDialogDriver.utcDay
import com.valmetor.countdownapp.events.EventDialogDriver.utcTime
import com.valmetor.countdownapp.events.EventDialogDriver.zoneDays
import com.valmetor.countdownapp.resetAppSingletons
import com.valmetor.countdownapp.storeEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddNotificationDialogTest {
    // Robolectric's spinner otherwise tells its listener of every setSelection, even of the selected
    // item, which loops the dialog's listener (it selects again); a phone tells only changes.
    @Before
    fun reset() {
        resetAppSingletons()
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    @After
    fun restore() {
        // Undoes both settings from setup: the spinner switch and ICU's cached zone.
        System.clearProperty("robolectric.useRealSpinnerSelection")
        android.icu.util.TimeZone.setDefault(null)
    }

    /** "add notification", then in the sheet: [fill] and ADD. */
    private fun MainActivity.addReminder(fill: (View) -> Unit) {
        // Opens the sheet from the event dialog. The sheet must be found under the
        // "addNotificationDialog" tag.
        addDialog().requireView().findViewById<View>(R.id.addNotificationButton).performClick(); idle()
        val sheet = (fragment("addNotificationDialog") as AddNotificationDialog).requireView()
        fill(sheet)
        sheet.findViewById<View>(R.id.addButton).performClick(); idle()
    }

    @Test
    fun remindersAreListedRemovableAndStoredWithTheEvent() {
        setZone("America/New_York")
        // The event is stored three days ahead in New York before MainActivity launches. It is
        // then edited through the gallery.
        val event = storeEvent(Robolectric.buildActivity(Activity::class.java).get(), "Trip", 3 * 86_400_000L)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.eventsGalleryButton).performClick(); idle()
        activity.findViewById<View>(R.id.swipeEditButton).performClick(); idle()
        val v = activity.addDialog().requireView()

        // Item 5 of the before-time list should appear as "1 hour before" in the rows checked
        // below.
        activity.addReminder { it.findViewById<Spinner>(R.id.beforeTimeDropdown).setSelection(5) }
        var firstShown = listOf<String>()
        activity.addReminder { sheet ->
            sheet.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
            for ((zone, picked) in zoneDays) {
                setZone(zone); activity.pickDate(sheet.findViewById(R.id.selectDateButton), utcTime(picked))
                assertEquals(zone, picked, sheet.findViewById<TextView>(R.id.selectDateButton).text)
            }
            // The real pick is made back in New York so the stored first time uses the event's
            // zone.
            setZone("America/New_York")
            activity.pickDate(sheet.findViewById(R.id.selectDateButton), event.eventTime - 86_400_000L)
            // The shown date and time are saved so they can be compared with the stored first show
            // time.
            firstShown = listOf(R.id.selectDateButton, R.id.selectTimeButton).map { sheet.findViewById<TextView>(it).text.toString() }
            // Item 9 of the interval list should appear as "Every week".
            sheet.findViewById<Spinner>(R.id.repeatIntervalDropdown).setSelection(9)
        }
        // A third reminder is added with the sheet's defaults, only to be removed next.
        activity.addReminder { }
        val rows = v.findViewById<ViewGroup>(R.id.notificationsContainer)
        // Row 2 is the third reminder.
        rows.getChildAt(2).findViewById<View>(R.id.removeButton).performClick()
        val shown = (0 until rows.childCount).map { rows.getChildAt(it) }.map {
            // Each icon is identified by the resource id its drawable came from.
            it.findViewById<TextView>(R.id.description).text to shadowOf(it.findViewById<ImageView>(R.id.icon).drawable).createdFromResId
        }
        assertEquals(listOf("1 hour before" to R.drawable.ic_round_looks_one_24, "Every week" to R.drawable.ic_baseline_repeat_24), shown)

        v.findViewById<View>(R.id.startCountdownButton).performClick(); idle()
        val db = DatabaseHelper.getInstance(activity)
        val saved = db.getEventById(event.id)!!
        // Sorting by interval puts the one-time reminder, with interval 0, first. Exactly two must
        // be stored.
        val (oneTime, repeated) = db.getNotificationsOfEvent(event.id).sortedBy { it.repeatInterval }.also { assertEquals(2, it.size) }
        assertEquals(0L, oneTime.repeatInterval)
        assertEquals(saved.eventTime - NotificationBeforeTime.BEFORE_AN_HOUR, oneTime.nextShowTimestamp)
        assertEquals(NotificationRepeatInterval.EVERY_WEEK, repeated.repeatInterval)
        val first = repeated.firstShowTimestamp
        // The first show time must read back as the same date and 12-hour time the sheet showed.
        assertEquals(firstShown, listOf(DateTimeHelper.getDateFromTimestamp(first), DateTimeHelper.convert24HourTo12Hour(DateTimeHelper.getTime24FromTimestamp(first))))
        // That time is one day before an event three days away, so it is still ahead and the next
        // show time equals the first.
        assertEquals(first, repeated.nextShowTimestamp)
        assertEquals(utcDay(event.eventTime - 86_400_000L), firstShown[0])
    }

    @Test
    fun sheetMadeAgainWithoutItsDayClosesWithTheDialog() {
        storeEvent(Robolectric.buildActivity(Activity::class.java).get(), "Trip", 86_400_000L)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.eventsGalleryButton).performClick(); idle()
        controller.get().findViewById<View>(R.id.swipeEditButton).performClick(); idle()
        controller.get().addDialog().requireView().findViewById<View>(R.id.addNotificationButton).performClick(); idle()
        // the system makes the activity again, as after a language change or a restore
        controller.recreate(); idle()
        assertEquals(listOf(null, null), listOf("addNotificationDialog", "AddUpdateEventDialog").map { controller.get().fragment(it) })
    }
}
