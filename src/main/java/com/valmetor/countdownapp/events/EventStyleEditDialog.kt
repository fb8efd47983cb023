/*
 * A full-screen dialog for editing one event's visual style. It shows a live preview of the
 * event's swipe item above a list of style boxes, one per entry of EventStyles.allStylesOrdered.
 * Tapping a box opens a color, font or slider picker, and the picker's callback writes the new
 * value straight into event.style, then redraws that box and the preview. Edits reach the database
 * only when Done is pressed, which saves the event and notifies the callback; Cancel only
 * dismisses. The dialog has to be opened through display(), which loads the event and attaches the
 * callback before show().
 */
package com.valmetor.countdownapp.events

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.dataintermediaries.DatabaseHelper
import com.valmetor.countdownapp.pickers.FontPicker
import com.valmetor.countdownapp.pickers.PredefinedColorPicker
import com.valmetor.countdownapp.pickers.SliderPicker
import com.valmetor.countdownapp.premium.PremiumHelper
import com.valmetor.countdownapp.premium.PremiumInfoDialogFragment
import com.valmetor.countdownapp.utils.ResourceIdUtils
import com.google.android.material.button.MaterialButton

class EventStyleEditDialog : DialogFragment() {

    /**
     * Fired after the Done button has tried to save the event, so the host can reload its own
     * copy.
     */
    interface EventStyleEditCallback {
        fun onStyleChanged()
    }

    /**
     * Set by display() before show(). It is a plain property, so it is not restored when the
     * fragment is recreated.
     */
    var callback: EventStyleEditCallback? = null
    /**
     * The event being edited. Every picker callback changes this object in place.
     */
    var event: Event? = null
    /**
     * Maps each style to its inflated box view, so updateSingleStyleBox can find and redraw one
     * box. Rebuilding the boxes replaces the entry for each key.
     */
    var styleBoxes = HashMap<EventStyleBase, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme is paired with onStart, which stretches the window to MATCH_PARENT in both
        // directions.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialogTransparentSystemBars)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_event_style_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The event lives only in a property set by display() and is never written to
        // savedInstanceState, so a recreated dialog closes here.
        val event = this.event ?: return dismiss()

        val containerSwipeItem = view.findViewById<ConstraintLayout>(R.id.container)
        // Fills the preview's content first. The next call applies the current style, and later
        // edits only re-run the styling step through updateSwipeItemPreviewStyle.
        EventSwipeItemHelper.setDataOfSwipeItem(containerSwipeItem, event)
        EventSwipeItemHelper.applyStyleOfSwipeItem(view.findViewById<ConstraintLayout>(R.id.container), event)

