/*
 * Binds the home page's event list. Each card shows a title, a thumbnail loaded by Glide and a
 * live countdown, and sends taps back to MainActivity. A tap switches the stored show type to
 * swipe and opens that event in the gallery. A long press records the event id on MainActivity and
 * opens a five-item menu whose choice acts on that id. The reordering flag turns off both taps and
 * shows each card's up/down buttons, which ask MainActivity to swap neighbouring events.
 */
package com.valmetor.countdownapp.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.valmetor.countdownapp.MainActivity
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.databinding.CountdownsListCardItemBinding
import com.valmetor.countdownapp.databinding.CountdownsListLongPressInfoItemBinding
import com.valmetor.countdownapp.dataintermediaries.DatabaseHelper
import com.valmetor.countdownapp.dataintermediaries.PrefsManager
import com.valmetor.countdownapp.datetimehelper.DateTimeHelper
import com.valmetor.countdownapp.imagepicker.ImageStorageManager
import com.valmetor.countdownapp.pickers.TextWithIconSelector
import java.text.DecimalFormat

/**
 * One card per event in list order, then the long-press info row. Like CountdownsSwipeAdapter it
 * keeps the given list by reference; MainActivity.countdownSwap reorders it in place.
 */
class CountdownsListAdapter(private val mainActivity: MainActivity, var events: ArrayList<Event>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This flag is read at bind time, so a change shows only after a rebind, which
     * setReorderingMode forces.
     */
    private var reordering = false

    companion object {
        /**
         * Pads to at least two digits, so 5 becomes "05".
         */
        val df = DecimalFormat("00")

        private const val TYPE_EVENT = 0
        private const val TYPE_LONG_PRESS_INFO = 1
    }

    class CountdownViewHolder(val binding: CountdownsListCardItemBinding) : RecyclerView.ViewHolder(binding.root)

    class LongPressInfoViewHolder(binding: CountdownsListLongPressInfoItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        /**
         * Positions 0 to size-1 are events and the one after them is the info row. For example,
         * with 3 events, position 3 is the info row.
         */
        return if (position < events.size) TYPE_EVENT else TYPE_LONG_PRESS_INFO
    }

    // The info row is shown only below events.
    override fun getItemCount(): Int {
        return if (events.isEmpty()) 0 else events.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_EVENT)
            CountdownViewHolder(CountdownsListCardItemBinding.inflate(inflater, parent, false))
        else
            LongPressInfoViewHolder(CountdownsListLongPressInfoItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The info row has nothing to bind.
        if (holder !is CountdownViewHolder) return
        val e = events[position]
        val binding = holder.binding

        binding.countdownTitle.text = e.title
        // The ObjectKey signature makes Glide treat a changed imageSignature as a new image, even
        // though the file name <id>_thumbnail.png stays the same.
        Glide.with(binding.countdownThumbnail)
            .load(ImageStorageManager.getImageFile(binding.root.context, "${e.id}_thumbnail.png"))
            .signature(ObjectKey(e.imageSignature))
            .into(binding.countdownThumbnail)

        // The Chronometer only ticks; each tick writes the time left, as on the gallery page.
        binding.chronometer.setOnChronometerTickListener {
            // The time left is recomputed from the clock on each tick, so nothing builds up
            // between ticks.
            val remainingTimestamp = e.eventTime - DateTimeHelper.getTimestampNow()
            if (remainingTimestamp > 0L) {
                val remainingDays = DateTimeHelper.getRemainingTime(remainingTimestamp, DateTimeHelper.TimeUnits.DAY)
                binding.daysLeft.text = if (remainingDays == 0L) "IN A DAY" else "$remainingDays DAYS"
                it.text = "${df.format(DateTimeHelper.getRemainingTime(remainingTimestamp, DateTimeHelper.TimeUnits.HOUR))}h " +
                        "${df.format(DateTimeHelper.getRemainingTime(remainingTimestamp, DateTimeHelper.TimeUnits.MINUTE))}m " +
                        "${df.format(DateTimeHelper.getRemainingTime(remainingTimestamp, DateTimeHelper.TimeUnits.SECOND))}s"
            } else {
                binding.daysLeft.text = "FINISHED"
                it.text = ""
            }
        }
        // The chronometer is started on every bind. The tick listener is replaced on each rebind,
        // so a recycled view ticks only for its current event.
        binding.chronometer.start()

        binding.reorderButtonsContainer.visibility = if (reordering) View.VISIBLE else View.GONE
        binding.buttonUp.setOnClickListener {
            // The position is read at click time, since a position captured at bind goes stale
            // once items move.
            val index = holder.bindingAdapterPosition
            // The range check stops the first card from moving up. It also ignores NO_POSITION
            // (-1) while a layout change is pending.
            if (index in 1 until events.size) mainActivity.countdownSwap(index, index - 1)
        }
        binding.buttonDown.setOnClickListener {
            val index = holder.bindingAdapterPosition
            // Stops the last card from moving down. For example, with 4 events only indices 0 to 2
            // can swap with the next one.
            if (index in 0 until events.size - 1) mainActivity.countdownSwap(index, index + 1)
        }

        binding.card.setOnClickListener {
            // Card taps are ignored while reordering, so the up/down buttons are the only action.
            if (reordering) return@setOnClickListener
            PrefsManager.setHomePageEventsType("swipe")
            mainActivity.setSwipeGalleryCurrentEvent(e.id)
            mainActivity.updateEventsShow()
        }

        binding.card.setOnLongClickListener {
            // Returning false while reordering leaves the long press unconsumed.
            if (reordering) return@setOnLongClickListener false
            // The id is kept on MainActivity, and the menu callback reads it back from there
            // rather than from this binding.
            mainActivity.longClickEventId = e.id
            showLongPressMenu(e.title)
            true
        }
    }

    private fun showLongPressMenu(title: String) {
        TextWithIconSelector.build(true)
            .addItem(TextWithIconSelector.TextWithIcon("Edit", R.drawable.ic_edit))
            .addItem(TextWithIconSelector.TextWithIcon("Edit Style", R.drawable.ic_style))
            .addItem(TextWithIconSelector.TextWithIcon("Add Widget", R.drawable.ic_widget))
            .addItem(TextWithIconSelector.TextWithIcon("Reorder", R.drawable.ic_arrow_down))
            .addItem(TextWithIconSelector.TextWithIcon("Delete", R.drawable.ic_close))
            .setCallback(object : TextWithIconSelector.TextAndIconPickerCallback {
                override fun onTextSelected(text: String, textIndex: Int) {
                    // If longClickEventId is null when the choice arrives, nothing happens.
                    val eventId = mainActivity.longClickEventId ?: return
                    val db = DatabaseHelper.getInstance(mainActivity)
                    // The cases follow the order of addItem above: Edit, Edit Style, Add Widget,
                    // Reorder, Delete. Adding or moving a menu item means changing these cases
                    // too.
                    when (textIndex) {
                        // An event no longer in the database gives null, so no edit dialog opens.
                        // If display returns null, no callback is set.
                        0 -> db.getEventById(eventId)?.let {
                            AddUpdateEventDialog.display(mainActivity, mainActivity.supportFragmentManager, it)
                                ?.setCallback(object : AddUpdateEventDialog.AddUpdateEventDialogCallback {
                                    override fun onAddOrUpdate(event: Event, newEvent: Boolean) {
                                        mainActivity.refreshGalleryAndEventList()
                                    }
                                })
                        }
                        1 -> EventStyleEditDialog.display(mainActivity, mainActivity.supportFragmentManager, eventId,
                            object : EventStyleEditDialog.EventStyleEditCallback {
                                override fun onStyleChanged() {
                                    // Both the gallery item and the list data are refreshed, so
                                    // the new style shows in both views.
                                    mainActivity.countdownSwipeItemChanged(eventId)
                                    mainActivity.refreshCountdownsListData()
                                }
                            })
                        2 -> mainActivity.openPinWidgetDialog(eventId)
                        3 -> setReorderingMode(true)
                        4 -> {
                            // The event is removed from the database first, then both views are
                            // reloaded from it.
                            db.removeEvent(eventId)
                            mainActivity.refreshGalleryAndEventList()
                        }
                    }
                }
            })
            .setTitle(title)
            .display(mainActivity.supportFragmentManager)
    }

    fun changeData(events: ArrayList<Event>) {
        // Takes the new list by reference and redraws everything. No per-item change animation
        // runs.
        this.events = events
        notifyDataSetChanged()
    }

    /**
     * Reorder mode shows the up/down buttons of every card and the reorder bar (done, cancel) in
     * place of the dark bar.
     */
    fun setReorderingMode(reordering: Boolean) {
        this.reordering = reordering
        // INVISIBLE rather than GONE keeps each bar in the layout while the other one shows.
        mainActivity.findViewById<ConstraintLayout>(R.id.customAppBarContainerDark).visibility =
            if (reordering) View.INVISIBLE else View.VISIBLE
        mainActivity.findViewById<ConstraintLayout>(R.id.customAppBarContainerDarkReorder).visibility =
            if (reordering) View.VISIBLE else View.INVISIBLE
        notifyDataSetChanged()
    }

    fun isReordering(): Boolean {
        return reordering
    }
}
