/*
 * Bottom sheet that gathers the settings for a new event notification and returns them as
 * NotificationAddData. The companion build seeds the date and time to one hour from now.
 * onViewCreated then wires two spinners, the date and time pickers, tab switching between the
 * one-time and repeated containers, and the add and cancel buttons. On add, the selected tab
 * decides the result: a one-time notification carries a before-time chosen in the spinner, and a
 * repeated one carries a timestamp built from the date and time strings plus an interval. Callers
 * use build, then setCallback, then show(FragmentManager); the callback hears of every created
 * notification and every dismissal.
 */
package com.valmetor.countdownapp.notifications

import android.content.DialogInterface
import android.icu.util.Calendar
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.valmetor.countdownapp.MainActivity
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.datetimehelper.DateTimeHelper
import com.valmetor.countdownapp.events.Event
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

class AddNotificationDialog : BottomSheetDialogFragment() {
    /**
     * Null means both results and dismissals go nowhere.
     */
    private var  callback: AddNotificationCallback? = null
    /**
     * Index into NotificationBeforeTime.timesBeforeList, starting at the first entry.
     */
    private var selectedBeforeTimeIndex = 0
    /**
     * Index into NotificationRepeatInterval.intervalsList, starting at that list's default index.
     */
    private var selectedRepeatIntervalIndex = NotificationRepeatInterval.getDefaultIndex()
    /**
     * Date text produced by DateTimeHelper; written by build and the date picker, and read when a
     * repeated timestamp is built.
     */
    private lateinit var date: String
    /**
     * Always held as a 24-hour string; the 12-hour form is produced only for the button label.
     */
    private lateinit var time: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_add_notification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only build() sets date and time. A sheet the system makes again has neither, so it closes.
        if(!this::date.isInitialized){
            dismiss()
            return
        }
        createTimeBeforeDropdown()
        createRepeatIntervalsDropdown()

        requireView().findViewById<MaterialButton>(R.id.selectDateButton).setOnClickListener {
            showDatePickerDialog()
        }

        requireView().findViewById<MaterialButton>(R.id.selectTimeButton).setOnClickListener {
            showTimePickerDialog()
        }

        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if(tab == null) return

