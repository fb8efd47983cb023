/*
 * Robolectric tests of the rate-us dialog. They cover on which MainActivity sessions it appears,
 * and how the star rating chosen before the rate button decides between the store page and the
 * feedback form. They also check how the later and cancel buttons change the status kept in
 * PrefsManager. Each test starts from fresh singletons, so session counts begin anew.
 */
package com.valmetor.countdownapp.rateus

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.valmetor.countdownapp.MainActivity
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.dataintermediaries.PrefsManager
import com.valmetor.countdownapp.resetAppSingletons
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RateUsDialogTest {
    @Before fun reset() = resetAppSingletons()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    /**
     * The dialog's view, or null once it is dismissed or if it was never shown.
     */
    private fun MainActivity.rateView() = (supportFragmentManager.findFragmentByTag("rateUsDialog") as DialogFragment?)?.view
    /**
     * Clicks, then lets the main looper run, so the dialog's reaction is already visible.
     */
    private fun View.click(id: Int) { findViewById<View>(id).performClick(); idle() }
    /**
     * Ratings are 1-based: star 4 is the fourth child of the stars container, at index 3.
     */
    private fun View.star(rating: Int) { findViewById<ViewGroup>(R.id.starsContainer).getChildAt(rating - 1).performClick() }

    @Test
    fun rateUsOpensOnItsSessionAndFourStarsOpenTheStorePage() {
        PrefsManager.init(RuntimeEnvironment.getApplication())
        // Two recorded sessions make this launch the third, which is the first session the loop
        // test below sees the prompt on.
        repeat(2) { PrefsManager.increaseSessionCount() }
        val activity = launch()
        val dialog = activity.rateView()!!

        // Pressing rate with no star chosen shows the error text and starts no activity.
        dialog.click(R.id.rateButton)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.errorText).visibility)
        assertNull(shadowOf(activity).nextStartedActivity)

        dialog.star(4)
        dialog.click(R.id.rateButton)
        val store = shadowOf(activity).nextStartedActivity
        // Four stars start ACTION_VIEW on the market URI for this package, store ALREADY_RATED and
        // close the dialog.
        assertEquals(Intent.ACTION_VIEW to "market://details?id=com.valmetor.countdownapp", store.action to store.dataString)
        assertEquals(RateUsStatus.ALREADY_RATED, PrefsManager.getRateStatus())
        assertNull(activity.rateView())
    }

    @Test
    fun threeStarsShowTheFeedbackForm() {
        val activity = launch()
        // Shown directly, because a first launch is not a prompt session.
        RateUsDialog.display(activity.supportFragmentManager); idle()
        val dialog = activity.rateView()!!
        dialog.star(3)
        dialog.click(R.id.rateButton)
        // Three stars swap the rating panel for the feedback panel instead of leaving the app.
        assertEquals(listOf(View.GONE, View.VISIBLE),
            listOf(R.id.rateContainer, R.id.feedbackContainer).map { dialog.findViewById<View>(it).visibility })
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun promptsComeOnTheListedSessionsLaterKeepsRateUsAndCancelStopsIt() {
        // Fifteen launches in a row, each counting as one session. The two lists record which
        // sessions showed each prompt.
        val rateSessions = mutableListOf<Int>()
        val premiumSessions = mutableListOf<Int>()
        for (session in 1..15) {
            val activity = launch()
            if (activity.supportFragmentManager.findFragmentByTag("premiumInfoDialog") != null) premiumSessions += session
            // Sessions without the rate dialog need no button press.
            val rate = activity.rateView() ?: continue
            rateSessions += session
            // the first prompt is put off, the second refused
            rate.click(if (rateSessions.size == 1) R.id.laterButton else R.id.cancelButton)
        }
        // Later moves the rate prompt from session 3 to session 8. Cancel at 8 stores SHOW_NEVER,
        // so it does not come back through session 15. The premium prompt keeps its own sessions,
        // 2, 6 and 12.
        assertEquals(listOf(3, 8), rateSessions)
        assertEquals(RateUsStatus.SHOW_NEVER, PrefsManager.getRateStatus())
        assertEquals(listOf(2, 6, 12), premiumSessions)
    }
}
