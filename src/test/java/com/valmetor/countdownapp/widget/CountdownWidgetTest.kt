/*
 * Robolectric tests of the small and large widget providers and their refresh paths. They cover
 * the host's update after a pin request, drawing each widget type in its stored style, and removal
 * of an event and of a large widget. They also cover the periodic WorkManager job, saving an event
 * in MainActivity and the deprecated JobScheduler job. WidgetHost binds widget ids to providers,
 * sends the host's broadcasts and returns the views last drawn for an id. DatabaseHelper holds the
 * event and widget rows each path reads before drawing. Most tests change a stored event first and
 * then trigger one refresh path, so the new title proves that this path redrew the widget.
 */
package com.valmetor.countdownapp.widget

import android.app.Activity
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.valmetor.countdownapp.MainActivity
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.dataintermediaries.DatabaseHelper
import com.valmetor.countdownapp.deprecated.jobservice.WidgetJobService
import com.valmetor.countdownapp.deprecated.jobservice.cancelAllJobs
import com.valmetor.countdownapp.deprecated.jobservice.scheduleJob
import com.valmetor.countdownapp.resetAppSingletons
import com.valmetor.countdownapp.storeEvent
import com.valmetor.countdownapp.widget.WidgetHost.app
import com.valmetor.countdownapp.widget.WidgetHost.texts
import com.valmetor.countdownapp.widget.WidgetHost.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** The providers, their refreshes and the deprecated job, entered as the phone does. */
@RunWith(RobolectricTestRunner::class)
class CountdownWidgetTest {
    private val day = 86_400_000L
    private val small = SmallCountdownWidget::class.java
    private val large = LargeCountdownWidget::class.java
    /**
     * A stored value would be taken when JUnit builds the test instance, which happens before
     * setUp resets the singletons. The getter fetches the current instance at each use.
     */
    private val db get() = DatabaseHelper.getInstance(app)

