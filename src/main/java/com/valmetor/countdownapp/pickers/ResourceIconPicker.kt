/*
 * Shows a bottom sheet grid of drawable icons and reports the one the user taps. The companion
 * display() builds the picker, hands it the callback, the list of drawable ids and the index to
 * mark, then shows it under a fixed tag. onViewCreated then fills the FlexboxLayout from that
 * list. A tap passes the drawable id, turned into a string by ResourceIdUtils, plus its position
 * in the list to the callback, and then closes the sheet.
 */
package com.valmetor.countdownapp.pickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.utils.ResourceIdUtils
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ResourceIconPicker: BottomSheetDialogFragment() {

    var callback: IconPickerCallback? = null
    /**
     * Position in icons whose selection indicator is shown; the default -1 matches no index, so no
     * icon is marked.
     */
    var selectedIconIndex: Int = -1
    /**
     * Set only by display(); onViewCreated checks isInitialized before createIcons reads it.
     */
    lateinit var icons: List<Int>

    companion object {
        private const val FRAGMENT_TAG = "resourceIconPicker"

        fun display(fragmentManager: FragmentManager, callback: IconPickerCallback, selectedIconIndex: Int = -1, icons: List<Int> = listOf(
            R.drawable.widget_icon_sun,
            R.drawable.widget_icon_birthday_001,
            R.drawable.widget_icon_christmas_0001,
            R.drawable.widget_icon_christmas_tree,
            R.drawable.widget_icon_cupcake,
            R.drawable.widget_icon_gift_001,
            R.drawable.widget_icon_heart_0001,
            R.drawable.widget_icon_heart_0002,
            R.drawable.widget_icon_holiday_0001,
            R.drawable.widget_icon_holiday_0002,
            R.drawable.widget_icon_mexico_drink,
            R.drawable.widget_icon_mexico_hat,
            R.drawable.widget_icon_santa_0002,
            R.drawable.widget_icon_santa_0001,
            R.drawable.widget_icon_snowman_0001,
            R.drawable.widget_icon_van,
            R.drawable.widget_icon_wine,
        )) {
            lateinit var f: ResourceIconPicker
            // If any fragment with this tag is already attached, nothing new is shown, so two
            // quick calls open one picker and the second call's callback and icons are dropped.
            for (fragment in fragmentManager.fragments) {
                if (fragment.tag != null && fragment.tag.equals("resourceIconPicker")) {
                    return
                }
            }

            ResourceIconPicker().apply {
                f = this
                this.callback = callback
                this.selectedIconIndex = selectedIconIndex
                this.icons = icons
            }
            f.show(fragmentManager, "resourceIconPicker")
            return
        }
    }

    interface IconPickerCallback {
        fun onIconPicked(icon: String, index: Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_resource_icon_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only display() sets icons. A picker the system makes again has none, so it closes.
        if (!this::icons.isInitialized) {
            dismiss()
            return
        }
        createIcons()
    }

    private fun createIcons() {
        // Cleared first so that a repeated call does not add a second set of items.
        view!!.findViewById<FlexboxLayout>(R.id.pickIconFlexbox).removeAllViews()

        // With no activity no items are inflated, and the sheet stays empty.
        activity?.let {
            for (iconIndex in icons.indices) {
                val color = it.layoutInflater.inflate(R.layout.dialog_resource_icon_picker_item, view?.findViewById(R.id.pickColorFlexbox), false)
                Glide.with(color.findViewById<ImageView>(R.id.iconPreview)).load(icons[iconIndex]).into(color.findViewById(R.id.iconPreview))

                if (iconIndex == selectedIconIndex) {
                    color.findViewById<View>(R.id.selectionIndicator).visibility = View.VISIBLE
                }
                else {
                    // INVISIBLE, not GONE, keeps the indicator's space, so marked and unmarked
                    // items take the same room.
                    color.findViewById<View>(R.id.selectionIndicator).visibility = View.INVISIBLE
                }

                color.findViewById<ViewGroup>(R.id.container).setOnClickListener() {
                    // The index sent is the list position, for example 2 for the third drawable in
                    // the default list, the same numbering selectedIconIndex is compared against.
                    callback?.onIconPicked(ResourceIdUtils.convertResourceIdToString(icons[iconIndex]), iconIndex)
                    dismiss()
                }

                view!!.findViewById<FlexboxLayout>(R.id.pickIconFlexbox).addView(color)
            }
        }
    }
}
