/*
 * Robolectric tests of the premium gate. They launch MainActivity or the widget configuration
 * screen, drive the premium info dialog, the event style dialog and its font picker, and check
 * which boxes and rows are locked before and after a purchase. Every test starts from
 * resetAppSingletons. Every interaction is followed by idle(), so posted fragment transactions and
 * clicks have run before the next lookup by tag. A purchase is produced by reaching into
 * InAppHelper's connector and calling its listener. After that, the screens already open and any
 * dialogs opened afresh must show everything unlocked.
 */
package com.valmetor.countdownapp.premium

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.slider.Slider
import com.valmetor.countdownapp.MainActivity
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.dataintermediaries.DatabaseHelper
import com.valmetor.countdownapp.dataintermediaries.PrefsManager
import com.valmetor.countdownapp.events.EventStyleEditDialog
import com.valmetor.countdownapp.inapp.InAppHelper
import com.valmetor.countdownapp.resetAppSingletons
import com.valmetor.countdownapp.storeEvent
import com.valmetor.countdownapp.widget.CountdownWidgetConfigureActivity
import com.valmetor.countdownapp.widget.SmallCountdownWidget
import com.valmetor.countdownapp.widget.WidgetMeta
import games.moisoni.google_iab.BillingEventListener
import games.moisoni.google_iab.models.PurchaseInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    @Before fun reset() = resetAppSingletons()

    /**
     * Runs everything queued on the main looper. Dialogs appear through fragment transactions, so
     * without this the tag lookups below would not find them yet.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Creates, starts and resumes MainActivity, then idles so any dialog it posts on start is
     * already showing.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    /**
     * Null when the premium info dialog is not showing, which lets callers assert on its absence.
     */
    private fun FragmentActivity.premiumInfo() = supportFragmentManager.findFragmentByTag("premiumInfoDialog") as DialogFragment?
    private fun ViewGroup.children() = (0 until childCount).map { getChildAt(it) }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * One session recorded before launch makes this launch the second. The rate test also lists
     * the second session as a premium prompt session, so the dialog opens by itself.
     */
    @Test
    fun premiumInfoOnItsSessionListsTheFeaturesAndUpgradeIsAnsweredUnpaid() {
        PrefsManager.init(RuntimeEnvironment.getApplication())
        PrefsManager.increaseSessionCount()
        val activity = launch()
        val dialog = activity.premiumInfo()!!.requireView()
        // Only shown feature rows count, and exactly five of the container's children must be
        // visible.
        assertEquals(5, dialog.findViewById<ViewGroup>(R.id.featuresContainer).children().count { it.isShown })

        dialog.findViewById<View>(R.id.upgradeButton).performClick(); idle()
        // The test reads the billing outcome from InAppHelper's log tag, then checks that the user
        // is still not premium.
        assertTrue(ShadowLog.getLogsForTag("InAppHelper").any { it.msg == "Billing Error: PURCHASE_NOT_PAID" })
        assertFalse(PremiumHelper.isUserPremium(activity))
    }

    /**
     * Walks one free user through the widget configuration screen, the style boxes and the font
     * picker, then fires a purchase and checks each of them again.
     */
    @Test
    fun stylesFontsAndWidgetTypesStayLockedForAFreeUserAndOpenOncePaid() {
        val activity = launch()
        val event = storeEvent(activity, "Party", 86_400_000L)
        // The screen opens on the stored type, so a free user is offered the upgrade bar instead
        // of a save button.
        val widget = configurePremiumWidgetType(event.id)
        val upgradeBar = widget.findViewById<View>(R.id.bottomUpgradeButtonContainer)
        assertEquals(View.VISIBLE, upgradeBar.visibility)
        widget.findViewById<View>(R.id.upgradeButton).performClick(); idle()
        assertNotNull(widget.premiumInfo())
        // A free user has four locked style boxes and seven locked fonts out of ten. Each helper
        // also checks that a tap on a locked entry opens the premium info.
        assertEquals(listOf("Date Text Size", "Counter Text Size", "Mask Color", "Mask Alpha"), lockedStyles(activity, event.id))
        assertEquals(listOf("Balsamiq Sans", "Bebas Neue", "Dancing Script", "Irish Grover", "Kanit", "Lobster", "Rampart One"),
            lockedFonts(activity, event.id))

        // only a test may make the billing stand-in answer paid
        val connector = InAppHelper::class.java.getDeclaredField("mBillingConnector").apply { isAccessible = true }.get(null)!!
        // The connector is a static field of InAppHelper, hence get(null). Its private listener is
        // the callback the billing library calls once a purchase completes.
        val listener = connector.javaClass.getDeclaredField("listener").apply { isAccessible = true }.get(connector) as BillingEventListener
        // Reporting the premium_one_time product as purchased is what the next assertion relies on
        // to see the user as premium.
        listener.onProductsPurchased(mutableListOf(PurchaseInfo("premium_one_time", activity.packageName)))

        assertTrue(PremiumHelper.isUserPremium(activity))
        // The configuration screen opened before the purchase hides its upgrade bar without being
        // reopened.
        assertEquals(View.GONE, upgradeBar.visibility)
        assertEquals(emptyList<String>(), lockedStyles(activity, event.id))
        assertEquals(emptyList<String>(), lockedFonts(activity, event.id))
        // an unlocked Mask Alpha box opens its continuous slider
        val boxes = EventStyleEditDialog.display(activity, activity.supportFragmentManager, event.id, null)!!
            .also { idle() }.requireView().findViewById<ViewGroup>(R.id.styleBoxesContainer)
        // Child 12 of the style boxes is the Mask Alpha box, and its current value reads 0.45.
        assertEquals("0.45", boxes.getChildAt(12).text(R.id.value))
        boxes.getChildAt(12).performClick(); idle()
        val slider = (activity.supportFragmentManager.findFragmentByTag("sliderPickerDialog") as DialogFragment)
            .requireView().findViewById<Slider>(R.id.slider)
        // The slider ranges from 0 to 1 and starts at the box's 0.45. A step size of 0 means it
        // has no discrete steps.
        assertEquals(listOf(0f, 1f, 0.45f, 0f), listOf(slider.valueFrom, slider.valueTo, slider.value, slider.stepSize))
    }

    /** The names of the locked style boxes; a tap on the first locked one must open the premium info. */
    private fun lockedStyles(activity: MainActivity, eventId: Int): List<String> {
        // Each call opens a fresh style dialog and dismisses it at the end, so the free-user and
        // paid-user calls do not see each other's dialogs.
        val dialog = EventStyleEditDialog.display(activity, activity.supportFragmentManager, eventId, null)!!; idle()
        // Only children with the boxContainer id are style boxes, and a box counts as locked when
        // its premium warning is shown.
        val locked = dialog.requireView().findViewById<ViewGroup>(R.id.styleBoxesContainer).children()
            .filter { it.id == R.id.boxContainer && it.findViewById<View>(R.id.premiumWarning).isShown }
        // On an empty list nothing is clicked, so the assertion then requires that no premium info
        // is open.
        locked.firstOrNull()?.performClick(); idle()
        // Dismissing the premium info right after the check keeps it from being found by the next
        // helper call.
        assertEquals(locked.isNotEmpty(), activity.premiumInfo()?.also { it.dismiss() } != null)
        dialog.dismiss(); idle()
        return locked.map { it.text(R.id.title) }
    }

    /** The names of the font picker's locked rows; a tap on the last one must open the premium info. */
    private fun lockedFonts(activity: MainActivity, eventId: Int): List<String> {
        val dialog = EventStyleEditDialog.display(activity, activity.supportFragmentManager, eventId, null)!!; idle()
        // The fifth style box opens the font picker sheet.
        dialog.requireView().findViewById<ViewGroup>(R.id.styleBoxesContainer).getChildAt(4).performClick(); idle()
        val rows = (activity.supportFragmentManager.findFragmentByTag("fontPickerDialog") as DialogFragment)
            .requireView().findViewById<ViewGroup>(R.id.rowsContainer).children()
        // The picker lists all ten fonts, locked or not.
        assertEquals(10, rows.size)
        // A locked row marks itself with the content description Premium on its check mark.
        val locked = rows.filter { it.findViewById<View>(R.id.checkMark).contentDescription == "Premium" }
        rows.last().performClick(); idle()
        // Ties the tap on the last row to the locked list: it must open the premium info exactly
        // when some font is locked.
        assertEquals(locked.isNotEmpty(), activity.premiumInfo()?.also { it.dismiss() } != null)
        dialog.dismiss(); idle()
        return locked.map { it.text(R.id.fontDisplayName) }
    }

    /** Opens the configuration of a small widget whose stored type is the premium small_0011. */
    private fun configurePremiumWidgetType(eventId: Int): CountdownWidgetConfigureActivity {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's AppWidgetManager shadow records id 7 as bound to the small provider, so
        // the configuration activity finds a bound widget for that id.
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(app, SmallCountdownWidget::class.java) }
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(7, info)
        // The stored row carries the event id and the widget type. Its other fields are empty
        // strings or zero.
        DatabaseHelper.getInstance(app).insertOrUpdateWidget(WidgetMeta(7, eventId, "", "small_0011", "", "", 0L, ""))
        // The widget id is passed in the standard EXTRA_APPWIDGET_ID extra, the same way a home
        // screen host sends it.
        val intent = Intent(app, CountdownWidgetConfigureActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        return Robolectric.buildActivity(CountdownWidgetConfigureActivity::class.java, intent).setup().get().also { idle() }
    }
}
