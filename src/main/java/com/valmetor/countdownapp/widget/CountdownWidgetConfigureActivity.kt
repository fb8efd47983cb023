/*
 * Lets the user set up a home-screen countdown widget: it reads the widget id from the launching
 * intent and loads the stored WidgetMeta for that id or builds a new one. The user then picks an
 * event, cycles through the widget types the provider class offers, and edits each style of the
 * chosen type. widgetMeta and selectedEvent are the state shared by every handler; each control
 * writes into widgetMeta and then calls updatePreview, and most also rebuild the style rows
 * through updateStyleSection. Nothing is stored until the add/update button writes widgetMeta to
 * the database, redraws the widget and returns RESULT_OK; leaving any other way keeps
 * RESULT_CANCELED.
 */
package com.valmetor.countdownapp.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.valmetor.countdownapp.MainActivity
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.dataintermediaries.DatabaseHelper
import com.valmetor.countdownapp.dataintermediaries.PrefsManager
import com.valmetor.countdownapp.datetimehelper.DateTimeHelper
import com.valmetor.countdownapp.events.Event
import com.valmetor.countdownapp.inapp.InAppHelper
import com.valmetor.countdownapp.pickers.PredefinedColorPicker
import com.valmetor.countdownapp.pickers.PredefinedTextSelector
import com.valmetor.countdownapp.pickers.ResourceIconPicker
import com.valmetor.countdownapp.premium.PremiumHelper
import com.valmetor.countdownapp.premium.PremiumInfoDialogFragment
import com.valmetor.countdownapp.utils.ResourceIdUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.slider.Slider
import java.util.Calendar

class CountdownWidgetConfigureActivity : AppCompatActivity() {
    companion object {
        private const val logTag = "WidgetConfigureAct"
    }

    /**
     * False when a row for appWidgetId already exists in the database. It decides the button label
     * and makes configureDropdown preselect the stored event even before anything is picked on
     * this screen.
     */
    private var creatingNewWidget = true

    /**
     * Stays INVALID_APPWIDGET_ID when the intent carries no id, in which case onCreate finishes at
     * once and no listener is ever set up.
     */
    private var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * The configuration being edited. Every picker changes this object in place, and the database
     * sees it only when the add/update button is pressed. It is non-null once onCreate has passed
     * the id check, which is why the handlers below use !! on it.
     */
    private var widgetMeta: WidgetMeta? = null
    /**
     * Class name of the provider bound to appWidgetId. WidgetTypeHelper is given this name to find
     * the first type, the list of types and their count, so different providers can offer
     * different type sets.
     */
    private var widgetProviderClassName = ""
    /**
     * Event the preview is drawn for. While it is null, updatePreview hides the preview wrapper
     * instead of building a layout.
     */
    var selectedEvent: Event? = null