        // Runs here because both helpers look up children of view, which is only non-null once
        // onCreateView has returned.
        createStyleBoxes()
        setUpButtons()
    }

    private fun setUpButtons() {
        val doneButton = view?.findViewById<MaterialButton>(R.id.doneButton)
        doneButton!!.setOnClickListener {

            // The save is skipped if the fragment is detached or has no event, but the callback
            // and dismissal still happen.
            activity?.let { act ->
                event?.let {
                    DatabaseHelper.getInstance(act).insertOrUpdateEvent(it)
                }
            }
            callback?.onStyleChanged()
            dismissDialog()
        }

        val cancelButton = view?.findViewById<MaterialButton>(R.id.cancelButton)!!
        cancelButton.setOnClickListener {
            dismissDialog()
        }
    }

    private fun createStyleBoxes() {

        val containerLn = view?.findViewById<LinearLayout>(R.id.styleBoxesContainer)!!
        // Clears earlier boxes so that a repeated call does not add duplicates.
        containerLn.removeAllViews()

        val activity = activity

        if (activity != null) {
            // A separator goes before every box except the first, so n styles give n boxes and n-1
            // separators. For three styles the order is box, separator, box, separator, box.
            EventStyles.allStylesOrdered.forEachIndexed { index, style ->
                if (index != 0) {
                    val separatorView = LayoutInflater.from(activity)
                        .inflate(R.layout.style_box_separator, view?.findViewById<ViewGroup>(R.id.styleBoxesContainer), false)

                    view?.findViewById<LinearLayout>(R.id.styleBoxesContainer)!!.addView(separatorView)
                }

                val styleBox = LayoutInflater.from(activity)
                    .inflate(R.layout.style_box_text, view?.findViewById<ViewGroup>(R.id.styleBoxesContainer), false)

                view?.findViewById<LinearLayout>(R.id.styleBoxesContainer)!!.addView(styleBox)
                styleBoxes[style] = styleBox
            }
        }

        // Also runs when there is no activity. In that case styleBoxes has no views for the
        // styles, so each update returns early.
        updateAllStyleBoxes()
    }

    private fun updateAllStyleBoxes() {
        EventStyles.allStylesOrdered.forEach {
            updateSingleStyleBox(it)
        }
    }

    /**
     * Redraws one box: its title and icon, then either the premium lock or the current value plus
     * a click listener that opens the matching picker. Picker callbacks call it again, so the
     * shown value and the picker's starting value follow the latest edit.
     */
    fun updateSingleStyleBox(style: EventStyleBase) {
        val activity = activity ?: return
        val view = styleBoxes[style] ?: return
        view.findViewById<TextView>(R.id.title).text = style.displayName
        view.findViewById<ImageView>(R.id.icon).setImageResource(style.icon)

        // A premium style for a non-premium user hides the value, shows the warning icon, and
        // makes the box open the premium info dialog instead of a picker.
        if (style.requirePremium && !PremiumHelper.isUserPremium(activity)) {
            view.findViewById<TextView>(R.id.value).visibility = View.GONE
            view.findViewById<ImageView>(R.id.premiumWarning).visibility = View.VISIBLE

            view.findViewById<ConstraintLayout>(R.id.boxContainer).setOnClickListener {
                PremiumInfoDialogFragment.display(activity.supportFragmentManager)
            }
        }
        else {
            view.findViewById<TextView>(R.id.value).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.premiumWarning).visibility = View.GONE
            // Without an event, the box keeps its title and icon but gets no value or picker
            // listener.
            val event = event ?: return

            if (style == EventStyles.TextColor || style == EventStyles.MaskColor) {
                // Both color styles offer the palette built from TextColor's input values.
                val predefinedColors = EventStyles.TextColor.convertInputValuesArrayToStringArray()
                val initialValue = when (style) {
                    EventStyles.TextColor -> event.style.textColor ?: EventStyles.TextColor.default
                    EventStyles.MaskColor -> event.style.maskColor ?: EventStyles.MaskColor.default
                    else -> event.style.textColor ?: EventStyles.TextColor.default
                }
                // Colors are stored as strings. The cast throws if the stored value or the default
                // is anything else.
                view.findViewById<TextView>(R.id.value).text = initialValue as String
                view.findViewById<ConstraintLayout>(R.id.boxContainer).setOnClickListener {
                    // The starting index is the current color's position in the palette, or -1
                    // when the stored color is not one of the palette entries.
                    PredefinedColorPicker.display(activity.supportFragmentManager, predefinedColors, object : PredefinedColorPicker.ColorPickerCallback {
                        override fun onColorSelected(color: String, index: Int) {
                            when (style) {
                                EventStyles.TextColor -> { event.style.textColor = color }
                                EventStyles.MaskColor -> { event.style.maskColor = color }
                            }
                            updateSingleStyleBox(style)
                            updateSwipeItemPreviewStyle()
                        }

                        override fun onDismissed() { }
                    }, predefinedColors.indexOf(initialValue))
                }
            }
            else if (style == EventStyles.TitleFont) {
                // A stored font is kept as a string and turned back into a resource id here. With
                // no stored font, the style's default id is used.
                val storedFont = event.style.titleFont?.let { ResourceIdUtils.convertFontStringToResourceId(it) } ?: EventStyles.TitleFont.default as Int
                view.findViewById<TextView>(R.id.value).text = EventStyles.TitleFont.getDisplayName(storedFont)
                view.findViewById<ConstraintLayout>(R.id.boxContainer).setOnClickListener {
                    // The picker receives the font list and the index of the current font in
                    // getResourceIdsList(), which is -1 if that font is not in the list.
                    FontPicker.display(activity.supportFragmentManager, object : FontPicker.FontPickerCallback {
                        override fun onFontSelected(fontResourceId: Int, index: Int) {
                            event.style.titleFont = ResourceIdUtils.convertFontResourceIdToString(fontResourceId)
                            updateSingleStyleBox(style)
                            updateSwipeItemPreviewStyle()
                        }

                        override fun onDismissed() { }
                    }, EventStyles.TitleFont.inputValues, EventStyles.TitleFont.getResourceIdsList().indexOf(storedFont))
                }
            }
            else if (style == EventStyles.TitleTextSize || style == EventStyles.DateTextSize || style == EventStyles.CounterTextSize) {
                // The three text sizes share one picker path. Each reads its own field and falls
                // back to its own default when the field is null.
                val storedValue = when (style) {
                    EventStyles.TitleTextSize -> event.style.titleTextSize ?: EventStyles.TitleTextSize.default
                    EventStyles.DateTextSize -> event.style.dateTextSize ?: EventStyles.DateTextSize.default
                    EventStyles.CounterTextSize -> event.style.counterTextSize ?: EventStyles.CounterTextSize.default
                    else -> event.style.titleTextSize ?: EventStyles.TitleTextSize.default
                }

                // The value is truncated for display, so a size of 18.7 is shown as "18".
                view.findViewById<TextView>(R.id.value).text = (storedValue as Float).toInt().toString()
                view.findViewById<ConstraintLayout>(R.id.boxContainer).setOnClickListener {
                    // The style's first two inputValues and the stored size are passed to
                    // SliderPicker. Each reported value is written into the event right away and
                    // redraws the box and preview.
                    SliderPicker.display(activity.supportFragmentManager, object : SliderPicker.SliderPickerCallback {
                        override fun onSliderValueChanged(newValue: Float) {
                            when(style) {
                                EventStyles.TitleTextSize -> {
                                    event.style.titleTextSize = newValue
                                }
                                EventStyles.DateTextSize -> {
                                    event.style.dateTextSize = newValue
                                }
                                EventStyles.CounterTextSize -> {
                                    event.style.counterTextSize = newValue
                                }
                            }

                            updateSingleStyleBox(style)
                            updateSwipeItemPreviewStyle()
                        }

                        override fun onDismissed() { }
                    }, style.inputValues[0] as Float, style.inputValues[1] as Float, storedValue)
                }
            }
            else if (style == EventStyles.MaskAlpha) {
                val storedValue = event.style.maskAlpha ?: EventStyles.MaskAlpha.default
                // Shown with two decimals using the default locale, so 0.5 appears as "0.50".
                view.findViewById<TextView>(R.id.value).text = String.format("%.2f", storedValue)
                view.findViewById<ConstraintLayout>(R.id.boxContainer).setOnClickListener {
                    SliderPicker.display(activity.supportFragmentManager, object : SliderPicker.SliderPickerCallback {
                        override fun onSliderValueChanged(newValue: Float) {
                            event.style.maskAlpha = newValue
                            updateSingleStyleBox(style)
                            updateSwipeItemPreviewStyle()
                        }

                        override fun onDismissed() { }
                    }, style.inputValues[0] as Float, style.inputValues[1] as Float, storedValue as Float, true, true)
                }
            }

        }
    }

    fun updateSwipeItemPreviewStyle() {
        val event = this.event ?: return
        // The !! throws if this runs after the dialog's view has been destroyed.
        EventSwipeItemHelper.applyStyleOfSwipeItem(view?.findViewById<ViewGroup>(R.id.container)!!, event)
    }

    fun dismissDialog() {
        dismiss()
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // The size is set in onStart because the dialog's window exists by then, and this
            // makes the dialog fill the screen.
            dialog.window?.setLayout(width, height)
        }
    }

    companion object {

        private const val logTag = "EventStyleEdit"
        private const val FRAGMENT_TAG = "EventStyleEditDialog"

        /**
         * Returns null without creating anything if a fragment with this tag is already
         * registered, so a second tap cannot stack two editors. The event is read from the
         * database on the calling thread. If no event is found, the dialog dismisses itself in
         * onViewCreated.
         */
        fun display(context: Context, fragmentManager: FragmentManager, eventId: Int, callback: EventStyleEditCallback?) : EventStyleEditDialog? {
            val fragments = fragmentManager.fragments
            for (fragment in fragments) {
                // Only fragments registered under FRAGMENT_TAG count, which is the tag passed to
                // show() below.
                if ((fragment.tag != null) && fragment.tag.equals(FRAGMENT_TAG)) {
                    return null
                }
            }

            val dialogFragment = EventStyleEditDialog()
            dialogFragment.callback = callback

            val dbHelper = DatabaseHelper.getInstance(context)
            dialogFragment.event = dbHelper.getEventById(eventId)

            dialogFragment.show(fragmentManager, FRAGMENT_TAG)
            return dialogFragment
        }

    }

}
