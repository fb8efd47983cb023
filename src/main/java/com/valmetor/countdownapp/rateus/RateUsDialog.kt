/*
 * Shows a five-star rating prompt as a dialog and saves the user's answer as a RateUsStatus
 * through PrefsManager. display adds the dialog only when none with its tag is attached.
 * onViewCreated wires the stars first and then the buttons, and both share selectedStarIndex. On
 * the rate button, a rating above 3 opens the store through RateHelper and closes the dialog; a
 * lower rating keeps the dialog open and swaps in the feedback panel. The cancel buttons save
 * SHOW_NEVER and the later button saves LATER.
 */
package com.valmetor.countdownapp.rateus

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.analytics.AnalyticsManager
import com.valmetor.countdownapp.dataintermediaries.PrefsManager
import com.google.android.material.button.MaterialButton

class RateUsDialog : DialogFragment() {

    /**
     * Filled in child order from starsContainer, so each list index matches the index its
     * StarClickListener was built with.
     */
    val stars = ArrayList<ImageView>()
    /**
     * -1 means no star is picked yet; the rate button then shows the error text instead of saving
     * anything.
     */
    var selectedStarIndex = -1

    companion object {
        private const val FRAGMENT_TAG = "rateUsDialog"
        private const val logTag = FRAGMENT_TAG

        /**
         * Checks the attached fragments for FRAGMENT_TAG, so calling this again while the dialog
         * is up does not stack a second copy.
         */
        fun display(fragmentManager: FragmentManager) {
            val exists = fragmentManager.fragments.any { fragment ->
                fragment.tag?.equals(FRAGMENT_TAG) ?: false
            }
            if (!exists) {
                RateUsDialog().show(fragmentManager, FRAGMENT_TAG)
            }
        }
    }


    /**
     * The window is sized here, once the dialog exists, so it spans the screen width while its
     * height fits the content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,//Width
            ViewGroup.LayoutParams.WRAP_CONTENT,//Height
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_rate_us, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpStars()
        setUpButtons()
    }

    /**
     * Example: clicking star index 2 tints indices 0 to 2 with the highlight and 3 to 4 light
     * gray, stores 2 and enables the rate button; the fixed upper bound 4 expects exactly five
     * stars.
     */
    inner class StarClickListener(private val starIndex: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            for (i in 0..starIndex) {
                stars[i].imageTintList = ColorStateList.valueOf("#FCE303".toColorInt())
            }
            for (i in starIndex + 1..4) {
                stars[i].imageTintList = ColorStateList.valueOf(Color.LTGRAY)
            }
            selectedStarIndex = starIndex
            view?.findViewById<MaterialButton>(R.id.rateButton)?.isEnabled = true
        }

    }

    /**
     * Runs once per child of starsContainer and casts each child to ImageView, so the container
     * must hold only ImageViews.
     */
    private fun setUpStars() {
        for (i in 0..((view?.findViewById<LinearLayout>(R.id.starsContainer)?.childCount
            ?: 1) - 1)) {
            stars.add(
                ((view?.findViewById<LinearLayout>(R.id.starsContainer)
                    ?: LinearLayout(activity)).getChildAt(i) as ImageView)
            )
            stars[i].setOnClickListener(StarClickListener(i))
        }
    }

    private fun setUpButtons() {

        view?.findViewById<MaterialButton>(R.id.rateButton)?.setOnClickListener {
            if (selectedStarIndex == -1) {
                view?.findViewById<TextView>(R.id.errorText)?.visibility = View.VISIBLE
            } else {
                PrefsManager.setRateStatus(RateUsStatus.ALREADY_RATED)
                // Turns the zero-based index into a 1 to 5 rating; index 3 gives 4, which takes
                // the store branch.
                val rating = selectedStarIndex + 1
                if (rating > 3) {
                    Log.d(
                        logTag,
                        "Package Name: ${if (activity != null) requireActivity().packageName else "com.valmetor.countdownapp"}"
                    )
                    // finally dismisses the dialog whether or not the store launch throws.
                    try {
                        if (activity != null) RateHelper.goToMarket(activity!!)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    } finally {
                        dismiss()
                    }
                } else {
                    // The dialog stays open and switches to the feedback panel, whose buttons do
                    // the dismissing.
                    if (view != null) {
                        view?.findViewById<ConstraintLayout>(R.id.rateContainer)?.visibility =
                            View.GONE
                        view?.findViewById<ConstraintLayout>(R.id.feedbackContainer)?.visibility =
                            View.VISIBLE
                    }
                }
                // Runs for both branches, after the status has been saved.
                AnalyticsManager.rateClicked(rating, PrefsManager.getSessionCount())
            }
        }

        view?.findViewById<MaterialButton>(R.id.cancelButton)?.setOnClickListener {
            PrefsManager.setRateStatus(RateUsStatus.SHOW_NEVER)
            dismiss()
        }

        view?.findViewById<MaterialButton>(R.id.laterButton)?.setOnClickListener {
            PrefsManager.setRateStatus(RateUsStatus.LATER)
            dismiss() // dismiss the dialog view.
        }

        // Only dismisses, because the status was already set to ALREADY_RATED when rate was
        // pressed.
        view?.findViewById<MaterialButton>(R.id.sendButtonFeedback)?.setOnClickListener {
            dismiss()
        }

        view?.findViewById<MaterialButton>(R.id.cancelButtonFeedback)?.setOnClickListener {
            PrefsManager.setRateStatus(RateUsStatus.SHOW_NEVER)
            dismiss()
        }
    }
}
