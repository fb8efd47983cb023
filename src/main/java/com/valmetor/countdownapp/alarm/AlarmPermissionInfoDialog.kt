/*
 * A dialog fragment opened through display and widened to the screen's full width when it starts.
 * Its one button hands off to the system settings screen and then closes the dialog.
 */
package com.valmetor.countdownapp.alarm

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.valmetor.countdownapp.databinding.DialogAlarmPermissionInfoBinding

/**
 * Tells why exact alarms are needed; the button opens the system's exact-alarm setting of this app.
 */
class AlarmPermissionInfoDialog : DialogFragment() {

    companion object {
        private const val FRAGMENT_TAG = "alarmPermissionInfoDialog"

        fun display(fragmentManager: FragmentManager) {
            // Checks the fragments already added under this tag, so calling display again while a
            // copy is showing opens no second one.
            if (fragmentManager.fragments.none { it.tag == FRAGMENT_TAG }) {
                AlarmPermissionInfoDialog().show(fragmentManager, FRAGMENT_TAG)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This is done in onStart because the window exists by then. It fills the screen width and
        // lets the height follow the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogAlarmPermissionInfoBinding.inflate(inflater, container, false)
        binding.grantPermissionButton.setOnClickListener {
            // The package: URI points the settings screen at this app rather than at a list of
            // apps.
            startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:${requireContext().packageName}")))
            dismiss()
        }
        return binding.root
    }
}
