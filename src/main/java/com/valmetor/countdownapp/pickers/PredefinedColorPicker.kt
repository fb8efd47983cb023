/*
 * Shows a bottom sheet of color swatches in a flexbox, one per color string, each tinted with the
 * parsed color. display() adds the sheet only when no fragment with its tag is present. A tap on a
 * swatch reports the original string and its index, then closes the sheet, and onDismiss then
 * reports onDismissed().
 */
package com.valmetor.countdownapp.pickers

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.valmetor.countdownapp.R
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.stream.IntStream

/**
 * Bottom sheet of color swatches. display() sets colors, selectedColorIndex and callback before
 * show(); a picker the system makes again has neither lateinit field, so it closes.
 */
class PredefinedColorPicker : BottomSheetDialogFragment() {

    /**
     * Each entry must be a string that Color.parseColor accepts, such as "#FF0000" for opaque red;
     * any other string makes the parse throw IllegalArgumentException while the swatches are
     * built.
     */
    lateinit var colors: List<String>
    /**
     * -1 matches no index, so no swatch shows its indicator.
     */
    var selectedColorIndex = -1
    lateinit var callback: ColorPickerCallback

    interface ColorPickerCallback {
        fun onColorSelected(color: String, index: Int)
        fun onDismissed()
    }

    companion object {
        private const val FRAGMENT_TAG = "predefinedColorPicker"

        fun display(
            fragmentManager: FragmentManager,
            colors: List<String>,
            callback: ColorPickerCallback,
            selectedColorIndex: Int = -1
        ) {
            // A call while a picker with this tag is already added shows nothing, and its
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
                val newFragment = PredefinedColorPicker().apply {
                    this.colors = colors
                    this.selectedColorIndex = selectedColorIndex
                    this.callback = callback
                }
                newFragment.show(fragmentManager, FRAGMENT_TAG)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_color_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only colors is checked, because display() sets callback together with it.
        if (!this::colors.isInitialized) {
            dismiss()
            return
        }

        // Logic to display color items

        createColors()
    }

    private fun createColors() {
        val pickColorFlexbox = view?.findViewById<FlexboxLayout>(R.id.pickColorFlexbox)
        pickColorFlexbox!!.removeAllViews()

        // Without an activity, no swatches are built.
        val context = activity ?: return
        IntStream.range(0, colors.size).forEach { i ->
            val view = context.layoutInflater.inflate(R.layout.dialog_color_picker_item, this.view?.findViewById(R.id.pickColorFlexbox), false)

            view.findViewById<View>(R.id.fill).backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(colors[i]))

            if (i == selectedColorIndex) {
                view.findViewById<View>(R.id.selectionIndicator).visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the indicator's space, so every item is laid
                // out the same way whether it is selected or not.
                view.findViewById<View>(R.id.selectionIndicator).visibility = View.INVISIBLE
            }

            view.findViewById<ViewGroup>(R.id.container).setOnClickListener {
                // Passes the string from colors rather than the parsed int, so callers get back
                // the value they supplied.
                callback.onColorSelected(colors[i], i)
                dismiss()
            }

            this.view?.findViewById<FlexboxLayout>(R.id.pickColorFlexbox)!!.addView(view)
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A recreated picker has no callback, so this check lets its self-dismissal skip the call
        // instead of throwing UninitializedPropertyAccessException.
        if (this::callback.isInitialized) callback.onDismissed()
    }
}
