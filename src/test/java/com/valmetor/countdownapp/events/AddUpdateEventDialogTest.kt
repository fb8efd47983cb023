/*
 * Robolectric tests that drive MainActivity's add/update event dialog the way a user does, through
 * EventDialogDriver. They check the order in which the start button reports missing input, and
 * that dates stay right in zones where summer time starts at midnight. They also check that an
 * image from phone memory is saved under the event id. The last test edits a stored event and
 * expects the change to reach its reminders, a bound home-screen widget and both event lists. Each
 * test starts from resetAppSingletons, and any zone that setZone changed is undone after it.
 */
package com.valmetor.countdownapp.events

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView
import com.valmetor.countdownapp.MainActivity
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.dataintermediaries.DatabaseHelper
import com.valmetor.countdownapp.datetimehelper.DateTimeHelper
import com.valmetor.countdownapp.events.EventDialogDriver.addDialog
import com.valmetor.countdownapp.events.EventDialogDriver.answerImagePick
import com.valmetor.countdownapp.events.EventDialogDriver.chooseImageSource
import com.valmetor.countdownapp.events.EventDialogDriver.fragment
import com.valmetor.countdownapp.events.EventDialogDriver.idle
import com.valmetor.countdownapp.events.EventDialogDriver.idleUntil
import com.valmetor.countdownapp.events.EventDialogDriver.pickDate
import com.valmetor.countdownapp.events.EventDialogDriver.pickTime
import com.valmetor.countdownapp.events.EventDialogDriver.setZone
import com.valmetor.countdownapp.events.EventDialogDriver.utcDay
import com.valmetor.countdownapp.events.EventDialogDriver.utcTime
import com.valmetor.countdownapp.events.EventDialogDriver.zoneDays
import com.valmetor.countdownapp.notifications.EventNotificationType
import com.valmetor.countdownapp.notifications.NotificationAddData
import com.valmetor.countdownapp.notifications.NotificationBeforeTime
import com.valmetor.countdownapp.notifications.NotificationRepeatInterval
import com.valmetor.countdownapp.resetAppSingletons
import com.valmetor.countdownapp.storeEvent
import com.valmetor.countdownapp.widget.SmallCountdownWidget
import com.valmetor.countdownapp.widget.WidgetMeta
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class AddUpdateEventDialogTest {
    /**
     * One day in milliseconds, used for offsets from now and from stored event times.
     */
    private val day = 86_400_000L

    @Before
    fun reset() = resetAppSingletons()

    @After
    fun restoreZone() = android.icu.util.TimeZone.setDefault(null)

    /**
     * setup() takes the activity through create, start and resume. Draining the main looper
     * afterwards lets posted work finish before any assertion.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Passes when the two timestamps differ by less than one second. Both values appear in the
     * failure message.
     */
    private fun near(expected: Long, actual: Long) = assertTrue("$expected ~ $actual", abs(expected - actual) < 1000)

    @Test
    fun startChecksRunInOrderThenTheNewCountdownIsStored() {
        setZone("America/New_York")
        val activity = launch()
        activity.findViewById<View>(R.id.noEventWarning).performClick(); idle()
        val dialog = activity.addDialog()
        val v = dialog.requireView()
        // Presses start and returns the error line. Each call shows which check now fails first.
        fun start(): String {
            v.findViewById<View>(R.id.startCountdownButton).performClick(); idle()
            return v.text(R.id.remainingTimeErrorText)
        }
        // The checks fail one at a time in a fixed order: title, date, time, future, image. Each
        // step fills in only the field named by the previous error.
        assertEquals("Please enter title.", start())
        v.findViewById<TextView>(R.id.titleEdit).text = "Trip"
        assertEquals("Please enter date.", start())
        val now = System.currentTimeMillis()
        // A date two days back makes the future check fail once a time is also set.
        activity.pickDate(v.findViewById(R.id.selectDateButton), now - 2 * day)
        assertEquals("Please enter time.", start())
        activity.pickTime(v.findViewById(R.id.selectTimeButton), 9, 30)
        // The picked 24-hour time is shown in 12-hour form with AM/PM.
        assertEquals("09:30 AM", v.text(R.id.selectTimeButton))
        assertEquals("Event must be in the future.", start())
        activity.pickDate(v.findViewById(R.id.selectDateButton), now + 3 * day)
        // pickDate selects the UTC midnight of the day, so the button must show that UTC day and
        // not the local day of now + 3 days.
        assertEquals(utcDay(now + 3 * day), v.text(R.id.selectDateButton))
        // In every zone, the button must show exactly the picked day, even on the days when summer
        // time starts at or before local midnight. The zone id is the failure message.
        for ((zone, picked) in zoneDays) {
            setZone(zone); activity.pickDate(v.findViewById(R.id.selectDateButton), utcTime(picked))
            assertEquals(zone, picked, v.text(R.id.selectDateButton))
        }
        // Robolectric keeps windows hidden; shown as on the phone, the countdown line ticks.
        val root = v.rootView.viewRootImpl
        root.dispatchAppVisibility(true); idle()
        val line = v.findViewById<Chronometer>(R.id.remainingTimeChronometer)
        // All four parts must be present, each number followed by its word and a space, including
        // a space after SECONDS.
        assertTrue(line.text.toString(), Regex("\\d+ DAYS \\d+ HOURS \\d+ MINUTES \\d+ SECONDS ").matches(line.text))
        root.dispatchAppVisibility(false); idle()
        // Before any image is chosen, the only missing input left is the image.
        assertEquals("Please select an image.", start())

        // Row 0 is phone memory. The picker then returns a red PNG.
        activity.chooseImageSource(0)
        activity.answerImagePick(Color.RED)
        // The image loads on worker threads, so the test waits for the event's image signature to
        // be set.
        idleUntil { dialog.event.imageSignature > 0 }
        // With every field valid, start saves and closes the dialog. The error text is not needed
        // here.
        start()
        val stored = DatabaseHelper.getInstance(activity).eventsOrdered.single()
        assertEquals("Trip", stored.title)
        // The stored time must match the shown day at 09:30 in the New York zone.
        near(DateTimeHelper.getTimestamp(v.text(R.id.selectDateButton), "09:30"), stored.eventTime)
        // A newly added event is expected to be stored with order -1.
        assertEquals(-1, stored.orderInEvents)
        assertEquals(dialog.event.imageSignature, stored.imageSignature)
        // Saving dismisses the dialog fragment.
        assertNull(activity.fragment("AddUpdateEventDialog"))
        assertEquals(listOf(stored), activity.countdownsListAdapter.events)
        assertEquals(listOf(stored), activity.countdownsSwipeAdapter.events)
        // With one event stored, the empty-list warning is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.noEventWarning).visibility)
    }

    @Test
    fun phoneMemoryImageIsSavedUnderTheEventIdAndPreviewed() {
        val activity = launch()
        activity.findViewById<View>(R.id.fab).performClick(); idle()
        val dialog = activity.addDialog()
        val loading = dialog.requireView().findViewById<View>(R.id.imageLoadingIndicator)
        activity.chooseImageSource(0)
        // The indicator is visible while the system picker's answer is pending.
        assertEquals(View.VISIBLE, loading.visibility)
        // null answers with RESULT_CANCELED and no data.
        activity.answerImagePick(null)
        assertEquals(View.INVISIBLE, loading.visibility)

        activity.chooseImageSource(0)
        activity.answerImagePick(Color.RED)
        val preview = dialog.requireView().findViewById<ImageView>(R.id.imagePreview)
        idleUntil { preview.drawable != null }
        val pixel = (preview.drawable as BitmapDrawable).bitmap.getPixel(5, 5)
        // The channels are checked within a margin rather than against Color.RED exactly. The hex
        // value is the failure message.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 240 && Color.blue(pixel) < 16)
        assertEquals(View.INVISIBLE, loading.visibility)
        // Both files go into filesDir under the name "<id>_thumbnail.png" and "<id>_original.png".
        for (kind in listOf("thumbnail", "original")) assertTrue(File(activity.filesDir, "${dialog.event.id}_$kind.png").exists())
    }

    @Test
    fun editFromTheGalleryIsPrefilledAndUpdatesEventRemindersWidgetAndScreens() {
        setZone("Asia/Tokyo")
        val app = RuntimeEnvironment.getApplication()
        val db = DatabaseHelper.getInstance(app)
        // The event is stored through a plain Activity, three days ahead, before MainActivity is
        // launched.
        val event = storeEvent(Robolectric.buildActivity(Activity::class.java).get(), "Trip", 3 * day)
        // One reminder fires one hour before the event. The other repeats daily, starting one day
        // before the event.
        db.updateNotificationsOfEvent(event, arrayListOf(
            NotificationAddData(null, EventNotificationType.OneTime, NotificationBeforeTime.BEFORE_AN_HOUR, null, null),
            NotificationAddData(null, EventNotificationType.Repeated, null, event.eventTime - day, NotificationRepeatInterval.EVERY_DAY)))
        // Widget id 5 is bound to SmallCountdownWidget so the AppWidgetManager shadow can later
        // return its rendered view.
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(5, ComponentName(app, SmallCountdownWidget::class.java))
        // This metadata links widget 5 to the event, so an update of the event should also redraw
        // that widget.
        db.insertWidget(WidgetMeta(5, event.id, "", "small_0001", "", "", 0L, ""))

        val activity = launch()
        activity.findViewById<View>(R.id.eventsGalleryButton).performClick(); idle()
        // an edit left with back keeps nothing
        activity.findViewById<View>(R.id.swipeEditButton).performClick(); idle()
        activity.addDialog().requireView().findViewById<TextView>(R.id.titleEdit).text = "Abandoned"
        // The abandoned edit also moves the date five days later.
        activity.pickDate(activity.addDialog().requireView().findViewById(R.id.selectDateButton), event.eventTime + 5 * day)
        @Suppress("DEPRECATION")
        activity.addDialog().requireDialog().onBackPressed(); idle()
        // After back, a fresh dialog must show the stored title, date and time, not the abandoned
        // ones.
        activity.findViewById<View>(R.id.swipeEditButton).performClick(); idle()
        val v = activity.addDialog().requireView()
        assertEquals("Trip", v.text(R.id.titleEdit))
        assertEquals(DateTimeHelper.getDateFromTimestamp(event.eventTime), v.text(R.id.selectDateButton))
        // The stored 24-hour time of day is shown in 12-hour form.
        assertEquals(DateTimeHelper.convert24HourTo12Hour(DateTimeHelper.getTime24FromTimestamp(event.eventTime)), v.text(R.id.selectTimeButton))
        // The stored image loads asynchronously, so the test waits for the preview before going
        // on.
        idleUntil { v.findViewById<ImageView>(R.id.imagePreview).drawable != null }
        // An existing event shows UPDATE instead of the add label.
        assertEquals("UPDATE", v.text(R.id.startCountdownText))
        val rows = v.findViewById<ViewGroup>(R.id.notificationsContainer)
        // Reminder rows appear in the order they were stored, each with its description text.
        assertEquals(listOf("1 hour before", "Every day"), (0 until rows.childCount).map { rows.getChildAt(it).text(R.id.description) })

        v.findViewById<TextView>(R.id.titleEdit).text = "Trip 2"
        // Removing row 1, the daily reminder, leaves only the one-hour reminder.
        rows.getChildAt(1).findViewById<View>(R.id.removeButton).performClick()
        activity.pickDate(v.findViewById(R.id.selectDateButton), event.eventTime + 2 * day)
        assertEquals(utcDay(event.eventTime + 2 * day), v.text(R.id.selectDateButton))
        v.findViewById<View>(R.id.startCountdownButton).performClick(); idle()

        val saved = db.getEventById(event.id)!!
        assertEquals("Trip 2", saved.title)
        // The expected time is the new shown day at the event's original time of day, in Tokyo.
        near(DateTimeHelper.getTimestamp(v.text(R.id.selectDateButton), DateTimeHelper.getTime24FromTimestamp(event.eventTime)), saved.eventTime)
        val reminder = db.getNotificationsOfEvent(event.id).single()
        // The remaining one-time reminder's next show time is recomputed from the new event time.
        assertEquals(saved.eventTime - NotificationBeforeTime.BEFORE_AN_HOUR, reminder.nextShowTimestamp)
        // The rendered view of widget 5 carries the new title.
        assertEquals("Trip 2", shadowOf(AppWidgetManager.getInstance(app)).getViewFor(5).text(R.id.eventTitle))
        assertEquals("Trip 2", activity.countdownsSwipeAdapter.events.single().title)
        assertEquals("Trip 2", activity.countdownsListAdapter.events.single().title)
    }
}