                // Position 0 shows the one-time fields and position 1 the repeated ones; any other
                // position changes nothing.
                when(tab.position){
                    0 -> {
                        requireView().findViewById<LinearLayout>(R.id.oneTimeContainer).isVisible = true
                        requireView().findViewById<LinearLayout>(R.id.repeatedContainer).isVisible = false
                    }
                    1 -> {
                        requireView().findViewById<LinearLayout>(R.id.oneTimeContainer).isVisible = false
                        requireView().findViewById<LinearLayout>(R.id.repeatedContainer).isVisible = true
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        requireView().findViewById<MaterialButton>(R.id.addButton).setOnClickListener {
            // Any selected tab other than position 0 is taken as Repeated.
            val type = if(requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 0) EventNotificationType.OneTime else EventNotificationType.Repeated

            val data = when(type){
                EventNotificationType.OneTime -> {
                    // The spinner position is used directly as a list index, which relies on the
                    // adapter labels having the same order as timesBeforeList.
                    val beforeTime = NotificationBeforeTime.timesBeforeList[requireView().findViewById<Spinner>(R.id.beforeTimeDropdown).selectedItemPosition]

                    // One-time data carries only the before-time; the timestamp and interval stay
                    // null.
                    NotificationAddData(null, EventNotificationType.OneTime, beforeTime, null, null)
                }
                EventNotificationType.Repeated -> {
                    val repeatInterval = NotificationRepeatInterval.intervalsList[requireView().findViewById<Spinner>(R.id.repeatIntervalDropdown).selectedItemPosition]
                    // The right-hand time is the field, since a local is not in scope in its own
                    // initializer; the local holds the resulting timestamp.
                    val time = DateTimeHelper.getTimestamp(date, time)

                    NotificationAddData(null, EventNotificationType.Repeated, null, time, repeatInterval)
                }
            }

            // The callback runs before dismiss, and dismiss leads to onDismiss, so the caller sees
            // onNotificationCreated first and then onDismissed.
            callback?.onNotificationCreated(data)

            dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.cancelButton).setOnClickListener {
            dismiss()
        }

        // Puts the values seeded by build, or picked earlier, onto the two buttons.
        updateDateAndTime()
    }

    private fun createTimeBeforeDropdown(){
        // Labels come from getTimesBeforeStringList, in the order used for lookups on add.
        val adapter = ArrayAdapter(requireContext(), R.layout.dropdown_item, NotificationBeforeTime.getTimesBeforeStringList())

        requireView().findViewById<Spinner>(R.id.beforeTimeDropdown).adapter = adapter
        requireView().findViewById<Spinner>(R.id.beforeTimeDropdown).onItemSelectedListener = object:
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedBeforeTimeIndex = position
                requireView().findViewById<Spinner>(R.id.beforeTimeDropdown).setSelection(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Restores the stored index, which is 0 on first display.
        requireView().findViewById<Spinner>(R.id.beforeTimeDropdown).setSelection(selectedBeforeTimeIndex)
    }

    private fun createRepeatIntervalsDropdown(){
        val adapter = ArrayAdapter(requireContext(), R.layout.dropdown_item, NotificationRepeatInterval.getIntervalsStringList())

        requireView().findViewById<Spinner>(R.id.repeatIntervalDropdown).adapter = adapter
        requireView().findViewById<Spinner>(R.id.repeatIntervalDropdown).onItemSelectedListener = object:
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedRepeatIntervalIndex = position
                requireView().findViewById<Spinner>(R.id.repeatIntervalDropdown).setSelection(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Opens on NotificationRepeatInterval's default entry unless the user has picked another.
        requireView().findViewById<Spinner>(R.id.repeatIntervalDropdown).setSelection(selectedRepeatIntervalIndex)
    }

    private fun showDatePickerDialog(){
        // Without a host activity no picker is opened.
        if(activity == null) return

        val mainActivity = activity as MainActivity
        val fm: FragmentManager = mainActivity.supportFragmentManager

        val fragments: List<Fragment?> = fm.fragments
        // If a picker tagged "DatePicker" is already in the activity's manager, return, so
        // repeated taps don't stack pickers.
        for (fragment in fragments){
            if(fragment?.tag != null && fragment.tag.equals("DatePicker")){
                return
            }
        }

        val datepicker = MaterialDatePicker.Builder
            .datePicker()
            .setTitleText("Select date").build()
        datepicker.addOnPositiveButtonClickListener { selection ->
            this.date = DateTimeHelper.getDateFromTimestamp(DateTimeHelper.getTimestampFromUtcDay(selection))
            updateDateAndTime()
        }
        datepicker.show(fm, "DatePicker")
    }

    private fun showTimePickerDialog() {
        if(activity == null) return

        val mainActivity = activity as MainActivity
        val fm: FragmentManager = mainActivity.supportFragmentManager

        val fragments: List<Fragment?> = fm.fragments
        for (fragment in fragments){
            if(fragment?.tag != null && fragment.tag.equals("TimePicker")){
                return
            }
        }

        // The clock face follows the device's 24-hour setting.
        val timePicker = MaterialTimePicker.Builder()
            .setTimeFormat(
                if (DateFormat.is24HourFormat(context)) TimeFormat.CLOCK_24H
                else TimeFormat.CLOCK_12H)
            .setTitleText("Select time").build()

        timePicker.addOnPositiveButtonClickListener{
            // The click may arrive after the sheet has left its activity, in which case it is
            // ignored.
            if(activity != null) {
                val hours = timePicker.hour
                val minutes = timePicker.minute

                // Starts from the current moment and replaces only the hour and minute, so picking
                // 14:05 stores today's 14:05 as its 24-hour string; the day part is dropped.
                val cal = Calendar.getInstance()
                cal.set(Calendar.MINUTE, minutes)
                cal.set(Calendar.HOUR_OF_DAY, hours)

                time = DateTimeHelper.getTime24FromTimestamp(cal.timeInMillis)

                updateDateAndTime()
            }
        }
        timePicker.show(fm, "TimePicker")
    }

    private fun updateDateAndTime(){
        requireView().findViewById<MaterialButton>(R.id.selectDateButton).text = date
        requireView().findViewById<MaterialButton>(R.id.selectTimeButton).text = time
        // On a 12-hour device only the label is converted; the stored time stays 24-hour.
        if(activity != null && !DateFormat.is24HourFormat(activity)){
            requireView().findViewById<MaterialButton>(R.id.selectTimeButton).text = DateTimeHelper.convert24HourTo12Hour(time)
        }
    }

    /**
     * Returns this so the call can be chained after build.
     */
    fun setCallback(callback: AddNotificationCallback): AddNotificationDialog{
        this.callback = callback
        return this
    }

    fun show(fragmentManager: FragmentManager){
        val fragments: List<Fragment> = fragmentManager.fragments
        for (fragment in fragments){
            // A fragment with this tag already in the manager means a sheet is showing, so no
            // second one is opened.
            if(fragment.tag != null && fragment.tag.equals(FRAGMENT_TAG)){
                return
            }
        }

        show(fragmentManager, FRAGMENT_TAG)
    }

    /**
     * Runs on every close, including after add, cancel, and the early dismiss in onViewCreated.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDismissed()
    }

    interface AddNotificationCallback {
        fun onNotificationCreated(notificationData: NotificationAddData)
        fun onDismissed()
    }

    companion object {
        private const val logTag = "AddNotificationDialog"
        private const val FRAGMENT_TAG = "addNotificationDialog"

        /**
         * Seeds date and time, which onViewCreated requires; for example, at 09:30 the sheet opens
         * at 10:30, and after 23:00 the date moves to the next day.
         */
        fun build(event: Event): AddNotificationDialog {
            val dialog = AddNotificationDialog()

            // One HOUR, converted by TimeUnits.toLong, is added to the current timestamp in the
            // same units.
            val timestamp = DateTimeHelper.getTimestampNow() + DateTimeHelper.TimeUnits.toLong(DateTimeHelper.TimeUnits.HOUR)

            dialog.date = DateTimeHelper.getDateFromTimestamp(timestamp)
            dialog.time = DateTimeHelper.getTime24FromTimestamp(timestamp)

            return dialog
        }
    }
}
