/*
 * Robolectric tests of the widget configuration screen. They reach it from a tap on a drawn widget
 * or from an intent carrying the widget id, then cycle widget types with the arrow buttons and
 * change styles through row pickers while checking the in-screen preview. Saving must return
 * RESULT_OK and redraw the home widget. WidgetHost supplies the bound widgets, their drawn views
 * and the app context, and setUp installs it after resetting the app's singletons. Every click is
 * followed by idling the main looper, so bottom sheets and redraws have already happened. Free and
 * paid users, recreated pickers and screens with no event or no widget id are all covered.
 */
package com.valmetor.countdownapp.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.R as MaterialR
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.slider.Slider
import com.valmetor.countdownapp.MainActivity
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.dataintermediaries.DatabaseHelper
import com.valmetor.countdownapp.dataintermediaries.PrefsManager
import com.valmetor.countdownapp.events.EventDialogDriver.setZone
import com.valmetor.countdownapp.events.EventDialogDriver.utcDay
import com.valmetor.countdownapp.events.EventDialogDriver.utcTime
import com.valmetor.countdownapp.premium.PremiumHelper
import com.valmetor.countdownapp.resetAppSingletons
import com.valmetor.countdownapp.storeEvent
import com.valmetor.countdownapp.widget.WidgetHost.app
import com.valmetor.countdownapp.widget.WidgetHost.texts
import com.valmetor.countdownapp.widget.WidgetHost.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** CountdownWidgetConfigureActivity, opened by a tap on a widget or by the host with the widget's id. */
@RunWith(RobolectricTestRunner::class)
class CountdownWidgetConfigureActivityTest {
    /**
     * Milliseconds in one day, used to place event dates relative to now.
     */
    private val day = 86_400_000L
    private val small = SmallCountdownWidget::class.java

    @Before
    fun setUp() {
        resetAppSingletons()
        WidgetHost.install()
    }

