/*
 * A dialog fragment opened through display and widened to full screen width when it starts.
 * Pressing upgrade passes the host activity to the purchase flow and closes the dialog straight
 * away.
 */
package com.valmetor.countdownapp.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.valmetor.countdownapp.databinding.DialogPremiumInfoBinding
import com.valmetor.countdownapp.inapp.InAppHelper

/**
 * Lists the premium features; the upgrade button starts the purchase through InAppHelper.
 */
class PremiumInfoDialogFragment : DialogFragment() {

    companion object {
        private const val FRAGMENT_TAG = "premiumInfoDialog"

        fun display(fragmentManager: FragmentManager) {
            // The tag check opens no second copy while one is already added to the manager.
            if (fragmentManager.fragments.none { it.tag == FRAGMENT_TAG }) {
                PremiumInfoDialogFragment().show(fragmentManager, FRAGMENT_TAG)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only by onStart, so the width is set here rather than at creation.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogPremiumInfoBinding.inflate(inflater, container, false)
        binding.upgradeButton.setOnClickListener {
            InAppHelper.purchasePremium(requireActivity())
            // The dialog closes right after the purchase starts, so it never waits for the
            // purchase result.
            dismiss()
        }
        return binding.root
    }
}