    /**
     * Steps run in a fixed order: the id is checked before the provider info and database lookups
     * that need it, and widgetMeta is filled before any listener or update call below reads it
     * with !!.
     */
    public override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)

        // When the user cancels the activity, the system must be told
        setResult(RESULT_CANCELED)

        setContentView(R.layout.basic_countdown_widget_configure)

        PrefsManager.init(applicationContext)

        // Find the widget id from the intent.
        intent.extras?.let {
            // A missing extra falls back to INVALID_APPWIDGET_ID, which the check below treats the
            // same as no extras at all.
            appWidgetId = it.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )

            Log.d(logTag, "appWidgetId: $appWidgetId")
        }

        // If this activity was started with an intent without an app widget ID, finish with an error.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            Log.d(logTag, "appWidgetId is invalid. Finish activity...")
            finish()
            return
        }

        val context = this@CountdownWidgetConfigureActivity
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // The provider class picks which widget types apply; for a new widget, the first type of
        // that set becomes the starting type below.
        widgetProviderClassName = appWidgetManager.getAppWidgetInfo(appWidgetId).provider.className
        val db = DatabaseHelper.getInstance(context)
        val meta = db.getWidgetById(appWidgetId)
        widgetMeta = meta
        // A stored row means an existing widget is being edited. Its event is loaded by id right
        // away so the first updatePreview call can already draw it.
        if (meta != null) {
            // widget already exists in the database. We are not recreating it but editing it.
            creatingNewWidget = false
            selectedEvent = db.getEventById(meta.eventId)
        } else {
            creatingNewWidget = true
            // An eventId of -1 marks that no event is chosen yet; configureDropdown checks for
            // exactly that value before it tries to preselect one.
            widgetMeta = WidgetMeta(
                appWidgetId,
                -1,
                "",
                WidgetTypeHelper.getFirstWidgetType(widgetProviderClassName),
                "",
                "",
                -1L,
                ""
            )
        }
        // One button serves both cases; only its label changes with creatingNewWidget.
        findViewById<Button>(R.id.addOrUpdateWidgetButton).text = if (creatingNewWidget) "ADD" else "UPDATE"

        findViewById<Button>(R.id.addOrUpdateWidgetButton).setOnClickListener v@{
            Log.d(logTag, "appWidgetId: $appWidgetId")
            val dbHelper = DatabaseHelper.getInstance(context)
            // The settings are written to the database first and the home-screen widget is redrawn
            // next. Only after both steps is RESULT_OK set with the same id, replacing the
            // RESULT_CANCELED from onCreate, and the activity closes.
            dbHelper.insertOrUpdateWidget(widgetMeta!!)

            updateAppWidget(
                context,
                appWidgetManager,
                appWidgetId
            )

            // Make sure we pass back the original appWidgetId
            val resultValue = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(RESULT_OK, resultValue)
            finish()
        }

        // Steps back through the provider's widget types. After the change, the premium gate,
        // preview, position indicator and style rows are refreshed; the style rows are rebuilt
        // because each type carries its own list of styles.
        findViewById<ImageView>(R.id.leftWidgetButton).setOnClickListener { v: View? ->
            if (widgetMeta == null) return@setOnClickListener
            widgetMeta!!.widgetType = WidgetTypeHelper.getPreviousWidgetType(widgetMeta!!.widgetType)
            updatePremiumRequirement()
            updatePreview()
            updateWidgetSelectionIndicator()
            updateStyleSection(WidgetTypes.idToObject(widgetMeta?.widgetType))
        }

        // Same as the left arrow, but it steps forward through the types.
        findViewById<ImageView>(R.id.rightWidgetButton).setOnClickListener { v: View? ->
            if (widgetMeta == null) return@setOnClickListener
            widgetMeta!!.widgetType = WidgetTypeHelper.getNextWidgetType(widgetMeta!!.widgetType)
            updatePremiumRequirement()
            updatePreview()
            updateWidgetSelectionIndicator()
            updateStyleSection(WidgetTypes.idToObject(widgetMeta?.widgetType))
        }

        // Opens the premium info dialog; purchases made there come back through the InAppHelper
        // callback set at the end of onCreate.
        findViewById<Button>(R.id.upgradeButton).setOnClickListener(View.OnClickListener { v: View? ->
            PremiumInfoDialogFragment.display(supportFragmentManager)
        })

        // With zero or one type for this provider there is nothing to cycle, so both arrows are
        // hidden. INVISIBLE rather than GONE keeps their space in the layout.
        if (WidgetTypeHelper.getPossibleTypeCount(widgetProviderClassName) <= 1) {
            // There is only one widget type, so we don't need to select widget type
            findViewById<ImageView>(R.id.leftWidgetButton).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.rightWidgetButton).visibility = View.INVISIBLE
        }

        // First render: the dropdown comes first so the event list and any preselection exist,
        // then the premium gate, indicator, preview and style rows are drawn for the starting
        // type.
        configureDropdown()
        setUpBackground()
        updatePremiumRequirement()
        updateWidgetSelectionIndicator()
        updatePreview()
        updateStyleSection(WidgetTypes.idToObject(widgetMeta?.widgetType))

        // setup the purchase helper for in-app purchases
        val inAppHelper = InAppHelper
        inAppHelper.init(applicationContext)
        // After a purchase completes, the user is marked premium, and the gate, preview and style
        // rows are redrawn so locked types and styles open up. The indicator is not updated
        // because the type does not change.
        inAppHelper.setCallback(object : InAppHelper.OnInAppPurchaseComplete {
            override fun onPurchase(productId: String) {
                PremiumHelper.makeUserPremium(this@CountdownWidgetConfigureActivity)
                updatePremiumRequirement()
                updatePreview()
                updateStyleSection(WidgetTypes.idToObject(widgetMeta?.widgetType))
            }
        })
    }


    /**
     * Rebuilds the dropdown each time the screen returns, so events created in MainActivity
     * through the create-countdown button appear. On first start this runs right after the same
     * call in onCreate.
     */
    override fun onResume() {
        super.onResume()
        configureDropdown()
    }

    /**
     * Loads the ordered events, fills the spinner with their titles, and registers a selection
     * listener that captures that same list. It then restores the selection for the current widget
     * and shows either the spinner or the create-countdown button, depending on whether any event
     * exists.
     */
    private fun configureDropdown() {
        val context = this@CountdownWidgetConfigureActivity
        val db = DatabaseHelper.getInstance(context)

        val eventsOrdered = db.eventsOrdered

        val dropdownEvents = ArrayList<String>()
        for (event in eventsOrdered) {
            dropdownEvents.add(event.title)
        }

        val adapter: ArrayAdapter<String?> =
            ArrayAdapter<String?>(context, R.layout.dropdown_item, dropdownEvents)

        // A Spinner given a new adapter reports its initial position through onItemSelected once
        // it is laid out. A new widget is therefore bound to the first event at position 0 without
        // a tap, unless setSelection below picks another.
        this.findViewById<Spinner>(R.id.titleDropdown).adapter = adapter

        this.findViewById<Spinner>(R.id.titleDropdown).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // The adapter was built from eventsOrdered in the same order, so position indexes
                // eventsOrdered directly.
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    Log.d(logTag, "On Item selected. Position: $position, eventId: ${eventsOrdered[position].id}")
                    // The choice lives only in widgetMeta until the add/update button saves it.
                    // selectedEvent is read back from the database by id rather than taken from
                    // the list.
                    widgetMeta!!.eventId = eventsOrdered[position].id
                    selectedEvent = db.getEventById(eventsOrdered[position].id)
                    updatePreview()
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                    // no-op
                }
            }

        // An existing widget preselects its event, a new one the event already picked when the
        // screen resumes. If that id is not among the ordered events, setSelection is never
        // called and the spinner keeps its initial position.
        if (!creatingNewWidget || (widgetMeta?.eventId ?: -1) != -1) {
            // Set the correct selection on dropdown
            for (i in eventsOrdered.indices) {
                // This is a linear search by id, and the first match ends the loop. Example: with
                // events in the order of ids 7, 3 and 9 and an eventId of 3, the spinner is set to
                // position 1.
                if (eventsOrdered[i].id == widgetMeta!!.eventId) {
                    this.findViewById<Spinner>(R.id.titleDropdown).setSelection(i)
                    break
                }
            }
        }

        // Opens the main screen so the user can create an event. onResume rebuilds the list when
        // the user comes back.
        findViewById<MaterialButton>(R.id.createCountdownButton).setOnClickListener { v: View? ->
            startActivity(
                Intent(
                    this,
                    MainActivity::class.java
                )
            )
        }

        // With no events the spinner would be empty, so it is hidden and the create-countdown
        // button is offered in its place.
        if (eventsOrdered.size >= 1) {
            this.findViewById<CardView>(R.id.titleDropdownContainer).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.createCountdownButton).visibility = View.GONE
        } else {
            this.findViewById<CardView>(R.id.titleDropdownContainer).visibility = View.GONE
            findViewById<MaterialButton>(R.id.createCountdownButton).visibility = View.VISIBLE
        }
    }

    private fun setUpBackground() {
    }

    /**
     * Shows the 1-based position of the current type in the provider's list, over
     * getPossibleTypeCount. Example: a type at index 2 of a four-type list gives 3/4; a type not
     * in the list gives indexOf -1 and so 0/4.
     */
    private fun updateWidgetSelectionIndicator() {
        this.findViewById<TextView>(R.id.widgetSelectionIndicator).text =
            StringBuilder()
                .append(
                    WidgetTypeHelper.getWidgetsList(widgetProviderClassName)
                    .indexOf(widgetMeta?.widgetType) + 1)
                .append("/")
                .append(WidgetTypeHelper.getPossibleTypeCount(widgetProviderClassName))
                .toString()
    }

    /**
     * Throws away the old preview and builds a new one from the current widgetMeta and
     * selectedEvent, so each caller sees its latest change. With no event, the wrapper is hidden
     * instead.
     */
    fun updatePreview() {
        this.findViewById<LinearLayout>(R.id.widgetPreviewContainer).removeAllViews()

        if (widgetMeta == null || selectedEvent == null) {
            findViewById<LinearLayout>(R.id.widgetPreviewWrapper).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.widgetPreviewWrapper).visibility = View.VISIBLE
            this.findViewById<LinearLayout>(R.id.widgetPreviewContainer)
                .addView(
                    WidgetLayoutHelper.getAppWidgetPreviewLayout(
                        this,
                        this.findViewById<LinearLayout>(R.id.widgetPreviewContainer),
                        widgetMeta!!,
                        selectedEvent!!
                    )
                )
        }
    }

    /**
     * When the type needs premium and the user lacks it, the warning icon and a mask over the
     * style rows are shown, the style card is dimmed to half opacity, and the upgrade container
     * replaces the add/update container. Otherwise all of that is reverted, and the mask is made
     * INVISIBLE, which keeps its place in the layout.
     */
    private fun updatePremiumRequirement() {
        if (WidgetTypes.idToObject(widgetMeta?.widgetType).requirePremium
            && !PremiumHelper.isUserPremium(this)) {
            this.findViewById<ImageView>(R.id.requirePremiumWarning).visibility = View.VISIBLE
            this.findViewById<LinearLayout>(R.id.stylesClickMask).visibility = View.VISIBLE
            this.findViewById<CardView>(R.id.styleRowsCard).alpha = 0.5f

            this.findViewById<LinearLayout>(R.id.bottomUpgradeButtonContainer).visibility = View.VISIBLE
            this.findViewById<LinearLayout>(R.id.bottomAddUpdateButtonContainer).visibility = View.GONE
        } else {
            this.findViewById<ImageView>(R.id.requirePremiumWarning).visibility = View.GONE
            this.findViewById<LinearLayout>(R.id.stylesClickMask).visibility = View.INVISIBLE
            this.findViewById<CardView>(R.id.styleRowsCard).alpha = 1f

            this.findViewById<LinearLayout>(R.id.bottomUpgradeButtonContainer).visibility = View.GONE
            this.findViewById<LinearLayout>(R.id.bottomAddUpdateButtonContainer).visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilds every style row for the given type from scratch, in the order of widgetType.styles.
     * Each style is matched to a row layout and wired so that a choice writes into
     * widgetMeta.style and then refreshes. Most pickers also call this method again so the row
     * shows the new value. A style that no branch matches leaves viewToAdd null and gets no row.
     */
    fun updateStyleSection(widgetType: WidgetTypes.WidgetTypeBase) {
        this.findViewById<LinearLayout>(R.id.styleRowsContainer).removeAllViews()

        for (widgetStyle in widgetType.styles) {
            // A premium style shown to a non-premium user gets a locked row that opens the upgrade
            // dialog, and continue skips building its editable row.
            if (widgetStyle.requirePremium &&
                !PremiumHelper.isUserPremium(this.findViewById<LinearLayout>(R.id.styleRowsContainer).context.applicationContext)) {
                val row = layoutInflater.inflate(
                    R.layout.style_row_premium_required,
                    this.findViewById(R.id.styleRowsContainer),
                    false
                )
                row.findViewById<TextView>(R.id.title).text = widgetStyle.displayName

                row.findViewById<ConstraintLayout>(R.id.container).setOnClickListener { v: View? ->
                    PremiumInfoDialogFragment.display(supportFragmentManager)
                }

                this.findViewById<LinearLayout>(R.id.styleRowsContainer).addView(row)
                continue
            }

            var viewToAdd: View? = null

            if (widgetStyle == WidgetStyles.ProgressStartDate) {
                val stringRow = layoutInflater.inflate(
                    R.layout.style_row_string,
                    this.findViewById(R.id.styleRowsContainer),
                    false
                )
                viewToAdd = stringRow
                stringRow.findViewById<TextView>(R.id.title).text = widgetStyle.displayName
                // The calendar validator allows only today and earlier days to be picked as the
                // progress start.
                stringRow.findViewById<ConstraintLayout>(R.id.container)
                    .setOnClickListener(View.OnClickListener { v: View? ->
                        val constraintsBuilder = CalendarConstraints.Builder()
                            .setValidator(DateValidatorPointBackward.now())

                        val datePicker: MaterialDatePicker<Long> = MaterialDatePicker.Builder.datePicker()
                            .setTitleText("Select start date")
                            .setCalendarConstraints(constraintsBuilder.build())
                            .build()

                        // MaterialDatePicker returns the chosen day as UTC midnight in
                        // milliseconds, and DateTimeHelper.getTimestampFromUtcDay converts it
                        // before it is stored. The rows are then rebuilt so this row shows the new
                        // date.
                        datePicker.addOnPositiveButtonClickListener { startDate ->
                            widgetMeta?.style?.progressStartDate = DateTimeHelper.getTimestampFromUtcDay(startDate)
                            updatePreview()
                            updateStyleSection(WidgetTypes.idToObject(widgetMeta?.widgetType))
                        }

                        datePicker.show(supportFragmentManager, "DatePicker")
                    })

                // Shows the stored start date, or the style default when none is stored, as an
                // abbreviated month, a two-digit day and a four-digit year. Both Calendar and the
                // formatter use the device's default time zone.
                val formatter = SimpleDateFormat("MMM dd, yyyy")
                val calendar = Calendar.getInstance()
                calendar.setTimeInMillis(widgetMeta?.style?.progressStartDate
                    ?: WidgetStyles.ProgressStartDate.getDefault())
                stringRow.findViewById<TextView>(R.id.selectedString)
                    .setText(formatter.format(calendar.getTime()))
            } else if (widgetStyle == WidgetStyles.IconSize) {
                val stringRow = layoutInflater.inflate(
                    R.layout.style_row_string,
                    this.findViewById(R.id.styleRowsContainer),
                    false
                )
                viewToAdd = stringRow
                stringRow.findViewById<TextView>(R.id.title)
                    .setText(widgetStyle.displayName)
                // With no stored size, the value passed is null, and getDisplayName decides what
                // to show for it.
                stringRow.findViewById<TextView>(R.id.selectedString)
                    .setText(WidgetStyles.IconSize.getDisplayName(widgetMeta?.style?.iconSize))

                stringRow.findViewById<View>(R.id.container).setOnClickListener(View.OnClickListener { v: View? ->
                    val allItemsName: MutableList<String> = ArrayList<String>()
                    for (i in WidgetStyles.IconSize.inputValues) {
                        // can cast to string since IconSize widget style guarantees
                        allItemsName.add(WidgetStyles.IconSize.getDisplayName(i as String?))
                    }

                    PredefinedTextSelector.display(
                        this.supportFragmentManager,
                        allItemsName,
                        object : PredefinedTextSelector.TextPickerCallback {
                            override fun onTextSelected(text: String, textIndex: Int) {
                                widgetMeta?.style?.iconSize =
                                    WidgetStyles.IconSize.inputValues[textIndex] as String
                                updatePreview()
                                updateStyleSection(WidgetTypes.idToObject(widgetMeta?.widgetType))
                            }
                        }
                    )
                })
            } else if (widgetStyle == WidgetStyles.TextAlignment) {
                val stringRow = layoutInflater.inflate(
                    R.layout.style_row_string,
                    this.findViewById(R.id.styleRowsContainer),
                    false
                )
                viewToAdd = stringRow
                stringRow.findViewById<TextView>(R.id.title)
                    .setText(widgetStyle.displayName)

                // With no stored alignment, the default for the current widget type is shown.
                stringRow.findViewById<TextView>(R.id.selectedString).text =
                    WidgetStyles.TextAlignment.getDisplayName(
                        widgetMeta?.style?.textAlignment
                            ?: WidgetStyles.TextAlignment.getDefault(
                                widgetMeta?.widgetType
                            )
                    )

                stringRow.findViewById<View>(R.id.container).setOnClickListener(View.OnClickListener { v: View? ->
                    PredefinedTextSelector.display(
                        this.supportFragmentManager,
                        WidgetStyles.TextAlignment.getInputValuesStringList(),
                        object : PredefinedTextSelector.TextPickerCallback {
                            override fun onTextSelected(text: String, textIndex: Int) {
                                // textIndex is used on inputValues, so this relies on
                                // getInputValuesStringList listing the choices in inputValues
                                // order.
                                widgetMeta?.style?.textAlignment =
                                    WidgetStyles.TextAlignment.inputValues[textIndex] as Int
                                updatePreview()
                                updateStyleSection(WidgetTypes.idToObject(widgetMeta?.widgetType))
                            }
                        }
                    )
                })
            } else if (widgetStyle == WidgetStyles.BackgroundResource) {
                val nextButtonRow = layoutInflater.inflate(
                    R.layout.style_row_next_button,
                    this.findViewById(R.id.styleRowsContainer),
                    false
                )
                viewToAdd = nextButtonRow
                nextButtonRow.findViewById<TextView>(R.id.title)
                    .setText(widgetStyle.displayName)

                // Each tap moves on to the next background. The current one is the stored resource
                // name turned back into an id, or the default id; the default goes through a round
                // trip to a name and back so both paths end in an id.
                nextButtonRow.findViewById<MaterialButton>(R.id.next_button)
                    .setOnClickListener(View.OnClickListener { v: View? ->
                        val currentBg = ResourceIdUtils.convertDrawableStringToResourceId(
                                widgetMeta?.style?.backgroundResource
                                    ?: ResourceIdUtils.convertResourceIdToString(
                                        WidgetStyles.BackgroundResource.getDefault()
                                                as Int
                                    )
                            )

                        val newBgResourceId = WidgetStyles.BackgroundResource.getNextBackground(currentBg)
                        // The background is stored as a resource name string, not a raw id. Only
                        // the preview is refreshed, since this row shows no current value.
                        widgetMeta?.style?.backgroundResource =
                            ResourceIdUtils.convertResourceIdToString(newBgResourceId)

                        updatePreview()
                    })
            } else if (widgetStyle == WidgetStyles.TitleColor
                || widgetStyle == WidgetStyles.TimeCounterColor
                || widgetStyle == WidgetStyles.BottomTextColor
                || widgetStyle == WidgetStyles.BackgroundColor
                || widgetStyle == WidgetStyles.TextColor) {
                val selectColorRow = layoutInflater.inflate(
                    R.layout.style_row_defined_color_selection,
                    this.findViewById(R.id.styleRowsContainer),
                    false
                )
                viewToAdd = selectColorRow

                selectColorRow.findViewById<TextView>(R.id.title)
                    .setText(widgetStyle.displayName)

                // All five color styles offer the same palette, taken as strings from the input
                // values of TitleColor.
                val definedColors =
                    WidgetStyles.TitleColor.convertInputValuesArrayToStringArray()

                selectColorRow.findViewById<View>(R.id.container)
                    .setOnClickListener(View.OnClickListener { v: View? ->
                        val selectedColor = when (widgetStyle) {
                            WidgetStyles.TitleColor -> {
                                widgetMeta?.style?.titleColor
                                    ?: WidgetStyles.TitleColor.getDefault(
                                        widgetMeta?.widgetType ?: ""
                                    )
                            }
                            WidgetStyles.TimeCounterColor -> {
                                widgetMeta?.style?.timeCounterColor
                                    ?: WidgetStyles.TimeCounterColor.getDefault(
                                        widgetMeta?.widgetType ?: ""
                                    )
                            }
                            WidgetStyles.BottomTextColor -> {
                                widgetMeta?.style?.bottomTextColor
                                    ?: WidgetStyles.BottomTextColor.getDefault()
                            }
                            WidgetStyles.BackgroundColor -> {
                                widgetMeta?.style?.backgroundColor
                                    ?: WidgetStyles.BackgroundColor.getDefault(
                                        widgetMeta?.widgetType ?: ""
                                    )
                            }
                            WidgetStyles.TextColor -> {
                                widgetMeta?.style?.textColor
                                    ?: WidgetStyles.TextColor.getDefault(
                                        widgetMeta?.widgetType ?: ""
                                    )
                            }
                            else -> -1
                        }

                        PredefinedColorPicker.display(
                            this.supportFragmentManager,
                            definedColors,
                            object : PredefinedColorPicker.ColorPickerCallback {
                                override fun onColorSelected(color: String, index: Int) {
                                    // widgetStyle is the loop value captured when this row was
                                    // built, so the callback writes only the field that belongs to
                                    // this row's style.
                                    when (widgetStyle) {
                                        WidgetStyles.TitleColor -> {
                                            widgetMeta?.style?.titleColor = color
                                        }
                                        WidgetStyles.TimeCounterColor -> {
                                            widgetMeta?.style?.timeCounterColor = color
                                        }
                                        WidgetStyles.BottomTextColor -> {
                                            widgetMeta?.style?.bottomTextColor = color
                                        }
                                        WidgetStyles.BackgroundColor -> {
                                            widgetMeta?.style?.backgroundColor = color
                                        }
                                        WidgetStyles.TextColor -> {
                                            widgetMeta?.style?.textColor = color
                                        }
                                    }
                                    updatePreview()
                                    updateStyleSection(WidgetTypes.idToObject(widgetMeta?.widgetType))
                                }

                                override fun onDismissed() {
                                    // no-op
                                }
                            },
                            definedColors.indexOf(selectedColor)
                        )
                    })

                // The swatch is tinted with the same stored-or-default color. Color.parseColor
                // throws IllegalArgumentException for a string it cannot read.
                selectColorRow.findViewById<View>(R.id.fill).backgroundTintList =
                    ColorStateList.valueOf(
                        Color.parseColor(
                            when (widgetStyle) {
                                WidgetStyles.TitleColor -> {
                                    widgetMeta?.style?.titleColor
                                        ?: WidgetStyles.TitleColor.getDefault(
                                            widgetMeta?.widgetType ?: ""
                                        )
                                }
                                WidgetStyles.TimeCounterColor -> {
                                    widgetMeta?.style?.timeCounterColor
                                        ?: WidgetStyles.TimeCounterColor.getDefault(
                                            widgetMeta?.widgetType ?: ""
                                        )
                                }
                                WidgetStyles.BottomTextColor -> {
                                    widgetMeta?.style?.bottomTextColor
                                        ?: WidgetStyles.BottomTextColor.getDefault()
                                }
                                WidgetStyles.BackgroundColor -> {
                                    widgetMeta?.style?.backgroundColor
                                        ?: WidgetStyles.BackgroundColor.getDefault(
                                            widgetMeta?.widgetType ?: ""
                                        )
                                }
                                WidgetStyles.TextColor -> {
                                    widgetMeta?.style?.textColor
                                        ?: WidgetStyles.TextColor.getDefault(
                                            widgetMeta?.widgetType ?: ""
                                        )
                                }
                                else -> {
                                    widgetMeta?.style?.titleColor
                                        ?: WidgetStyles.TitleColor.getDefault(
                                            widgetMeta?.widgetType ?: ""
                                        )
                                }
                            }
                        )
                    )
            }


            else if (widgetStyle == WidgetStyles.Icon) {
                val selectColorRow = layoutInflater.inflate(
                    R.layout.style_row_icon,
                    this.findViewById(R.id.styleRowsContainer),
                    false
                )
                viewToAdd = selectColorRow

                selectColorRow.findViewById<TextView>(R.id.title)
                    .setText(widgetStyle.displayName)

                selectColorRow.findViewById<View>(R.id.container)
                    .setOnClickListener(View.OnClickListener { v: View? ->
                        val iconId = widgetMeta?.style?.icon ?: ""

                        // iconIndex is the position of the current icon's resource id in
                        // inputValues, or -1 when it is not there. It tells the picker which icon
                        // to mark.
                        val iconIndex = WidgetStyles.Icon.inputValues.indexOf(
                            ResourceIdUtils.convertDrawableStringToResourceId(iconId)
                        )

                        // The picker receives the icon choices as resource ids, cast one by one
                        // from inputValues.
                        val listOfIds = WidgetStyles.Icon.inputValues.map { it as Int }

                        ResourceIconPicker.display(
                            this.supportFragmentManager,
                            object : ResourceIconPicker.IconPickerCallback {
                                override fun onIconPicked(icon: String, index: Int) {
                                    // The picker hands back the icon as a string, which is stored
                                    // as is. The preview below turns it back into a resource id.
                                    widgetMeta?.style?.icon = icon
                                    updatePreview()
                                    updateStyleSection(WidgetTypes.idToObject(widgetMeta?.widgetType))
                                }
                            },
                            iconIndex,
                            listOfIds
                        )
                    })

                // Only show a preview when an icon has been picked
                if (widgetMeta?.style?.icon != null) {
                    // Glide loads the drawable for the stored name into the row's preview image.
                    Glide.with(selectColorRow.findViewById<ImageView>(R.id.iconPreview))
                        .load(
                            ResourceIdUtils.convertDrawableStringToResourceId(
                                widgetMeta?.style?.icon!!
                            )
                        )
                        .into(selectColorRow.findViewById<ImageView>(R.id.iconPreview))
                }
            } else if (widgetStyle == WidgetStyles.EventImageBrightness
                || widgetStyle == WidgetStyles.BackgroundAlpha) {
                val sliderStyleRow = layoutInflater.inflate(
                    R.layout.style_row_slider,
                    this.findViewById(R.id.styleRowsContainer),
                    false
                )
                viewToAdd = sliderStyleRow

                sliderStyleRow.findViewById<TextView>(R.id.title)
                    .setText(widgetStyle.displayName)

                // Both sliders take their range from the input values of EventImageBrightness,
                // with element 0 as the minimum and element 1 as the maximum.
                sliderStyleRow.findViewById<Slider>(R.id.slider).valueFrom =
                    WidgetStyles.EventImageBrightness.inputValues[0] as Float
                sliderStyleRow.findViewById<Slider>(R.id.slider).valueTo =
                    WidgetStyles.EventImageBrightness.inputValues[1] as Float

                // The slider starts at the stored value, or at the style default when none is
                // stored.
                sliderStyleRow.findViewById<Slider>(R.id.slider).value = when (widgetStyle) {
                    WidgetStyles.EventImageBrightness -> {
                        widgetMeta?.style?.eventImageBrightness
                            ?: WidgetStyles.EventImageBrightness.getDefault()
                    }
                    WidgetStyles.BackgroundAlpha -> {
                        widgetMeta?.style?.backgroundAlpha
                            ?: WidgetStyles.BackgroundAlpha.getDefault()
                    }
                    else -> {
                        0f
                    }
                }

                sliderStyleRow.findViewById<Slider>(R.id.slider).addOnChangeListener(object :
                    Slider.OnChangeListener {
                    // Each change is applied straight to views inside the current preview and
                    // saved in widgetMeta, without rebuilding the preview through updatePreview.
                    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
                        when (widgetStyle) {
                            WidgetStyles.EventImageBrightness -> {
                                // Brightness is drawn as a black mask over the preview, with an
                                // opacity that is the inverse of the value. Example: 0.5 gives
                                // (0.5 * 255).toInt() = 127; 1 gives 0, no darkening; 0 gives 255,
                                // fully black.
                                val alpha = ((1 - value) * 255).toInt()
                                findViewById<LinearLayout>(R.id.widgetPreviewContainer).findViewById<ImageView>(
                                        R.id.mask
                                    )
                                    .setBackgroundColor(Color.argb(alpha, 0, 0, 0))
                                widgetMeta?.style?.eventImageBrightness = value
                            }
                            WidgetStyles.BackgroundAlpha -> {
                                // The alpha scales directly with the value. Example: 0.5 gives an
                                // image alpha of 127, and 1 gives 255, fully opaque.
                                val alpha = (255 * value).toInt()
                                findViewById<LinearLayout>(R.id.widgetPreviewContainer).findViewById<ImageView>(
                                        R.id.widgetBackground
                                    ).imageAlpha = alpha
                                widgetMeta?.style?.backgroundAlpha = value
                            }
                        }
                    }
                })
            } else if (widgetStyle == WidgetStyles.ProgressTotalDays) {
                val integerRow = layoutInflater.inflate(
                    R.layout.style_row_integer,
                    this.findViewById(R.id.styleRowsContainer),
                    false
                )

                viewToAdd = integerRow

                integerRow.findViewById<TextView>(R.id.title)
                    .setText(widgetStyle.displayName)

                val numEditText: EditText = integerRow.findViewById<EditText>(R.id.numEditText)

                // must set text before configuring watcher
                val totalDays = widgetMeta?.style?.progressTotalDays
                // Filling the field before the watcher is attached keeps this first value from
                // running the handler, which would write it into widgetMeta and redraw the
                // preview.
                numEditText.setText(
                    if (totalDays == null) WidgetStyles.ProgressTotalDays.getDefault().toString()
                    else totalDays.toString()
                )

                numEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun afterTextChanged(editable: Editable?) {
                        // The watcher detaches itself while it rewrites the text; otherwise the
                        // setText below would call afterTextChanged again without end. It is
                        // attached again at the end.
                        numEditText.removeTextChangedListener(this)

                        // Empty text becomes 0, digits are parsed as an Int, and text that does
                        // not parse, such as a number beyond the Int range, falls back to the
                        // default. Example: 007 is rewritten as 7, and clearing the field shows 0.
                        var newValue = if (numEditText.getText().length == 0) 0
                        else editable.toString().toIntOrNull() ?: WidgetStyles.ProgressTotalDays.getDefault()

                        numEditText.setText(newValue.toString())
                        widgetMeta?.style?.progressTotalDays = newValue
                        // Unlike the pickers, the style rows are not rebuilt here, so the field
                        // being typed into stays in place.
                        updatePreview()

                        // Place the cursor at the end of the line since we allow deleting 0's
                        numEditText.setSelection(numEditText.getText().length)
                        numEditText.addTextChangedListener(this)
                    }
                })
            }

            // Rows are appended one per matched style, so their order on screen follows the order
            // of widgetType.styles.
            if (viewToAdd != null) {
                this.findViewById<LinearLayout>(R.id.styleRowsContainer).addView(viewToAdd)
            }
        }
    }
}