    /**
     * Passing null resets ICU's default zone, so no zone chosen during a test carries over into
     * the next one.
     */
    @After
    fun restoreZone() = android.icu.util.TimeZone.setDefault(null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Without an id the intent has no EXTRA_APPWIDGET_ID at all, which is how the no-id case is
     * produced.
     */
    private fun open(id: Int?) = Robolectric.buildActivity(CountdownWidgetConfigureActivity::class.java,
        Intent().apply { if (id != null) putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id) }).setup().get().also { idle() }
    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }
    private fun Activity.indicator() = findViewById<TextView>(R.id.widgetSelectionIndicator).text.toString()
    /**
     * Searches only inside the preview container, because ids such as textsContainer also occur in
     * the picker sheets.
     */
    private fun <T : View> Activity.preview(id: Int) = findViewById<ViewGroup>(R.id.widgetPreviewContainer).findViewById<T>(id)
    private fun Activity.rows() = findViewById<ViewGroup>(R.id.styleRowsContainer).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
    /**
     * single fails the test if the title matches no row or more than one.
     */
    private fun Activity.row(title: String) = rows().single { it.findViewById<TextView>(R.id.title).text == title }
    /**
     * Taps the container of the entry at the given index in the sheet's list, finding the sheet by
     * tag. The cast is needed because a plain Activity has no supportFragmentManager.
     */
    private fun Activity.sheetItem(tag: String, list: Int, index: Int) {
        val sheet = (this as CountdownWidgetConfigureActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        sheet.requireView().findViewById<ViewGroup>(list).getChildAt(index).findViewById<View>(R.id.container).performClick()
        idle()
    }
    /**
     * Opens a style row's picker and chooses one entry, the same path a user takes to change a
     * style.
     */
    private fun Activity.pick(rowTitle: String, tag: String, list: Int, index: Int) {
        row(rowTitle).findViewById<View>(R.id.container).performClick()
        idle()
        sheetItem(tag, list, index)
    }

    /**
     * Goes from a tap on the drawn widget through event choice, type cycling, locked styles and
     * three picks, to saving with UPDATE and seeing the home widget redrawn.
     */
    @Test
    fun tapOnWidgetOpensItsScreenWhereEventTypeAndStylesChangeThePreviewAndUpdateStoresAndRedraws() {
        val trip = storeEvent(Robolectric.buildActivity(Activity::class.java).get(), "Trip", 3 * day)
        val party = storeEvent(Robolectric.buildActivity(Activity::class.java).get(), "Party", 9 * day)
        PrefsManager.init(app)
        // The widget is drawn for the pinned event, which is why the dropdown later preselects
        // Trip.
        PrefsManager.setPinnedWidgetEventId(trip.id)
        WidgetHost.bind(5, small)
        WidgetHost.update(small, 5)
        // The widget's click intent must start the configuration screen with this widget's id.
        view(5).findViewById<View>(R.id.widgetContainer).performClick()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(5, tap.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        val screen = Robolectric.buildActivity(CountdownWidgetConfigureActivity::class.java, tap).setup().get()
        idle()

        val dropdown = screen.findViewById<Spinner>(R.id.titleDropdown)
        assertEquals(listOf("Party", "Trip"), (0 until dropdown.count).map { dropdown.getItemAtPosition(it) })
        // Position 1 is Trip, the pinned event.
        assertEquals(1, dropdown.selectedItemPosition)
        dropdown.setSelection(0)
        idle()
        assertEquals("Party", screen.preview<TextView>(R.id.eventTitle).text)

        assertEquals("1/6", screen.indicator())
        // The left arrow wraps from the first of the six types to the last.
        screen.click(R.id.leftWidgetButton)
        // small_0020 is premium: a free user gets Upgrade instead of UPDATE
        assertEquals("6/6", screen.indicator())
        assertTrue(screen.shown(R.id.bottomUpgradeButtonContainer) && screen.shown(R.id.requirePremiumWarning))
        assertFalse(screen.shown(R.id.bottomAddUpdateButtonContainer))
        screen.click(R.id.rightWidgetButton)
        // The right arrow wraps from the last type back to the first.
        assertEquals("1/6", screen.indicator())
        assertEquals(listOf("Title Color", "Time Info Color", "Icon", "Icon Size", "Background Color", "Transparency"),
            screen.rows().map { it.findViewById<TextView>(R.id.title).text })
        // premium styles are locked rows that open the premium dialog
        assertEquals(listOf(false, false, false, false, true, true), screen.rows().map { it.findViewById<View>(R.id.premiumRequiredImage) != null })
        screen.row("Transparency").findViewById<View>(R.id.container).performClick()
        idle()
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("premiumInfoDialog"))
        (screen.supportFragmentManager.findFragmentByTag("premiumInfoDialog") as DialogFragment).dismiss()
        idle()

        screen.pick("Title Color", "predefinedColorPicker", R.id.pickColorFlexbox, 0)
        // The first swatch is #F34334, and the preview title takes it at once.
        assertEquals(Color.parseColor("#F34334"), screen.preview<TextView>(R.id.eventTitle).currentTextColor)
        screen.pick("Icon", "resourceIconPicker", R.id.pickIconFlexbox, 2)
        // The third icon is shown with left padding in the preview. Choosing the Large size below
        // removes that padding.
        assertTrue(screen.preview<View>(R.id.widgetIcon).paddingLeft > 0)
        screen.pick("Icon Size", "predefinedTextPicker", R.id.textsContainer, 2)
        // The row shows the size's name, Large, while the value stored after saving is the code L.
        assertEquals("Large", screen.row("Icon Size").findViewById<TextView>(R.id.selectedString).text)
        assertEquals(0, screen.preview<View>(R.id.widgetIcon).paddingLeft)

        // The button reads UPDATE because widget 5 already has a stored row from the update at the
        // start of the test.
        assertEquals("UPDATE", screen.findViewById<TextView>(R.id.addOrUpdateWidgetButton).text)
        screen.click(R.id.addOrUpdateWidgetButton)
        // Saving hands the host RESULT_OK with the widget id and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(5, shadowOf(screen).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        assertTrue(screen.isFinishing)
        val meta = DatabaseHelper.getInstance(app).getWidgetById(5)!!
        // The stored row holds the event chosen in the dropdown, the first type and the three
        // picked styles.
        assertEquals(listOf(party.id.toString(), "small_0001", "#F34334", "widget_icon_christmas_0001", "L"),
            listOf(meta.eventId.toString(), meta.widgetType, meta.style.titleColor, meta.style.icon, meta.style.iconSize))
        // The home widget shows the new event and color with no further update call from the test.
        assertEquals("Party", view(5).findViewById<TextView>(R.id.eventTitle).text)
        assertEquals(Color.parseColor("#F34334"), view(5).findViewById<TextView>(R.id.eventTitle).currentTextColor)
    }

    /**
     * A paid user steps left through three small types and then opens the single large type. For
     * each kind of style control, the test checks that the change reaches the preview.
     */
    @Test
    fun stylesOfEachTypeChangeThePreviewForAPaidUser() {
        setZone("America/New_York")
        storeEvent(Robolectric.buildActivity(Activity::class.java).get(), "Trip", 3 * day)
        // Premium is granted before the screen opens, so every row below is unlocked and usable.
        PremiumHelper.makeUserPremium(app)
        WidgetHost.bind(6, small)
        val screen = open(6)

        screen.click(R.id.leftWidgetButton)
        // The last small type lists its row titles together with the current alignment value Right
        // and the background row's NEXT button.
        assertEquals(listOf("Text Color", "Text Alignment", "Right", "Background", "NEXT"), texts(screen.findViewById(R.id.styleRowsContainer)))
        screen.pick("Text Alignment", "predefinedTextPicker", R.id.textsContainer, 0)
        // Choice 0 of the alignments is left, checked on the horizontal part of the preview's
        // gravity.
        assertEquals(android.view.Gravity.LEFT, screen.preview<LinearLayout>(R.id.textsContainer).gravity and android.view.Gravity.HORIZONTAL_GRAVITY_MASK)
        val background = { shadowOf(screen.preview<ImageView>(R.id.widgetBackground).drawable).createdFromResId }
        assertEquals(R.drawable.bg_halloween, background())
        // NEXT steps the background from bg_halloween to bg_holiday_0001.
        screen.row("Background").findViewById<View>(R.id.next_button).performClick()
        assertEquals(R.drawable.bg_holiday_0001, background())

        // The next type to the left has a Total Days field that sets the progress bar's maximum,
        // and a transparency slider.
        screen.click(R.id.leftWidgetButton)
        screen.row("Total Days").findViewById<EditText>(R.id.numEditText).setText("40")
        assertEquals(40, screen.preview<ProgressBar>(R.id.progress).max)
        // Transparency 0.2 gives an image alpha of 51, which is 0.2 × 255.
        screen.row("Transparency").findViewById<Slider>(R.id.slider).value = 0.2f
        assertEquals(51, screen.preview<ImageView>(R.id.widgetBackground).imageAlpha)

        // small_0010: an earlier start date lengthens the day bar
        screen.click(R.id.leftWidgetButton)
        // The bar's maximum before the start date changes is the baseline for the final check.
        val max = screen.preview<ProgressBar>(R.id.dayProgressBar).max
        // The two zones lie on opposite sides of UTC. In each one, the picker's UTC selection must
        // be shown as the same calendar day, so an offset applied in either direction would show a
        // different day.
        for ((zone, start) in listOf("Australia/Sydney" to utcTime("04/10/2026"), "America/New_York" to MaterialDatePicker.todayInUtcMilliseconds() - 5 * day)) {
            setZone(zone)
            screen.row("Start Date").findViewById<View>(R.id.container).performClick()
            idle()
            val picker = screen.supportFragmentManager.findFragmentByTag("DatePicker") as MaterialDatePicker<*>
            @Suppress("DEPRECATION")
            picker.requireArguments().getParcelable<DateSelector<*>>("DATE_SELECTOR_KEY")!!.select(start)
            // Confirming closes the picker, and the screen then shows the chosen date.
            picker.requireDialog().findViewById<View>(MaterialR.id.confirm_button).performClick()
            idle()
            assertEquals(zone, utcDay(start, "MMM dd, yyyy"), screen.row("Start Date").findViewById<TextView>(R.id.selectedString).text)
        }
        // Moving the start to five days before today lengthens the bar's maximum by at least five.
        assertTrue(screen.preview<ProgressBar>(R.id.dayProgressBar).max >= max + 5)

        WidgetHost.bind(7, LargeCountdownWidget::class.java)
        val large = open(7)
        // The large provider has a single type, so the indicator reads 1/1 and the right arrow is
        // hidden.
        assertEquals("1/1", large.indicator())
        assertEquals(View.INVISIBLE, large.findViewById<View>(R.id.rightWidgetButton).visibility)
        large.row("Brightness").findViewById<Slider>(R.id.slider).value = 0.2f
        // Brightness 0.2 gives a black mask with alpha 204, which is (1 − 0.2) × 255.
        assertEquals(Color.argb(204, 0, 0, 0), (large.preview<View>(R.id.mask).background as ColorDrawable).color)
    }

    /**
     * Covers the two starting states without a usable event: no widget id at all, and a bound
     * widget while no event is stored.
     */
    @Test
    fun withoutEventsOffersCreateCountdownAddStoresTheWidgetAndWithoutIdItFinishes() {
        // With no widget id the screen finishes straight away.
        assertTrue(open(null).isFinishing)

        WidgetHost.bind(8, small)
        val screen = open(8)
        // With no events, the dropdown and the preview are hidden and a create button is offered
        // instead.
        assertFalse(screen.shown(R.id.titleDropdownContainer) || screen.shown(R.id.widgetPreviewWrapper))
        screen.click(R.id.createCountdownButton)
        // The create button opens MainActivity so that an event can be made.
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The button reads ADD because widget 8 has no stored row yet.
        assertEquals("ADD", screen.findViewById<TextView>(R.id.addOrUpdateWidgetButton).text)
        screen.click(R.id.addOrUpdateWidgetButton)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Saving stores the first small type even without an event, and the drawn widget shows the
        // no-countdown text.
        assertEquals("small_0001", DatabaseHelper.getInstance(app).getWidgetById(8)!!.widgetType)
        assertEquals(listOf("No countdown yet. Tap to set up this widget."), texts(view(8)))
    }

    /**
     * One controller is reused for all three pickers, so each pass opens its picker on the screen
     * recreated by the pass before.
     */
    @Test
    fun pickersMadeAgainWithoutTheirDataClose() {
        storeEvent(Robolectric.buildActivity(Activity::class.java).get(), "Trip", 3 * day)
        WidgetHost.bind(5, small)
        val controller = Robolectric.buildActivity(CountdownWidgetConfigureActivity::class.java,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)).setup()
        for ((row, tag) in listOf("Title Color" to "predefinedColorPicker", "Icon" to "resourceIconPicker", "Icon Size" to "predefinedTextPicker")) {
            // Lets the first setup, or the previous recreation, settle before the row is looked
            // up.
            idle()
            controller.get().row(row).findViewById<View>(R.id.container).performClick(); idle()
            assertNotNull(controller.get().supportFragmentManager.findFragmentByTag(tag))
            // the system makes the screen again, as after a language change or a restore
            controller.recreate(); idle()
            // The tag is the assertion message, so a failure names the picker that came back.
            assertNull(tag, controller.get().supportFragmentManager.findFragmentByTag(tag))
        }
    }
}
