/*
 * Drives MainActivity under Robolectric through its countdown list, long-press menu, reorder mode,
 * delete, swipe gallery, share and widget pinning, and checks the screen and the stores after each
 * step. Most tests seed events with storeEvent on one launched activity and then relaunch, so the
 * new activity reads them from the database. launch closes the previous controller first, so only
 * one activity is alive at a time. Card helpers read the RecyclerView's attached children, so they
 * see only rows laid out on the 411x891dp screen set by @Config.
 */
package com.valmetor.countdownapp

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewRootImpl
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.valmetor.countdownapp.dataintermediaries.DatabaseHelper
import com.valmetor.countdownapp.dataintermediaries.PrefsManager
import com.valmetor.countdownapp.events.EventDialogDriver.idleUntil
import com.valmetor.countdownapp.notifications.Notification
import com.valmetor.countdownapp.widget.LargeCountdownWidget
import com.valmetor.countdownapp.widget.SmallCountdownWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One day in milliseconds (24 × 3600 × 1000); the tests give event offsets in this unit.
     */
    private val day = 86_400_000L

    /**
     * Must run before any launch: Robolectric keeps static fields between tests, so DatabaseHelper
     * and PrefsManager would otherwise still point at the previous test's files.
     */
    @Before
    fun setUp() = resetAppSingletons()

    /**
     * Runs the tasks already queued on the main looper without moving its clock forward. It is
     * called after each click, so fragment transactions and posted work finish before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The controller of the activity now on screen. It is null until the first launch and is kept
     * so the next launch can close it.
     */
    private var controller: ActivityController<MainActivity>? = null

    /**
     * Closes the activity on screen, as leaving the app does, and starts it again. Robolectric's legacy
     * graphics never tell the window it is visible (the phone's window manager does), so Chronometers
     * would not tick: that part is done here.
     */
    private fun launch(): MainActivity {
        // The lifecycle is walked in the same order the system uses when leaving the app. On the
        // first launch the controller is null, so the safe calls skip this step.
        controller?.pause()?.stop()?.destroy()
        // setup() runs the activity through create, start, resume and making it visible.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        (controller!!.get().window.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
        idle()
        return controller!!.get()
    }

    /**
     * Checks only the view's own visibility flag, so a VISIBLE view inside a GONE parent still
     * counts; the widget test uses isShown where the parents matter.
     */
    private fun MainActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * The rows come back in layout order, including the trailing hint row: three events give four
     * children.
     */
    private fun MainActivity.cards(): List<View> {
        val rv = findViewById<RecyclerView>(R.id.countDownsListRecycler)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * mapNotNull drops rows without a countdownTitle, such as the hint row, so the list holds
     * event titles only.
     */
    private fun MainActivity.titles() = cards().mapNotNull { it.findViewById<TextView?>(R.id.countdownTitle)?.text?.toString() }

    private fun MainActivity.longPress(index: Int) {
        cards()[index].findViewById<View>(R.id.card).performLongClick()
        idle()
    }

    /** Taps row [index] of the open TextWithIconSelector sheet and returns the texts it listed. */
    private fun MainActivity.pick(index: Int): List<String> {
        // The sheet is looked up by its "textIconPicker" tag. requireView throws if the sheet has
        // no view yet, so call this only after idle has opened it.
        val rows = supportFragmentManager.findFragmentByTag("textIconPicker")!!.requireView()
            .findViewById<ViewGroup>(R.id.textsContainer)
        // The row texts are read before the click, because the click can close the sheet and its
        // views.
        val texts = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() }
        rows.getChildAt(index).findViewById<View>(R.id.container).performClick()
        idle()
        return texts
    }

    private fun MainActivity.page(): View {
        val pager = findViewById<ViewPager2>(R.id.swipeViewPager)
        // ViewPager2's first child is its internal RecyclerView. The holder at currentItem is the
        // page on screen, and !! fails if that page is not bound yet.
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
    }

    /**
     * Even with "swipe" chosen, the first launch with no events shows the list and its warning. It
     * also counts session 1, sets one alarm and enqueues the unique "WidgetWorkManager" work.
     * After one event is stored, the relaunch counts session 2 and the gallery shows.
     */
    @Test
    fun openShowsNoEventWarningThenEventsAndCountsSessions() {
        PrefsManager.init(app)
        PrefsManager.setHomePageEventsType("swipe")
        var activity = launch()
        // with no events the list (and its warning) is shown even though "swipe" was chosen
        assertTrue(activity.shown(R.id.noEventWarning) && activity.shown(R.id.appContentWrapper))
        assertFalse(activity.shown(R.id.eventsGalleryButton) || activity.shown(R.id.swipeEventGalleryWrapper))
        assertEquals(1, PrefsManager.getSessionCount())
        assertEquals(1, shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WidgetWorkManager").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)

        storeEvent(activity, "Trip", day)
        activity = launch()
        assertEquals(2, PrefsManager.getSessionCount())
        assertTrue(activity.shown(R.id.swipeEventGalleryWrapper) && activity.shown(R.id.eventsGalleryButton))
        assertFalse(activity.shown(R.id.noEventWarning))
    }

    /**
     * storeEvent gives each new event the lowest order minus one, so the last one stored is listed
     * first. Trip is 3 days plus 3_630_000 ms (1 h 0 m 30 s) away, so it reads "3 DAYS" and "01h
     * 00m ss". Exam ended 60 s ago, so it reads FINISHED with an empty clock line.
     */
    @Test
    fun listShowsStoredOrderTicksAndTapOpensGalleryAtEvent() {
        val first = launch()
        storeEvent(first, "Trip", 3 * day + 3_630_000L)
        storeEvent(first, "Exam", -60_000L)
        storeEvent(first, "Party", 10 * day)
        val activity = launch()
        // a new event is stored above all others
        assertEquals(listOf("Party", "Exam", "Trip"), activity.titles())
        val cards = activity.cards()
        assertEquals(4, cards.size)
        assertEquals("Long press a countdown for more options.", ((cards[3] as ViewGroup).getChildAt(0) as TextView).text)
        // Thumbnails load off the main thread, so idleUntil keeps idling until the image arrives.
        idleUntil { cards[2].findViewById<ImageView>(R.id.countdownThumbnail).drawable != null }
        assertEquals("FINISHED", cards[1].findViewById<TextView>(R.id.daysLeft).text)
        assertEquals("", cards[1].findViewById<TextView>(R.id.chronometer).text)
        assertEquals("3 DAYS", cards[2].findViewById<TextView>(R.id.daysLeft).text)
        val hms = cards[2].findViewById<TextView>(R.id.chronometer)
        val before = hms.text.toString()
        assertTrue(before, before.matches(Regex("01h 00m \\d\\ds")))
        // The clock text comes from the real wall clock, not the looper clock. Without the sleep,
        // idleFor alone would leave the seconds unchanged.
        Thread.sleep(1_100) // the line is computed from the wall clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNotEquals(before, hms.text.toString())

        // Tapping Exam, list index 1, opens the gallery on page 1, so the gallery pages follow the
        // list order.
        cards[1].findViewById<View>(R.id.card).performClick()
        idle()
        assertTrue(activity.shown(R.id.swipeEventGalleryWrapper))
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.swipeViewPager).currentItem)
    }

    /**
     * Party was stored last, so it is index 0 and longPress(1) targets Trip. The menu rows are 0
     * Edit, 1 Edit Style, 2 Add Widget, 3 Reorder and 4 Delete. Add Widget opens a second picker,
     * and after its first row is picked the pinned event id is Trip's id.
     */
    @Test
    fun longPressMenuEntriesOpenTheirDialogs() {
        val first = launch()
        storeEvent(first, "Trip", day)
        storeEvent(first, "Party", 2 * day)
        val activity = launch()
        val fm = activity.supportFragmentManager

        activity.longPress(1)
        assertEquals(listOf("Edit", "Edit Style", "Add Widget", "Reorder", "Delete"), activity.pick(0))
        val edit = fm.findFragmentByTag("AddUpdateEventDialog") as DialogFragment
        assertEquals("Trip", edit.requireView().findViewById<TextView>(R.id.titleEdit).text.toString())
        assertEquals("UPDATE", edit.requireView().findViewById<TextView>(R.id.startCountdownText).text)
        edit.dismiss()
        idle()

        activity.longPress(1)
        activity.pick(1)
        (fm.findFragmentByTag("EventStyleEditDialog") as DialogFragment).dismiss()
        idle()

        activity.longPress(1)
        activity.pick(2)
        assertEquals(listOf("Add Small Widget", "Add Large Widget"), activity.pick(0))
        assertEquals(DatabaseHelper.getInstance(activity).eventsOrdered[1].id, PrefsManager.getPinnedWidgetEventId())

        activity.longPress(1)
        activity.pick(3)
        assertTrue(activity.shown(R.id.customAppBarContainerDarkReorder))
        assertTrue(activity.cards()[0].findViewById<View>(R.id.buttonUp).visibility == View.VISIBLE)
    }

    /**
     * Stored C, B, A list as A, B, C. Down on A gives B, A, C, and Cancel restores A, B, C. Up on
     * C gives A, C, B, which Done stores. Down on C then gives C, A, B, and Back leaves reorder
     * mode and also keeps that order; each relaunch confirms what was stored.
     */
    @Test
    fun reorderDoneOrBackStoresOrderAndCancelRestoresIt() {
        val first = launch()
        listOf("C", "B", "A").forEach { storeEvent(first, it, day) }
        var activity = launch()
        activity.longPress(0)
        activity.pick(3)
        activity.cards()[0].findViewById<View>(R.id.buttonDown).performClick()
        idle()
        assertEquals(listOf("B", "A", "C"), activity.titles())
        activity.findViewById<View>(R.id.reorderCancelButton).performClick()
        idle()
        assertEquals(listOf("A", "B", "C"), activity.titles())
        assertFalse(activity.shown(R.id.customAppBarContainerDarkReorder))

        activity.longPress(0)
        activity.pick(3)
        activity.cards()[2].findViewById<View>(R.id.buttonUp).performClick()
        idle()
        activity.findViewById<View>(R.id.reorderDoneButton).performClick()
        idle()
        assertEquals(listOf("A", "C", "B"), launch().titles())

        activity = launch()
        activity.longPress(0)
        activity.pick(3)
        activity.cards()[0].findViewById<View>(R.id.buttonDown).performClick()
        idle()
        activity.onBackPressed()
        idle()
        assertFalse(activity.shown(R.id.customAppBarContainerDarkReorder))
        assertEquals(listOf("C", "A", "B"), launch().titles())
    }

    /**
     * Trip is stored first and gets one reminder. Deleting it must remove its row, its reminders
     * and its image files; only Party's files, with id 2, may remain. Deleting Party then brings
     * back the warning, hides the gallery button and leaves no pager pages.
     */
    @Test
    fun deleteRemovesEventRemindersAndImagesAndShowsWarningAfterLast() {
        val first = launch()
        val trip = storeEvent(first, "Trip", day)
        storeEvent(first, "Party", 2 * day)
        val db = DatabaseHelper.getInstance(first)
        db.addNotification(Notification(-1, trip.id, "", "", "", 0L, 0L, trip.eventTime, trip.eventTime))
        val activity = launch()

        activity.longPress(1)
        activity.pick(4)
        assertEquals(listOf("Party"), activity.titles())
        assertNull(db.getEventById(trip.id))
        assertTrue(db.getNotificationsOfEvent(trip.id).isEmpty())
        // Walks everything under filesDir and keeps only the .png file names, wherever they are.
        val images = File(activity.filesDir, ".").walk().map { it.name }.filter { it.endsWith(".png") }.toList()
        assertEquals(listOf("2_original.png", "2_thumbnail.png"), images.sorted())
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.swipeViewPager).adapter!!.itemCount)

        activity.longPress(0)
        activity.pick(4)
        assertTrue(activity.shown(R.id.noEventWarning))
        assertFalse(activity.shown(R.id.eventsGalleryButton))
        assertEquals(0, activity.findViewById<ViewPager2>(R.id.swipeViewPager).adapter!!.itemCount)
    }

    /**
     * Trip's style JSON sets textColor #FF0000, so its gallery title must be Color.RED. The dots
     * indicator holds one LinearLayout with one child per page. Opening the gallery is remembered
     * across launches. Back from the gallery returns to the list without finishing; a second Back
     * finishes the activity, and the next launch shows the list again.
     */
    @Test
    fun galleryShowsStyledPagesWithDotsAndBackReturnsToList() {
        val first = launch()
        storeEvent(first, "Trip", 3 * day + 3_630_000L, """{"textColor":"#FF0000"}""")
        storeEvent(first, "Party", 10 * day)
        var activity = launch()
        activity.findViewById<View>(R.id.eventsGalleryButton).performClick()
        idle()
        assertTrue(activity.shown(R.id.swipeEventGalleryWrapper))
        assertFalse(activity.shown(R.id.appContentWrapper))
        val dots = activity.findViewById<ViewGroup>(R.id.springDotsIndicator)
        assertEquals(2, (0 until dots.childCount).map { dots.getChildAt(it) }.filterIsInstance<LinearLayout>().single().childCount)

        activity.findViewById<ViewPager2>(R.id.swipeViewPager).setCurrentItem(1, false)
        idle()
        val page = activity.page()
        assertEquals("Trip", page.findViewById<TextView>(R.id.eventTitle).text)
        assertTrue(page.findViewById<TextView>(R.id.endDateInfo).text.isNotEmpty())
        assertEquals("3 DAYS", page.findViewById<TextView>(R.id.daysLeft).text)
        assertTrue(page.findViewById<TextView>(R.id.chronometer).text.matches(Regex("01h 00m \\d\\ds")))
        assertEquals(Color.RED, page.findViewById<TextView>(R.id.eventTitle).currentTextColor)
        // The page image loads off the main thread, so the test idles until it is set.
        idleUntil { page.findViewById<ImageView>(R.id.eventImage).drawable != null }

        activity.findViewById<View>(R.id.eventsGalleryBackButton).performClick()
        idle()
        assertTrue(activity.shown(R.id.appContentWrapper))
        activity.findViewById<View>(R.id.eventsGalleryButton).performClick()
        idle()

        activity = launch()
        assertTrue(activity.shown(R.id.swipeEventGalleryWrapper))
        activity.onBackPressed()
        idle()
        assertTrue(activity.shown(R.id.appContentWrapper))
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertTrue(launch().shown(R.id.appContentWrapper))
    }

    /**
     * Trip is stored last, so it is page 0. Its share text counts 3 days 1 hour 0 minutes from the
     * 3_630_000 ms offset. The PNG is served from cacheDir through the app's FileProvider
     * authority with read permission granted. Page 1 is Exam, which has ended, so its text says it
     * has finished.
     */
    @Test
    fun shareSendsPngOfPageThroughFileProviderWithRemainingTime() {
        val first = launch()
        storeEvent(first, "Exam", -60_000L)
        storeEvent(first, "Trip", 3 * day + 3_630_000L)
        val activity = launch()
        activity.findViewById<View>(R.id.eventsGalleryButton).performClick()
        idle()

        activity.findViewById<View>(R.id.swipeShareButton).performClick()
        idle()
        var sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("3 days 1 hours 0 minutes left for 'Trip' to finish."))
        @Suppress("DEPRECATION")
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.valmetor.countdownapp.provider", uri.authority)
        val png = File(activity.cacheDir, uri.lastPathSegment!!)
        assertTrue(png.name.endsWith(".png") && png.length() > 0)
        assertTrue(sent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        activity.findViewById<ViewPager2>(R.id.swipeViewPager).setCurrentItem(1, false)
        idle()
        activity.findViewById<View>(R.id.swipeShareButton).performClick()
        idle()
        sent = shadowOf(activity).nextStartedActivity
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Exam has been finished."))
    }

    /**
     * The widget button stays hidden until the AppWidgetManager shadow reports pin support. Even
     * then it stays hidden with no events, because the gallery that holds it cannot be reached.
     * Picking row 1, Add Large Widget, on Trip (page 1) adds one large widget and records Trip as
     * the pinned event.
     */
    @Test
    fun galleryWidgetButtonRequestsPinOfThePagesEventWhereSupported() {
        val manager = app.getSystemService(AppWidgetManager::class.java)
        assertFalse(launch().shown(R.id.widgetButton))
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        val first = launch()
        // with no countdowns the gallery that holds the button cannot be reached
        assertFalse(first.findViewById<View>(R.id.widgetButton).isShown)
        val trip = storeEvent(first, "Trip", day)
        storeEvent(first, "Party", 2 * day)

        val activity = launch()
        activity.findViewById<View>(R.id.eventsGalleryButton).performClick()
        activity.findViewById<ViewPager2>(R.id.swipeViewPager).setCurrentItem(1, false)
        idle()
        assertTrue(activity.findViewById<View>(R.id.widgetButton).isShown)
        activity.findViewById<View>(R.id.widgetButton).performClick()
        idle()
        assertEquals(listOf("Add Small Widget", "Add Large Widget"), activity.pick(1))
        assertEquals(1, manager.getAppWidgetIds(ComponentName(app, LargeCountdownWidget::class.java)).size)
        assertEquals(0, manager.getAppWidgetIds(ComponentName(app, SmallCountdownWidget::class.java)).size)
        assertEquals(trip.id, PrefsManager.getPinnedWidgetEventId())
    }
}
