/*
 * Shows a bottom sheet list of text rows, each with an icon, and reports which row was tapped. A
 * caller chains build(), addItem(), setCallback() and setTitle() on one instance, then calls
 * display() to show it under a fixed tag. The setters must come first, because onViewCreated reads
 * them to draw the title and rows. Tapping a row passes its text and its position in the order the
 * items were added, then closes the sheet.
 */
package com.valmetor.countdownapp.pickers

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.valmetor.countdownapp.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TextWithIconSelector: BottomSheetDialogFragment() {

    private var callback: TextAndIconPickerCallback? = null
    private var title: String? = null
    private val items = ArrayList<TextWithIcon>()
    /**
     * Only true makes display() look for an earlier sheet; false and null both skip that check, so
     * several sheets can be open at once.
     */
    private var dismissExistingDialog: Boolean? = false

    companion object {
        private const val FRAGMENT_TAG = "textIconPicker"

        fun build(dismissExistingDialog: Boolean? = false): TextWithIconSelector {
            val f = TextWithIconSelector()
            f.dismissExistingDialog = dismissExistingDialog
            return f
        }
    }

    interface TextAndIconPickerCallback {
        fun onTextSelected(text: String, textIndex: Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_text_selector, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The rows and callback are set before display(). A sheet the system makes again closes.
        if (callback == null) {
            dismiss()
            return
        }
        if (!title.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.title).text = title
        }

        // A null or empty title hides both the title view and the separator, so the list is shown
        // without a header.
        if (title.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.title).visibility = View.GONE
            view.findViewById<View>(R.id.separator).visibility = View.GONE
        }
        else {
            view.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
            view.findViewById<View>(R.id.separator).visibility = View.VISIBLE
        }

        createTexts()
    }

    /**
     * One row: the text that is shown and returned on a tap, and the drawable id for its icon.
     */
    class TextWithIcon(val text: String, val imageResourceId: Int)

    /**
     * Items are appended in order, so a row's tap index is the number of items added before it;
     * the third addItem() gives index 2.
     */
    fun addItem(textWithIcon: TextWithIcon): TextWithIconSelector {
        items.add(textWithIcon)
        return this
    }

    fun setCallback(callback: TextAndIconPickerCallback): TextWithIconSelector {
        this.callback = callback
        return this
    }

    fun setTitle(title: String?): TextWithIconSelector {
        this.title = title
        return this
    }

    fun display(fragmentManager: FragmentManager): TextWithIconSelector {
        for (fragment in fragmentManager.fragments) {
            // With dismissExistingDialog true, an earlier TextWithIconSelector under the tag is
            // closed and replaced, while a fragment of another type holding the tag stops the new
            // sheet from showing at all.
            if (fragment.tag != null && fragment.tag.equals(FRAGMENT_TAG) && (dismissExistingDialog == true)) {
                if (fragment is TextWithIconSelector) {
                    Log.d("TextSelector", "Dismiss other fragment")
                    fragment.dismiss()
                }
                else {
                    return this
                }
            }
        }
        Log.d("TextSelector", "Display new")
        this.show(fragmentManager, FRAGMENT_TAG)
        return this
    }

    private fun createTexts() {
        items.indices.forEach { itemIndex ->
            val item = items[itemIndex]

            // The container is passed only so the row gets layout params; it is not attached here,
            // and addView below adds the rows in item order.
            val textLayout = LayoutInflater.from(this.context).inflate(R.layout.text_with_icon_selector_item, view?.findViewById(R.id.textsContainer), false)
            textLayout.findViewById<TextView>(R.id.text).text = item.text
            Glide.with(textLayout.findViewById<ImageView>(R.id.icon)).load(item.imageResourceId).into(textLayout.findViewById(R.id.icon))

            textLayout.findViewById<ConstraintLayout>(R.id.container).setOnClickListener() {
                // itemIndex is captured separately for each row, so each listener reports its own
                // position.
                this@TextWithIconSelector.callback?.onTextSelected(item.text, itemIndex)
                this.dismiss()
            }

            view!!.findViewById<LinearLayout>(R.id.textsContainer).addView(textLayout)
        }
    }
}
