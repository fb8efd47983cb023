/*
 * Shows a bottom sheet with one slider and passes the user's moves to a callback as they happen.
 * display() refuses to open a second sheet under the same tag, then copies the range, start value
 * and options onto a new instance before showing it. onViewCreated configures the slider from
 * those fields, and onStart can remove the dim behind the sheet. Every dismissal, whether by the
 * OK button or otherwise, ends in onDismissed.
 */
package com.valmetor.countdownapp.pickers

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.valmetor.countdownapp.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.slider.Slider

class SliderPicker: BottomSheetDialogFragment() {

    var callback: SliderPickerCallback? = null
    var valueFrom: Float = 0f
    var valueTo: Float = 100f
    /**
     * Start position; the default -1 lies below the default range and is pulled up to valueFrom in
     * setUpSlider.
     */
    var selectedValue: Float = -1f
    /**
     * When false, setUpSlider makes the slider move in steps of 1.
     */
    var continuousSlider: Boolean = false
    var disableDialogDim: Boolean = false

    companion object {
        private const val FRAGMENT_TAG = "sliderPickerDialog"

        fun display(
            fragmentManager: FragmentManager, callback: SliderPickerCallback?, valueFrom: Float,
            valueTo: Float, selectedValue:Float = -1f, continuousSlider: Boolean = false,
            disableDialogDim: Boolean = false
          ) {
            lateinit var f: SliderPicker
            for (fragment in fragmentManager.fragments) {
                if (fragment.tag != null && fragment.tag.equals("sliderPickerDialog")) {
                    return
                }
            }

            SliderPicker().apply {
                f = this
                this.valueFrom = valueFrom
                this.valueTo = valueTo
                this.selectedValue = selectedValue
                this.callback = callback
                this.continuousSlider = continuousSlider
                this.disableDialogDim = disableDialogDim
            }
            f.show(fragmentManager, "sliderPickerDialog")
            return
        }
    }

    interface SliderPickerCallback {
        fun onSliderValueChanged(newValue: Float)
        fun onDismissed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_slider_picker, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Done after super.onStart, which shows the dialog, so the window whose dim is changed is
        // the one on screen.
        if (disableDialogDim) {
            dialog?.window?.setDimAmount(0F)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only display() sets the range and callback; they are not saved, so a picker the system
        // makes again closes.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        setUpSlider()

        val okButton = view.findViewById<ImageView>(R.id.ok_button)
        okButton.setOnClickListener {
            dismiss()
        }
    }

    private fun setUpSlider() {
        view!!.findViewById<Slider>(R.id.slider).valueFrom = valueFrom
        view!!.findViewById<Slider>(R.id.slider).valueTo = valueTo
        // The range is set before the value so the clamp matches the slider. For example, -1 with
        // range 0..100 starts at 0, and 150 starts at 100. coerceIn throws if valueFrom is greater
        // than valueTo.
        view!!.findViewById<Slider>(R.id.slider).value = selectedValue.coerceIn(valueFrom, valueTo)
        view!!.findViewById<Slider>(R.id.slider).addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                callback?.onSliderValueChanged(value)
            }
        }

        if (!continuousSlider) {
            view!!.findViewById<Slider>(R.id.slider).stepSize = 1f
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every close, including the OK button, so callers learn when the sheet is gone.
        callback?.onDismissed()
    }
}