    @Before
    fun setUp() {
        resetAppSingletons()
        WidgetHost.install()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun anActivity() = Robolectric.buildActivity(Activity::class.java).get()
    private fun title(id: Int) = view(id).findViewById<TextView>(R.id.eventTitle)
    /**
     * Binds the id to the provider matching the type, stores the widget row with an optional style
     * JSON, and has the host send an update so the widget is drawn. Only large_0001 goes to the
     * large provider.
     */
    private fun addWidget(id: Int, eventId: Int, type: String, styleRaw: String = "") {
        WidgetHost.bind(id, if (type == "large_0001") large else small)
        db.insertWidget(WidgetMeta(id, eventId, "", type, "", "", 0L, styleRaw))
        WidgetHost.update(if (type == "large_0001") large else small, id)
    }

    @Test
    fun hostUpdateAfterPinRequestStoresWidgetOfPinnedEventWithFirstTypeAndDrawsIt() {
        // Pin requests are reported as supported, so putWidget can ask the shadow manager for a
        // pinned widget.
        shadowOf(WidgetHost.manager).setRequestPinAppWidgetSupported(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The extra 90 000 ms keeps the remaining time just above three days while the test runs,
        // so the expected 3:00:01 and 3 DAYS still hold.
        val trip = storeEvent(activity, "Trip", 3 * day + 90_000)
        for ((provider, type) in listOf(small to "small_0001", large to "large_0001")) {
            activity.putWidget(provider.name, trip.id)
            idle()
            // After the pin request, each provider has exactly one bound id.
            val id = WidgetHost.manager.getAppWidgetIds(ComponentName(app, provider)).single()
            // This host update is what stores the row: the pinned event with the provider's first
            // type.
            WidgetHost.update(provider, id)
            val meta = db.getWidgetById(id)!!
            assertEquals(trip.id to type, meta.eventId to meta.widgetType)
            assertEquals("Trip", texts(view(id))[0])
            assertTrue(texts(view(id)).contains(if (provider == small) "3:00:01" else "3 DAYS"))
        }
    }

    @Test
    fun eachTypeDrawsItsLayoutInItsStyleGoneEventShowsNoCountdownDeletedLargeRowGoes() {
        val trip = storeEvent(anActivity(), "Trip", 3 * day)
        val layouts = listOf(R.layout.widget_small_0001, R.layout.widget_small_0002, R.layout.widget_small_0003,
            R.layout.widget_small_0010, R.layout.widget_small_0011, R.layout.widget_small_0020, R.layout.widget_large_0001)
        // The type is the layout's resource name without the widget_ prefix; for example,
        // widget_small_0011 gives small_0011.
        layouts.forEachIndexed { i, layout ->
            val type = app.resources.getResourceEntryName(layout).removePrefix("widget_")
            // Widget ids run from 1 to 7 in the list's order, so id 7 is the large widget.
            addWidget(i + 1, trip.id, type, """{"titleColor":"#F34334","textColor":"#F34334"}""")
            assertEquals(type, layout, view(i + 1).sourceLayoutResId)
            assertEquals("Trip", title(i + 1).text)
            // small_0010 has no style: its title keeps the layout's white
            assertEquals(type, if (type == "small_0010") Color.WHITE else Color.parseColor("#F34334"), title(i + 1).currentTextColor)
        }
        // With its event deleted, widget 1 draws the no-countdown text on its next update.
        db.removeEvent(trip.id)
        WidgetHost.update(small, 1)
        assertEquals(listOf("No countdown yet. Tap to set up this widget."), texts(view(1)))

        // The host's deleted broadcast for id 7 removes that widget's row and leaves the others in
        // place.
        WidgetHost.send(large, AppWidgetManager.ACTION_APPWIDGET_DELETED, 7)
        assertNull(db.getWidgetById(7))
        assertNotNull(db.getWidgetById(1))
    }

    @Test
    fun periodicWorkRedrawsEveryWidgetInItsStyleAndSavingAnEventRedrawsItsWidgets() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val party = storeEvent(activity, "Party", 5 * day)
        val trip = storeEvent(activity, "Trip", 3 * day)
        activity.refreshGalleryAndEventList()
        idle()
        addWidget(1, trip.id, "small_0001", """{"titleColor":"#4BAF4F"}""")
        addWidget(2, trip.id, "large_0001")
        addWidget(3, party.id, "small_0002")
        // The titles change only in the database. The drawn widgets still show the old titles
        // until some refresh runs.
        db.insertOrUpdateEvent(trip.copy(title = "Trip!"))
        db.insertOrUpdateEvent(party.copy(title = "Party!"))

        // the period's run: the worker MainActivity enqueued, made as WorkManager makes it
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WidgetWorkManager").get().single()
        val wm = WorkManagerImpl.getInstance(app)
        // The parameters give a first run: empty input, run attempt 0 and generation 0, with
        // executors, factory and updaters taken from the app's WorkManager.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, work.tags, WorkerParameters.RuntimeExtras(), 0, 0,
            wm.configuration.executor, wm.workTaskExecutor, wm.configuration.workerFactory,
            WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
            WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
        // WorkManager tags each request with its worker's class name, so the tag ending in
        // .WidgetWorkManager names the class to build.
        val worker = wm.configuration.workerFactory.createWorkerWithDefaultFallback(
            app, work.tags.single { it.endsWith(".WidgetWorkManager") }, params) as Worker
        // doWork runs on the test thread. All three widgets show their new titles afterwards, and
        // widget 1 keeps its stored color.
        worker.doWork()
        assertEquals(listOf("Trip!", "Trip!", "Party!"), (1..3).map { title(it).text.toString() })
        assertEquals(Color.parseColor("#4BAF4F"), title(1).currentTextColor)

        // edit of the gallery's first event (Trip) saved through AddUpdateEventDialog
        activity.findViewById<View>(R.id.swipeEditButton).performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("AddUpdateEventDialog") as DialogFragment
        // Saving through the start button must redraw both widgets bound to Trip, again keeping
        // widget 1's color.
        dialog.requireView().findViewById<EditText>(R.id.titleEdit).setText("Holiday")
        dialog.requireView().findViewById<View>(R.id.startCountdownButton).performClick()
        idle()
        assertEquals(listOf("Holiday", "Holiday"), (1..2).map { title(it).text.toString() })
        assertEquals(Color.parseColor("#4BAF4F"), title(1).currentTextColor)
    }

    @Suppress("DEPRECATION")
    @Test
    fun scheduledJobIsWidgetJobServiceWhichRedrawsWidgetsAndCancelAllJobsDropsIt() {
        val trip = storeEvent(anActivity(), "Trip", 3 * day)
        addWidget(1, trip.id, "small_0002")
        db.insertOrUpdateEvent(trip.copy(title = "Trip!"))
        val scheduler = app.getSystemService(JobScheduler::class.java)

        // scheduleJob leaves exactly one pending job, for WidgetJobService, with a minimum latency
        // of 60 000 ms.
        scheduleJob(app)
        val job = scheduler.allPendingJobs.single()
        assertEquals(WidgetJobService::class.java.name, job.service.className)
        assertEquals(60_000L, job.minLatencyMillis)
        // The service is built and its job started directly with null parameters. This alone must
        // redraw widget 1 with the new title.
        Robolectric.buildService(WidgetJobService::class.java).create().get().onStartJob(null)
        assertEquals("Trip!", title(1).text)

        // cancelAllJobs leaves no pending job.
        cancelAllJobs(app)
        assertTrue(scheduler.allPendingJobs.isEmpty())
    }
}
