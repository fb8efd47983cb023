/*
 * Checks that a launch made while exact alarms are not allowed opens the
 * "alarmPermissionInfoDialog" sheet. Its grant button must start the system screen that requests
 * exact alarms for this package. Once the ShadowAlarmManager allows exact alarms, a fresh launch
 * must not show the sheet.
 */
package com.valmetor.countdownapp.alarm

import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import com.valmetor.countdownapp.MainActivity
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.resetAppSingletons
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class AlarmPermissionInfoDialogTest {
    @Before fun reset() = resetAppSingletons()

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun launchWithoutExactAlarmsOpensTheInfoWhoseButtonOpensTheSystemSetting() {
        // This flag is static on ShadowAlarmManager, so it is set before building the activity
        // that checks it during startup.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val activity = launch()
        val dialog = activity.supportFragmentManager.findFragmentByTag("alarmPermissionInfoDialog") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.grantPermissionButton).performClick()

        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM to "package:com.valmetor.countdownapp",
            settings.action to settings.dataString)

        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        assertNull(launch().supportFragmentManager.findFragmentByTag("alarmPermissionInfoDialog"))
    }
}
