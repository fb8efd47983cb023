/*
 * Shows a dialog that lists fonts, one row per entry, with each row numbered from 1 and drawn in
 * its own typeface. The companion display() creates the picker only when the fragment manager
 * holds no fragment with its tag, and it sets the callback, the font list and the selected index
 * before show(). onViewCreated builds the rows. A tap on a usable font reports its resource ID and
 * index. A tap on a premium font the user cannot use opens the premium info dialog instead. Both
 * taps close the picker, and onDismiss then reports onDismissed().
 */
package com.valmetor.countdownapp.pickers

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.events.EventStyles
import com.valmetor.countdownapp.premium.PremiumHelper
import com.valmetor.countdownapp.premium.PremiumInfoDialogFragment

class FontPicker : DialogFragment() {

    var fontResourceIds: List<Any> = emptyList() // List of font resource IDs
    /**
     * Index into fontResourceIds whose row gets the check mark; the default -1 matches no index,
     * so no row is marked.
     */
    var selectedFontIndex: Int = -1
    /**
     * Only display() sets this, so it stays null in a picker the system recreates, and
     * onViewCreated closes such a picker.
     */
    var callback: FontPickerCallback? = null


    companion object {
        private const val FRAGMENT_TAG = "fontPickerDialog"

        fun display(fragmentManager: FragmentManager,
                    callback: FontPickerCallback,
                    fontResourceIds: List<Any>,
                    selectedFontIndex: Int = -1) {
            // Scans the manager's fragments for this tag so that a repeated call while a picker is
            // already added shows no second dialog; that call's arguments are dropped.
            var fragmentExists = false

            val existingFragments = fragmentManager.fragments
            for (fragment in existingFragments) {
                if (fragment.tag?.equals(FRAGMENT_TAG) == true) {
                    fragmentExists = true
                    break
                }
            }

            if (!fragmentExists) {
                val newFragment = FontPicker().apply {
                    this.callback = callback
                    this.fontResourceIds = fontResourceIds
                    this.selectedFontIndex = selectedFontIndex
                }
                newFragment.show(fragmentManager, FRAGMENT_TAG)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_font_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only display() sets the callback and fonts. A picker the system makes again closes.
        if (callback == null) {
            dismiss()
            return
        }

        // Logic to display font picker items

        createRows()
    }

    private fun createRows() {
        val rowsContainer = view?.findViewById<LinearLayout>(R.id.rowsContainer)
        // Clears earlier rows so that building again does not duplicate them; the view must
        // already exist, or the !! throws.
        rowsContainer!!.removeAllViews()

        // Without an attached activity, no rows are built and the dialog stays empty.
        val context = activity ?: return
        fontResourceIds.forEachIndexed { index, font ->
            val fontResId = font as Int
            // Shown numbers are one-based, so index 0 is labelled 1.
            val rowNumber = index + 1
            val isPremiumFont = EventStyles.TitleFont.isFontPremium(fontResId)

            val row: View

            // Premium fonts are only selectable for premium users; others see the premium info instead
            if (isPremiumFont && !PremiumHelper.isUserPremium(context)) {
                row = LayoutInflater.from(context).inflate(R.layout.dialog_font_picker_row_premium, view?.findViewById(R.id.rowsContainer), false)

                row.findViewById<TextView>(R.id.numText).text = rowNumber.toString()
                row.findViewById<TextView>(R.id.fontDisplayName).text =
                    EventStyles.TitleFont.getDisplayName(fontResId)

                val typeface = ResourcesCompat.getFont(
                    context,
                    fontResId
                )
                row.findViewById<TextView>(R.id.fontDisplayName).typeface = typeface

                // A locked row never shows the check mark and never calls onFontSelected. It opens
                // the premium dialog on the activity's fragment manager, and the following
                // dismiss() still leads to onDismissed().
                row.findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
                    PremiumInfoDialogFragment.display(context.supportFragmentManager)
                    dismiss()
                }
                view?.findViewById<LinearLayout>(R.id.rowsContainer)!!.addView(row)

            } else {
                row = LayoutInflater.from(context).inflate(R.layout.dialog_font_picker_row, view?.findViewById(R.id.rowsContainer), false)

                row.findViewById<TextView>(R.id.numText).text = rowNumber.toString()
                row.findViewById<TextView>(R.id.fontDisplayName).text =
                    EventStyles.TitleFont.getDisplayName(fontResId)

                val typeface = ResourcesCompat.getFont(
                    context,
                    fontResId
                )
                row.findViewById<TextView>(R.id.fontDisplayName).typeface = typeface

                // Only the row whose index equals selectedFontIndex shows the mark; for example, 2
                // marks the third row, labelled 3.
                row.findViewById<ImageView>(R.id.checkMark).visibility =
                    if (index == selectedFontIndex) View.VISIBLE else View.GONE

                row.findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
                    // Reports both the resource ID and the list position; dismiss() then triggers
                    // onDismiss, so the callback gets onFontSelected before onDismissed.
                    callback?.onFontSelected(fontResId, index)
                    dismiss()
                }
                view?.findViewById<LinearLayout>(R.id.rowsContainer)!!.addView(row)
            }
        }
    }

    /**
     * Runs on every dismissal, whether it comes from a row tap or from the dialog closing some
     * other way; with no callback set, nothing is reported.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDismissed()
    }

    interface FontPickerCallback {
        fun onFontSelected(fontResourceId: Int, index: Int)
        fun onDismissed()
    }
}
