/*
 * A full-screen dialog that creates a new countdown event or edits a working copy of an existing
 * one, collecting a title, a date, a time, an image and a list of notifications. The companion
 * display() fills in the event, the date and time strings and the notification list before the
 * fragment is shown, and onViewCreated relies on them already being set. The date and time pickers
 * write those strings and call updateDateAndTime, which recomputes event.eventTime and drives the
 * live countdown. Both image sources end in onImageUpdated. The start button validates everything,
 * then writes the event and its notifications to the database, tells the callback, refreshes
 * widgets and dismisses.
 */
package com.valmetor.countdownapp.events

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.icu.util.Calendar
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.valmetor.countdownapp.MainActivity
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.ads.AdManager
import com.valmetor.countdownapp.analytics.AnalyticsManager
import com.valmetor.countdownapp.dataintermediaries.DatabaseHelper
import com.valmetor.countdownapp.datetimehelper.DateTimeHelper
import com.valmetor.countdownapp.imagepicker.ImagePickCallback
import com.valmetor.countdownapp.imagepicker.ImagePicker
import com.valmetor.countdownapp.imagepicker.ImageStorageManager
import com.valmetor.countdownapp.imagepicker.ImageType
import com.valmetor.countdownapp.notifications.AddNotificationDialog
import com.valmetor.countdownapp.notifications.EventNotificationType
import com.valmetor.countdownapp.notifications.NotificationAddData
import com.valmetor.countdownapp.notifications.NotificationBeforeTime
import com.valmetor.countdownapp.notifications.NotificationRepeatInterval
import com.valmetor.countdownapp.notifications.convertToNotificationAddData
import com.valmetor.countdownapp.pickers.TextWithIconSelector
import com.valmetor.countdownapp.webgallery.GallerySelectionDialog
import com.valmetor.countdownapp.widget.updateWidgetsWithEventId
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class AddUpdateEventDialog : DialogFragment() {

    /**
     * Set while Glide is fetching a gallery image so a second selection is ignored. It is cleared
     * on success, on load failure and when saving throws.
     */
    var loadingImage = false

    /**
     * Working event, assigned only by display() before showing. onViewCreated checks isInitialized
     * because a system-recreated instance never receives it.
     */
    lateinit var event: Event
    /**
     * Chooses the button label and whether an image change is written to the database at once. It
     * is also reported to the callback so the caller knows whether this was an insert or an
     * update.
     */
    private var newEvent : Boolean = true

    /**
     * Date string from DateTimeHelper, or null until the user picks one. Both this and time must
     * be non-null before eventTime is recomputed.
     */
    private var date: String? = null
    /**
     * 24-hour time string, or null until picked. It is converted to 12-hour form only for display.
     */
    private var time: String? = null

    /**
     * Notification entries edited in memory only. They reach the database through
     * updateNotificationsOfEvent when the event is saved, so closing the dialog discards additions
     * and removals.
     */
    lateinit var notifications : ArrayList<NotificationAddData>

    /**
     * Optional listener, invoked only after a successful save.
     */
    private var callback : AddUpdateEventDialogCallback?= null

    /**
     * Kept so the Glide completion can close the gallery once the image is stored.
     */
    var galleryDialog : GallerySelectionDialog? = null

    companion object {
        /**
         * Used both to show the dialog and to detect an instance that is already present.
         */
        private const val FRAGMENT_TAG = "AddUpdateEventDialog"
        private const val logTag = "AddUpdateEventDialog"
        /**
         * Returns null without showing anything if a fragment with this tag already exists, so
         * repeated taps cannot stack dialogs. Otherwise it returns the shown dialog so the caller
         * can attach a callback.
         */
        fun display(
            mainActivity: MainActivity,
            fragmentManager: FragmentManager,
            event: Event?
        ): AddUpdateEventDialog? {

            // Scans every fragment in the manager; one whose tag matches means a dialog is already
            // open.
            for (fm in fragmentManager.fragments) {
                if (fm.tag != null && fm.tag!! == FRAGMENT_TAG) {
                    return null
                }
            }

            val dialog = AddUpdateEventDialog()
            if(event != null){
                dialog.newEvent = false
                // Edits go to a copy, so the caller's Event is not changed through this reference
                // while the dialog is open.
                dialog.event = event.copy()
                // Date and time are derived from the stored timestamp, so an edited event opens
                // with the countdown already running.
                dialog.date = DateTimeHelper.getDateFromTimestamp(event.eventTime)
                dialog.time = DateTimeHelper.getTime24FromTimestamp(event.eventTime)
                dialog.notifications = ArrayList()
                // Existing notifications are converted to NotificationAddData so they can be
                // listed, removed and saved together with newly added ones.
                dialog.notifications.addAll(DatabaseHelper.getInstance(mainActivity).getNotificationsOfEvent(event.id).map { it.convertToNotificationAddData(event) })
            }else{
                dialog.newEvent = true
                // A new event gets a fresh id from the database and an order value one below
                // getEventsMinOrder(), with an empty title.
                dialog.event = Event(DatabaseHelper.getInstance(mainActivity).getNewEventId(),"",
                    -1L,-1L,DatabaseHelper.getInstance(mainActivity).getEventsMinOrder() - 1,0L,"")
                dialog.notifications = ArrayList()
            }
            dialog.show(fragmentManager, FRAGMENT_TAG)
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen theme; onStart additionally stretches the window to match the
        // parent.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_add_update_event, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A system-recreated instance has no event because display() never ran for it, so it
        // closes instead of throwing on the lateinit field.
        if(!this::event.isInitialized){
            dismiss()
            return
        }
        // The title is set before the TextWatcher is attached below, so this initial fill does not
        // go through onTextChanged.
        updateTitle()
        updateDateAndTime()
        updateImagePreview()
        updateNotifications()

        // Offers two sources. Index 0 is the phone picker and index 1 is the web gallery; both end
        // by calling onImageUpdated.
        requireView().findViewById<MaterialButton>(R.id.selectImageButton).setOnClickListener {
            val result = TextWithIconSelector.build()
                .addItem(TextWithIconSelector.TextWithIcon("Phone Memory", R.drawable.ic_baseline_phone_android_24))
                .addItem(TextWithIconSelector.TextWithIcon("App Gallery", R.drawable.ic_baseline_image_search_24))
                .setCallback(object : TextWithIconSelector.TextAndIconPickerCallback{
                    override fun onTextSelected(text: String, textIndex: Int) {
                        when(textIndex){
                            0 ->{
                                // The phone picker is keyed by the event id, and onSuccess
                                // receives the name that onImageUpdated uses to find
                                // "<name>_original.png".
                                ImagePicker.setCallback(object:ImagePickCallback{
                                    override fun onSuccess(imageName: String) {
                                        onImageUpdated(imageName)

                                        // onImageUpdated already hides the indicator, but hiding
                                        // it here as well covers the case where it threw and
                                        // returned early.
                                        requireView().findViewById<LinearLayout>(R.id.imageLoadingIndicator)!!.visibility = View.INVISIBLE
                                        AnalyticsManager.imagePhoneClicked()
                                    }

                                    override fun onFailure() {
                                        requireView().findViewById<LinearLayout>(R.id.imageLoadingIndicator)!!.visibility = View.INVISIBLE
                                    }

                                }).startImagePick(event.id.toString())
                            }
                            1 -> {
                                activity?.let {
                                    // The gallery dialog is shown on the activity's fragment
                                    // manager and keeps its own reference so it can be closed
                                    // after saving.
                                    galleryDialog = GallerySelectionDialog.display(
                                        it,
                                        it.supportFragmentManager,
                                        object : GallerySelectionDialog.GalleryImageSelectionCallback {
                                            override fun onImageSelected(imageName: String, imageUrl: String) {
                                                // Drops taps that arrive while a previous gallery
                                                // image is still loading.
                                                if (loadingImage) return
                                                if(activity != null){
                                                    loadingImage = true
                                                    requireView().findViewById<LinearLayout>(R.id.imageLoadingIndicator).visibility = View.VISIBLE

                                                    // Get the image as bitmap and save
                                                    Glide.with(activity!!)
                                                        .asBitmap()
                                                        .load(imageUrl)
                                                        .into(object : CustomTarget<Bitmap>() {
                                                            // The same bitmap is written twice, once with each
                                                            // ImageType. Both file names come from the event id,
                                                            // so a new image replaces the previous one for this
                                                            // event.
                                                            override fun onResourceReady(
                                                                resource: Bitmap,
                                                                transition: Transition<in Bitmap>?
                                                            ) {
                                                                try{
                                                                    loadingImage = false

                                                                    // Closes the gallery before the disk writes so the
                                                                    // user is returned to this dialog.
                                                                    galleryDialog?.dismissDialog()

                                                                    // Save thumbnail
                                                                    val thumbnailFileName = ImagePicker.getFileName(event.id.toString(), ImageType.Thumbnail)
                                                                    ImageStorageManager.saveToInternalStorage(
                                                                        activity!!,
                                                                        resource,
                                                                        thumbnailFileName,
                                                                        ImageType.Thumbnail
                                                                    )
                                                                    Log.d(logTag, "Saved thumbnail")

                                                                    // Save original
                                                                    val originalFileName = ImagePicker.getFileName(event.id.toString(), ImageType.Original)
                                                                    ImageStorageManager.saveToInternalStorage(
                                                                        activity!!,
                                                                        resource,
                                                                        originalFileName,
                                                                        ImageType.Original
                                                                    )
                                                                    Log.d(logTag, "Saved original")

                                                                    // Passes the event id, since the files were just
                                                                    // named from it and onImageUpdated rebuilds
                                                                    // "<id>_original.png".
                                                                    onImageUpdated(event.id.toString())
                                                                }
                                                                catch(e : Exception){
                                                                    loadingImage = false
                                                                    Firebase.crashlytics.log("Gallery onImageSelected write image error!")
                                                                    Firebase.crashlytics.recordException(e)
                                                                }
                                                            }

                                                            // Clears the flag so the user can pick another image
                                                            // after a failed download.
                                                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                                                super.onLoadFailed(errorDrawable)
                                                                loadingImage = false
                                                            }

                                                            override fun onLoadCleared(placeholder: Drawable?) {
                                                                // The bitmap is only saved to storage, nothing to release here.
                                                            }
                                                        })

                                                    // Logged as soon as the download starts, not when it
                                                    // finishes.
                                                    AnalyticsManager.appGalleryImageSelected(imageName)
                                                }else{
                                                    loadingImage = false
                                                    Firebase.crashlytics.log("Gallery onImageSelected callback activity is null!")
                                                }
                                            }

                                            // Runs whenever the gallery closes, including after a
                                            // successful save, so the indicator does not stay
                                            // visible.
                                            override fun onDismiss() {
                                                // Hide loading indicator
                                                requireView().findViewById<LinearLayout>(R.id.imageLoadingIndicator)?.visibility = View.INVISIBLE
                                            }
                                        }
                                    )
                                }

                                AnalyticsManager.imageGalleryClicked()
                            }
                        }

                        // Runs after either branch has started its picker. It shows the indicator
                        // until the picker's success, failure or dismiss callback hides it.
                        requireView().findViewById<LinearLayout>(R.id.imageLoadingIndicator)!!.visibility = View.VISIBLE
                    }

                })
                .setTitle(null)
                .display(requireActivity().supportFragmentManager)
        }

        requireView().findViewById<TextInputEditText>(R.id.titleEdit).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Keeps event.title in step with every keystroke. The save validation reads it
                // instead of the view.
                event.title = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        requireView().findViewById<MaterialButton>(R.id.selectDateButton).setOnClickListener {
            showDatePickerDialog()
        }
        requireView().findViewById<MaterialButton>(R.id.selectTimeButton).setOnClickListener {
            showTimePickerDialog()
        }


        // New notifications are built against the current event and only appended to the in-memory
        // list, then the list view is redrawn.
        requireView().findViewById<MaterialButton>(R.id.addNotificationButton).setOnClickListener {
            activity?.let{
                AddNotificationDialog.build(event)
                    .setCallback(object: AddNotificationDialog.AddNotificationCallback{
                        override fun onNotificationCreated(notificationData: NotificationAddData) {
                            notifications.add(notificationData)

                            updateNotifications()
                        }

                        override fun onDismissed() {

                        }

                    })
                    .show(it.supportFragmentManager)
            }
        }

        // Checks run in order: title, date, time, future time, then image. The first failure
        // replaces the countdown with a message and nothing is saved.
        requireView().findViewById<LinearLayout>(R.id.startCountdownButton).setOnClickListener {
            if(event.title.isEmpty()){
                requireView().findViewById<TextView>(R.id.remainingTimeErrorText).visibility = View.VISIBLE
                requireView().findViewById<Chronometer>(R.id.remainingTimeChronometer).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.remainingTimeErrorText).text = "Please enter title."
            }else if(date == null){
                requireView().findViewById<TextView>(R.id.remainingTimeErrorText).visibility = View.VISIBLE
                requireView().findViewById<Chronometer>(R.id.remainingTimeChronometer).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.remainingTimeErrorText).text = "Please enter date."
            }else if(time == null){
                requireView().findViewById<TextView>(R.id.remainingTimeErrorText).visibility = View.VISIBLE
                requireView().findViewById<Chronometer>(R.id.remainingTimeChronometer).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.remainingTimeErrorText).text = "Please enter time."
            }else if(event.eventTime < DateTimeHelper.getTimestampNow()){
                requireView().findViewById<TextView>(R.id.remainingTimeErrorText).visibility = View.VISIBLE
                requireView().findViewById<Chronometer>(R.id.remainingTimeChronometer).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.remainingTimeErrorText).text = "Event must be in the future."
            }else{
                // Check for invalid scenarios
                if(!ImageStorageManager.checkIfImageExistsInInternalStorage(requireContext(), "${event.id}_original.png")){
                    requireView().findViewById<TextView>(R.id.remainingTimeErrorText).visibility = View.VISIBLE
                    requireView().findViewById<Chronometer>(R.id.remainingTimeChronometer).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.remainingTimeErrorText).text = "Please select an image."
                    return@setOnClickListener
                }

                // Confirm and insert event
                activity?.let {
                    // The event row is written before its notifications, which are then replaced
                    // by the in-memory list.
                    DatabaseHelper.getInstance(it).insertOrUpdateEvent(event)
                    DatabaseHelper.getInstance(it).updateNotificationsOfEvent(event, notifications)
                    callback?.onAddOrUpdate(event, newEvent)

                    val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(it)
                    // Refreshes any home-screen widgets that show this event id.
                    updateWidgetsWithEventId(it, appWidgetManager, event.id, true)

                    // May show an interstitial ad before the dialog closes.
                    AdManager.checkInterstitial(it, AdManager.CheckInterstitialCaller.AddUpdateEvent)
                    dismiss()
                }
            }
        }
    }

    /**
     * For an edited event, shows the image already stored under its id. When no file exists the
     * preview is left as the layout sets it. Errors go to Crashlytics and are not rethrown.
     */
    private fun updateImagePreview(){
        try{
            activity?.let {
                val imageFileName = "${event.id}_original.png"
                if (ImageStorageManager.checkIfImageExistsInInternalStorage(requireActivity(), imageFileName)) {
                    requireView().findViewById<ImageView>(R.id.imagePreview)
                        .setImageBitmap(
                            ImageStorageManager.getImageFromInternalStorage(
                                it,
                                imageFileName
                            )
                        )
                }
            }
        }
        catch(e : Exception){
            Firebase.crashlytics.log("AddUpdateEventDialog updateImagePreview error")
            Firebase.crashlytics.recordException(e)
        }
    }

    private fun updateTitle(){
        requireView().findViewById<TextInputEditText>(R.id.titleEdit).setText(event.title)
    }

    /**
     * Refreshes the button labels from the date and time strings. Once both are set, it recomputes
     * eventTime from them and either starts the live countdown or shows the past-time error.
     */
    private fun updateDateAndTime(){
        // The same button saves in both modes; only its label differs.
        requireView().findViewById<TextView>(R.id.startCountdownText).text = if(newEvent) "START COUNTDOWN" else "UPDATE"
        requireView().findViewById<MaterialButton>(R.id.selectDateButton).text = if(date == null) "SET DATE" else date
        requireView().findViewById<MaterialButton>(R.id.selectTimeButton).text = if(time == null) "SET TIME" else time

        // Stored times are always 24-hour, so on a 12-hour device only the button text is
        // converted.
        if(activity != null && time != null && !DateFormat.is24HourFormat(activity)){
            requireView().findViewById<MaterialButton>(R.id.selectTimeButton).text = DateTimeHelper.convert24HourTo12Hour(time!!)
        }
        // Show remaining time
        if(date != null && time != null){
            // eventTime is written only here, so a date without a time leaves the previous
            // timestamp in place.
            event.eventTime = DateTimeHelper.getTimestamp(date!!, time!!)

            if(event.eventTime > DateTimeHelper.getTimestampNow()){
                requireView().findViewById<TextView>(R.id.remainingTimeErrorText).visibility = View.GONE
                requireView().findViewById<Chronometer>(R.id.remainingTimeChronometer).visibility = View.VISIBLE
                // The tick listener overwrites the chronometer's own text on every tick with days,
                // hours, minutes and seconds left, each taken from the same millisecond
                // difference.
                requireView().findViewById<Chronometer>(R.id.remainingTimeChronometer).setOnChronometerTickListener{
                    // Adds 100 ms to the remaining milliseconds before they are split into units.
                    val timeDiff = event.eventTime - DateTimeHelper.getTimestampNow() + 100
                    requireView().findViewById<Chronometer>(R.id.remainingTimeChronometer).text = "${DateTimeHelper.getRemainingTime(timeDiff, DateTimeHelper.TimeUnits.DAY)} DAYS "+
                            "${DateTimeHelper.getRemainingTime(timeDiff, DateTimeHelper.TimeUnits.HOUR)} HOURS "+
                            "${DateTimeHelper.getRemainingTime(timeDiff, DateTimeHelper.TimeUnits.MINUTE)} MINUTES "+
                            "${DateTimeHelper.getRemainingTime(timeDiff, DateTimeHelper.TimeUnits.SECOND)} SECONDS "
                }
                requireView().findViewById<Chronometer>(R.id.remainingTimeChronometer).start()
            }else{
                // A past timestamp stops nothing, but it hides the chronometer and shows the error
                // instead.
                requireView().findViewById<Chronometer>(R.id.remainingTimeChronometer).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.remainingTimeErrorText).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.remainingTimeErrorText).text = "Event must be in the future."
            }

        }else{
            // With date or time still missing there is neither a countdown nor an error.
            requireView().findViewById<TextView>(R.id.remainingTimeErrorText).visibility = View.GONE
            requireView().findViewById<Chronometer>(R.id.remainingTimeChronometer).visibility = View.GONE
        }

    }

    /**
     * Rebuilds the container from scratch on every call. An empty list hides it without clearing
     * its children, which are rebuilt on the next non-empty call.
     */
    fun updateNotifications(){
        if(notifications.isEmpty()){
            requireView().findViewById<LinearLayout>(R.id.notificationsContainer).visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.notificationsContainer).removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.notificationsContainer).visibility = View.VISIBLE
            // Each remove button captures the index at build time. Removing an item triggers a
            // full rebuild, so indexes stay aligned: removing index 1 of three items leaves two
            // rows, rebuilt as 0 and 1.
            for((index, item) in notifications.withIndex()) {
                val view : View= LayoutInflater.from(
                    requireView().findViewById<LinearLayout>(R.id.notificationsContainer).context
                ).inflate(
                    R.layout.notifications_list_card_item,
                    requireView().findViewById<LinearLayout>(R.id.notificationsContainer),
                    false
                )

                // One-time notifications get the "one" icon; all other types get the repeat icon.
                view.findViewById<ImageView>(R.id.icon).setImageResource(
                    if(item.type == EventNotificationType.OneTime) R.drawable.ic_round_looks_one_24
                    else R.drawable.ic_baseline_repeat_24)
                // A missing before-time or interval is shown as 0L instead of failing.
                view.findViewById<TextView>(R.id.description).text =
                    if(item.type == EventNotificationType.OneTime) NotificationBeforeTime.beforeTimeToString(item.oneTimeBeforeTs ?: 0L)
                    else NotificationRepeatInterval.intervalToString(item.repeatInterval ?: 0L)

                // Handle remove button
                view.findViewById<ImageView>(R.id.removeButton).setOnClickListener{
                    // The removal only edits the list in memory; the database changes when the
                    // event is saved.
                    notifications.removeAt(index)
                    updateNotifications()
                }

                requireView().findViewById<LinearLayout>(R.id.notificationsContainer).addView(view)
            }
        }
    }

    /**
     * Loads "<imageName>_original.png" into the preview and stamps imageSignature with the current
     * time. Any exception is logged to Crashlytics, which also skips hiding the indicator.
     */
    fun onImageUpdated(imageName : String){
        try{
            // Set preview
            val currentActivity = activity
            if(currentActivity is AppCompatActivity){
                val imageFileName = "${imageName}_original.png"
                requireView().findViewById<ImageView>(R.id.imagePreview)
                    .setImageBitmap(
                        ImageStorageManager.getImageFromInternalStorage(
                            currentActivity,
                            imageFileName
                        )
                    )

                // New events carry this signature into the database when insertOrUpdateEvent runs
                // on save.
                event.imageSignature = DateTimeHelper.getTimestampNow()

                // Check calling activity and update widgets if update
                if(!newEvent){
                    DatabaseHelper.getInstance(currentActivity).changeImageSignatureOfEvent(event.id, event.imageSignature)

                    val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(activity)
                    updateWidgetsWithEventId(currentActivity, appWidgetManager, event.id, true)

                    // Only a MainActivity host has a gallery and event list to refresh.
                    if(activity is MainActivity){
                        (activity as MainActivity).refreshGalleryAndEventList()
                    }
                }
            }

            requireView().findViewById<LinearLayout>(R.id.imageLoadingIndicator).visibility = View.INVISIBLE
        }
        catch(e : Exception){
            Firebase.crashlytics.log("AddUpdateEventDialog.kt onImageUpdated error")
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Casts the activity to MainActivity for its fragment manager, and does nothing if a
     * "DatePicker" fragment is already showing.
     */
    private fun showDatePickerDialog() {
        if(activity != null){
            val fm = (activity as MainActivity).supportFragmentManager
            fm.fragments.forEach {
                if(it.tag != null && it.tag!! == "DatePicker") return
            }
            val picker =
                MaterialDatePicker.Builder.datePicker()
                    .setTitleText("Select date")
                    .build()

            picker.addOnPositiveButtonClickListener {
                // The picker returns UTC-midnight milliseconds, converted by
                // getTimestampFromUtcDay before being formatted as a date string.
                date = DateTimeHelper.getDateFromTimestamp(DateTimeHelper.getTimestampFromUtcDay(it))

                updateDateAndTime()
            }
            picker.show(fm, "DatePicker")
        }
    }

    /**
     * Opens a time picker in the device's 12- or 24-hour style, unless a "TimePicker" fragment is
     * already present.
     */
    private fun showTimePickerDialog() {
        if(activity != null){
            val fm = (activity as MainActivity).supportFragmentManager
            fm.fragments.forEach {
                if(it.tag != null && it.tag!! == "TimePicker") return
            }
            val format: Int
            format = if(DateFormat.is24HourFormat(context))
                TimeFormat.CLOCK_24H
            else
                TimeFormat.CLOCK_12H


            val picker = MaterialTimePicker.Builder()
                .setTimeFormat(format)
                .setTitleText("Select time")
                .build()
            picker.addOnPositiveButtonClickListener {
                if(activity != null){
                    val hour = picker.hour
                    val minutes = picker.minute
                    // The calendar starts at now and only hour and minute are replaced. The date
                    // comes from the separate date string when updateDateAndTime combines the two.
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.MINUTE, minutes)
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    // Time is always stored in 24-hour form regardless of the picker's clock
                    // format.
                    time = DateTimeHelper.getTime24FromTimestamp(calendar.timeInMillis)
                    updateDateAndTime()
                }
            }
            picker.show(fm, "TimePicker")
        }
    }

    /**
     * Stretches the dialog window to full screen and applies the slide animation. The window
     * exists only once the dialog has started, which is why this is done here.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setWindowAnimations(R.style.SlideDialog)
    }

    /**
     * Has to be called on the instance returned by display(). The callback is held in a field
     * only, so a recreated fragment has none.
     */
    fun setCallback(callback : AddUpdateEventDialogCallback){
        this.callback = callback
    }

    /**
     * Receives the saved event and whether it was newly inserted or an existing one was updated.
     */
    interface AddUpdateEventDialogCallback{
        fun onAddOrUpdate(event : Event, newEvent : Boolean)
    }

}
