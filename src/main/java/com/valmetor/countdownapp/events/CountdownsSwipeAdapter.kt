/*
 * Shows the list of events in a RecyclerView, inflating one swipe-item layout per row. Each holder
 * looks up its container view once, when it is created. On each bind it passes that container and
 * the row's Event to EventSwipeItemHelper, first for the data and then for the style. changeData
 * swaps in a new list and rebinds every row.
 */
package com.valmetor.countdownapp.events

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmetor.countdownapp.R

/**
 * The adapter keeps the list reference it is given; it does not copy it, so changes the caller
 * makes to that list show up at the next bind.
 */
class CountdownsSwipeAdapter(var events: ArrayList<Event>) :
    RecyclerView.Adapter<CountdownsSwipeAdapter.CountdownSwipeViewHolder>() {

    class CountdownSwipeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: ViewGroup = itemView.findViewById(R.id.container)
        fun bindData(e: Event) {
            EventSwipeItemHelper.setDataOfSwipeItem(container, e)
            EventSwipeItemHelper.applyStyleOfSwipeItem(container, e)

            Log.d("CountdownsSwipeAdapter", "bindData -> Event id: ${e.id}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountdownSwipeViewHolder {
        return CountdownSwipeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.countdowns_swipable_item, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: CountdownSwipeViewHolder, position: Int) {
        // The position must be below events.size, which getItemCount reports.
        holder.bindData(events[position])
    }

    override fun getItemCount(): Int {
        return events.size
    }

    fun changeData(eventsOrdered: ArrayList<Event>) {
        // The new list replaces the reference. notifyDataSetChanged then makes the RecyclerView
        // rebind all rows, since no finer change events are sent.
        events = eventsOrdered
        super.notifyDataSetChanged()
    }
}
