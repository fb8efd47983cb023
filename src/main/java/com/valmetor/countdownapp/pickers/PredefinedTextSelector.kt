/*
 * Shows a bottom sheet that lists text choices in a vertical container and marks the row at
 * selectedTextIndex with an icon. display() adds the sheet only when no fragment with its tag is
 * present. A tap on a row passes the text and its index to the callback and closes the sheet.
 * Unlike the other pickers, the callback has no dismissal method, so closing without a choice
 * reports nothing.
 */
package com.valmetor.countdownapp.pickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.valmetor.countdownapp.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.stream.IntStream

class PredefinedTextSelector : BottomSheetDialogFragment() {

    lateinit var texts: List<String>
    /**
     * -1 matches no index, so no row shows the select icon.
     */
    var selectedTextIndex = -1
    lateinit var callback: TextPickerCallback

    interface TextPickerCallback {
        fun onTextSelected(text: String, textIndex: Int)
    }

    companion object {
        private const val FRAGMENT_TAG = "predefinedTextPicker"

        fun display(
            fragmentManager: FragmentManager,
            texts: List<String>,
            callback: TextPickerCallback,
            selectedTextIndex: Int = -1
        ) {
            // The tag scan keeps a repeated call from stacking a second selector, and that call's
            // arguments are dropped.
            var fragmentExists = false

            val existingFragments = fragmentManager.fragments
            for (fragment in existingFragments) {
                if (fragment.tag?.equals(FRAGMENT_TAG) == true) {
                    fragmentExists = true
                    break
                }
            }

            if (!fragmentExists) {
                val newFragment = PredefinedTextSelector().apply {
                    this.texts = texts
                    this.selectedTextIndex = selectedTextIndex
                    this.callback = callback
                }
                newFragment.show(fragmentManager, FRAGMENT_TAG)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_text_selector, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only display() sets texts. A selector the system makes again has none, so it closes.
        if (!this::texts.isInitialized) {
            dismiss()
            return
        }

        createTexts()
    }

    private fun createTexts() {
        // Clears earlier rows so that rebuilding does not duplicate them.
        view?.findViewById<LinearLayout>(R.id.textsContainer)!!.removeAllViews()

        // Without an activity, the list stays empty.
        val context = activity ?: return
        IntStream.range(0, texts.size).forEach { i ->
            val view = context.layoutInflater.inflate(R.layout.dialog_text_selector_item, this.view?.findViewById(R.id.textsContainer), false)

            view.findViewById<TextView>(R.id.text).text = texts[i]

            // Only the selected row is changed; every other row keeps the icon visibility that the
            // item layout declares.
            if (i == selectedTextIndex) {
                view.findViewById<View>(R.id.selectIcon).visibility = View.VISIBLE
            }

            view.findViewById<ViewGroup>(R.id.container).setOnClickListener {
                // display() sets callback along with texts, so it is initialized whenever rows
                // exist.
                callback.onTextSelected(texts[i], i)
                dismiss()
            }

            this.view?.findViewById<LinearLayout>(R.id.textsContainer)!!.addView(view)
        }

    }
}
