/*
 * Runs the home screen, which shows the stored countdown events either as a reorderable list or as
 * a full-screen swipe gallery with page dots. From here the user can add, edit, restyle, share and
 * reorder events, and pin them as home-screen widgets. Both adapters are filled from
 * DatabaseHelper's ordered events, and every dialog callback reloads them through
 * refreshGalleryAndEventList so the two views stay in step. The chosen view is kept in
 * PrefsManager and applied by updateEventsShow. onCreate must initialize PrefsManager before
 * anything reads preferences, and must build both adapters before updateEventsShow, the back
 * handler or any button reads them.
 */
package com.valmetor.countdownapp

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valmetor.countdownapp.ads.AdManager
import com.valmetor.countdownapp.alarm.AlarmPermissionInfoDialog
import com.valmetor.countdownapp.alarm.cancelAlarm
import com.valmetor.countdownapp.alarm.setAlarm
import com.valmetor.countdownapp.analytics.AnalyticsManager
import com.valmetor.countdownapp.dataintermediaries.DatabaseHelper
import com.valmetor.countdownapp.dataintermediaries.PrefsManager
import com.valmetor.countdownapp.events.AddUpdateEventDialog
import com.valmetor.countdownapp.events.CountdownsListAdapter
import com.valmetor.countdownapp.events.CountdownsSwipeAdapter
import com.valmetor.countdownapp.events.Event
import com.valmetor.countdownapp.events.EventStyleEditDialog
import com.valmetor.countdownapp.imagepicker.ImagePicker
import com.valmetor.countdownapp.inapp.InAppHelper
import com.valmetor.countdownapp.pickers.TextWithIconSelector
import com.valmetor.countdownapp.premium.PremiumHelper
import com.valmetor.countdownapp.premium.PremiumInfoDialogFragment
import com.valmetor.countdownapp.rateus.RateUsDialog
import com.valmetor.countdownapp.rateus.RateUsStatus
import com.valmetor.countdownapp.share.ShareHelper
import com.valmetor.countdownapp.widget.LargeCountdownWidget
import com.valmetor.countdownapp.widget.SmallCountdownWidget
import com.valmetor.countdownapp.widget.WidgetTypeHelper
import com.valmetor.countdownapp.widget.WidgetTypes
import com.valmetor.countdownapp.widgetworkmanager.scheduleWidgetWorkManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator
import java.util.Collections

class MainActivity : AppCompatActivity() {

    var longClickEventId : Int? = null
    /**
     * Both adapters are assigned in createCountdownsRecycler and createViewPager during onCreate;
     * any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var countdownsListAdapter : CountdownsListAdapter
    lateinit var countdownsSwipeAdapter : CountdownsSwipeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_v2)

        // init shared preferences manager
        PrefsManager.init(applicationContext)

        // Counts one session per onCreate; checkRateUsPrompt and checkPremiumInfoDialog compare
        // this count against their configured session sets.
        PrefsManager.increaseSessionCount()

        AnalyticsManager.init(this)

        AdManager.init(this, findViewById(R.id.bannerContainer))

        // initializing image picker
        ImagePicker.initImagePick(this)

        // configure fab for event add
        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener{
            // starting event add dialog
            AddUpdateEventDialog.display(this, this.supportFragmentManager, null)?.setCallback(object : AddUpdateEventDialog.AddUpdateEventDialogCallback {
                override fun onAddOrUpdate(event: Event, newEvent: Boolean) {
                    refreshGalleryAndEventList()
                }
            })
        }

        // Passes the event on the current gallery page, taken from the ViewPager2 position,
        // whereas the add buttons pass null.
        findViewById<ImageView>(R.id.swipeEditButton).setOnClickListener{
            // editing current event
            AddUpdateEventDialog.display(this, this.supportFragmentManager, countdownsSwipeAdapter.events[findViewById<ViewPager2>(R.id.swipeViewPager).currentItem])?.setCallback(object : AddUpdateEventDialog.AddUpdateEventDialogCallback {
                override fun onAddOrUpdate(event: Event, newEvent: Boolean) {
                    refreshGalleryAndEventList()
                }
            })
        }

        // The event id is captured before the dialog opens, so the callback refreshes that event
        // even if the page changes meanwhile; only that gallery item is rebound, while the list is
        // fully reloaded.
        findViewById<ImageView>(R.id.swipeStyleEditButton).setOnClickListener{
            // editing style of current event
            val currentEventId = countdownsSwipeAdapter.events[findViewById<ViewPager2>(R.id.swipeViewPager).currentItem].id
            EventStyleEditDialog.display(this, this.supportFragmentManager, currentEventId,
                object : EventStyleEditDialog.EventStyleEditCallback {
                    override fun onStyleChanged() {
                        countdownSwipeItemChanged(currentEventId)
                        refreshCountdownsListData()
                    }
                })
        }

        findViewById<LinearLayout>(R.id.noEventWarning).setOnClickListener{
            // starting event add dialog
            AddUpdateEventDialog.display(this, this.supportFragmentManager, null)?.setCallback(object : AddUpdateEventDialog.AddUpdateEventDialogCallback {
                override fun onAddOrUpdate(event: Event, newEvent: Boolean) {
                    refreshGalleryAndEventList()
                }
            })
        }

        // The gallery buttons store the chosen view type first and then reapply it, so the choice
        // also holds on the next launch.
        findViewById<ImageView>(R.id.eventsGalleryButton).setOnClickListener {
            PrefsManager.setHomePageEventsType("swipe")
            updateEventsShow()
        }

        findViewById<ImageView>(R.id.eventsGalleryBackButton).setOnClickListener {
            PrefsManager.setHomePageEventsType("list")
            updateEventsShow()
        }

        findViewById<ImageView>(R.id.swipeShareButton).setOnClickListener {
            // Shares the pager's first child view together with the event at the current page.
            ShareHelper.shareView(this, findViewById<ViewPager2>(R.id.swipeViewPager)[0], countdownsSwipeAdapter.events[findViewById<ViewPager2>(R.id.swipeViewPager).currentItem])
        }

        // Writes each event's list position as its order, starting at 0. For example, if the third
        // item was dragged to the top, it gets 0 and the former first item gets 1. The orders are
        // then saved and both views are reloaded from the database.
        findViewById<LinearLayout>(R.id.reorderDoneButton).setOnClickListener {
            for(i in 0 until countdownsListAdapter.events.size) {
                countdownsListAdapter.events[i].orderInEvents = i
            }

            DatabaseHelper.getInstance(this).setEventOrders(countdownsListAdapter.events)

            countdownsListAdapter.setReorderingMode(false)

            refreshGalleryAndEventList()
        }

        // Cancelling saves nothing, so reloading from the database discards the swaps made by
        // countdownSwap.
        findViewById<ImageView>(R.id.reorderCancelButton).setOnClickListener {
            countdownsListAdapter.setReorderingMode(false)

            refreshGalleryAndEventList()
        }

        configureWidgetButton()

        createCountdownsRecycler()
        createViewPager()
        // Must run after both adapters exist, because it decides which of their containers is
        // visible.
        updateEventsShow()

        // alarm permission in android 12 or newer
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // canScheduleExactAlarms only exists from Android 12 (API 31); the dialog only informs the
        // user, and the alarm is still set below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            && !alarmManager.canScheduleExactAlarms()) {
            AlarmPermissionInfoDialog.display(supportFragmentManager)
        }

        // The alarm is cancelled before it is set, so each launch re-arms it from scratch.
        cancelAlarm(this)
        setAlarm(this)
        scheduleWidgetWorkManager(this)

        checkRateUsPrompt()

        checkPremiumInfoDialog()

        // init premium purchase manager
        InAppHelper.init(applicationContext)
        InAppHelper.setCallback(object : InAppHelper.OnInAppPurchaseComplete {
            override fun onPurchase(productId: String) {
            }
        })
    }

    /**
     * Back is handled in priority order: fragments on the back stack first, then leaving reorder
     * mode (which saves, like the done button), then returning from the gallery to the list, and
     * only then the default behaviour.
     */
    override fun onBackPressed() {
        if(supportFragmentManager.backStackEntryCount == 0) {
            if(countdownsListAdapter.isReordering()) {
                findViewById<LinearLayout>(R.id.reorderDoneButton).performClick()
            }
            else if(findViewById<CoordinatorLayout>(R.id.swipeEventGalleryWrapper).visibility == View.VISIBLE) {
                PrefsManager.setHomePageEventsType("list")
                updateEventsShow()
            }
            else {
                super.onBackPressed()
            }
        }
        else {
            super.onBackPressed()
        }
    }

    private fun createCountdownsRecycler() {
        findViewById<RecyclerView>(R.id.countDownsListRecycler)
            .layoutManager = LinearLayoutManager(this)
        // The list adapter gets its own copy of the ordered events; countdownSwap rearranges this
        // list in place.
        countdownsListAdapter = CountdownsListAdapter(this, DatabaseHelper.getInstance(this).eventsOrdered)
        findViewById<RecyclerView>(R.id.countDownsListRecycler)
            .adapter = countdownsListAdapter
    }

    fun refreshCountdownsListData() {
        countdownsListAdapter.changeData(DatabaseHelper.getInstance(this).eventsOrdered)
    }

    private fun createViewPager() {
        // The dots indicator is bound to the same pager, so it tracks the number of gallery pages.
        countdownsSwipeAdapter = CountdownsSwipeAdapter(DatabaseHelper.getInstance(this).eventsOrdered)
        findViewById<ViewPager2>(R.id.swipeViewPager)
            .adapter = countdownsSwipeAdapter
        findViewById<SpringDotsIndicator>(R.id.springDotsIndicator)
            .setViewPager2(findViewById<ViewPager2>(R.id.swipeViewPager))
    }

    fun refreshCountdownsSwipeData() {
        countdownsSwipeAdapter.changeData(DatabaseHelper.getInstance(this).eventsOrdered)
    }

    /**
     * Call this after any add, update or reorder, so that both views and the empty-state widgets
     * match the database.
     */
    fun refreshGalleryAndEventList() {
        refreshCountdownsListData()
        refreshCountdownsSwipeData()
        checkEventsGalleryButtonAndNoEventWarningVisibility()
    }

    /**
     * Maps each gallery position to its event id and finds the changed id's position. For example,
     * ids [7, 3, 9] and changed id 3 give index 1. That slot is replaced with a fresh copy from
     * the database, and only that page is rebound. If the database returns null, nothing changes.
     */
    fun countdownSwipeItemChanged(changedEventId : Int) {
        val eventIds = listOf(*Array(countdownsSwipeAdapter.events.size) { it }).map { i -> countdownsSwipeAdapter.events[i].id }
        val changedEventIndex = eventIds.indexOf(changedEventId)

        val event = DatabaseHelper.getInstance(this).getEventById(changedEventId)
        if(event != null) {
            countdownsSwipeAdapter.events.set(changedEventIndex, event)
            countdownsSwipeAdapter.notifyItemChanged(eventIds.indexOf(changedEventId))
        }
    }

    /**
     * Swaps only the in-memory list; the new order reaches the database only through the reorder
     * done button. notifyItemMoved animates the move, and the two notifyItemChanged calls rebind
     * both positions. For example, swap(2, 1) exchanges the second and third rows.
     */
    fun countdownSwap(movedCountdownIndex : Int, toIndex: Int) {
        Collections.swap(countdownsListAdapter.events, movedCountdownIndex, toIndex)

        countdownsListAdapter.notifyItemMoved(movedCountdownIndex, toIndex)
        countdownsListAdapter.notifyItemChanged(movedCountdownIndex)
        countdownsListAdapter.notifyItemChanged(toIndex)

        for(event in countdownsListAdapter.events) {
            Log.d("MainActivity", "eventId: ${event.id} title: ${event.title}")
        }
    }

    /**
     * With zero events, the gallery button is hidden and the empty-state prompt is shown;
     * otherwise the reverse. INVISIBLE keeps each view's layout space.
     */
    private fun checkEventsGalleryButtonAndNoEventWarningVisibility() {
        val countdownsGalleryButtonVisibility = if(DatabaseHelper.getInstance(this).eventsCount == 0) View.INVISIBLE else View.VISIBLE
        val noEventWarningVisibility = if(DatabaseHelper.getInstance(this).eventsCount == 0) View.VISIBLE else View.INVISIBLE

        findViewById<ImageView>(R.id.eventsGalleryButton).visibility = countdownsGalleryButtonVisibility
        findViewById<LinearLayout>(R.id.noEventWarning).visibility = noEventWarningVisibility
    }

    private fun configureWidgetButton() {
        // configure widget button
        val appWidgetManager = getSystemService(AppWidgetManager::class.java)
        // Pinning widgets needs API 26 and a launcher that supports it; otherwise the button is
        // removed from the layout with GONE.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager.isRequestPinAppWidgetSupported) {
            findViewById<ImageView>(R.id.widgetButton).visibility = View.VISIBLE

            findViewById<ImageView>(R.id.widgetButton).setOnClickListener {
                openPinWidgetDialog()
            }
        }
        else {
            findViewById<ImageView>(R.id.widgetButton).visibility = View.GONE
        }
    }

    /**
     * Scans linearly for the id and jumps there without animation. If no event matches, the
     * current page stays as it is.
     */
    fun setSwipeGalleryCurrentEvent(eventId : Int) {
        if(!countdownsSwipeAdapter.events.isNullOrEmpty()) {
            for(i in 0 until countdownsSwipeAdapter.events.size) {
                if(countdownsSwipeAdapter.events.get(i).id == eventId) {
                    findViewById<ViewPager2>(R.id.swipeViewPager).setCurrentItem(i, false)
                    break
                }
            }
        }
    }

    fun updateEventsShow() {
        checkEventsGalleryButtonAndNoEventWarningVisibility()

        // The list is forced whenever there are no events, whatever the stored type. The gallery
        // is shown only for the value "swipe", and any other stored value leaves the wrappers
        // unchanged.
        if( DatabaseHelper.getInstance(applicationContext).eventsCount == 0 || PrefsManager.getEventsShowType() == "list") {
            // The list sits on a light background and therefore gets dark status-bar icons; the
            // gallery below gets light icons.
            changeStatusBarIconColors(false)

            findViewById<CoordinatorLayout>(R.id.swipeEventGalleryWrapper).visibility = View.INVISIBLE
            findViewById<CoordinatorLayout>(R.id.appContentWrapper).visibility = View.VISIBLE
            findViewById<CoordinatorLayout>(R.id.appLightBackground).visibility = View.VISIBLE
        }
        else if(PrefsManager.getEventsShowType() == "swipe") {
            changeStatusBarIconColors(true)

            findViewById<CoordinatorLayout>(R.id.swipeEventGalleryWrapper).visibility = View.VISIBLE
            findViewById<CoordinatorLayout>(R.id.appContentWrapper).visibility = View.INVISIBLE
            findViewById<CoordinatorLayout>(R.id.appLightBackground).visibility = View.INVISIBLE
        }
    }

    private fun checkRateUsPrompt() {
        // Prompts only while the rate status is LATER and the current session count is one of the
        // configured trigger counts.
        if(PrefsManager.getRateStatus() == RateUsStatus.LATER && AppConstants.RateUs.showRateUsSessions.contains(PrefsManager.getSessionCount())) {
            RateUsDialog.display(supportFragmentManager)
        }
    }

    private fun checkPremiumInfoDialog() {
        // Shown only to non-premium users, at the configured session counts.
        if(!PremiumHelper.isUserPremium(this) && AppConstants.InApp.showPremiumInfoSessions.contains(PrefsManager.getSessionCount())) {
            PremiumInfoDialogFragment.display(supportFragmentManager)
        }
    }

    fun openPinWidgetDialog(passedEventId: Int? = null) {
        // Uses the given event id, or else the event on the current gallery page.
        val eventId : Int = passedEventId ?: countdownsSwipeAdapter.events[findViewById<ViewPager2>(R.id.swipeViewPager).currentItem].id
        TextWithIconSelector.build(true)
            .addItem(TextWithIconSelector.TextWithIcon("Add Small Widget", R.drawable.ic_baseline_add_24))
            .addItem(TextWithIconSelector.TextWithIcon("Add Large Widget", R.drawable.ic_baseline_add_24))
            .setCallback(object: TextWithIconSelector.TextAndIconPickerCallback {
                override fun onTextSelected(text: String, textIndex: Int) {
                    // Index 1 is "Add Large Widget"; any other index picks the small widget.
                    putWidget(if(textIndex == 1) WidgetTypes.LARGE_WIDGET_CLASS_NAME else WidgetTypes.SMALL_WIDGET_CLASS_NAME, eventId)
                }
            }).display(supportFragmentManager)
    }

    fun putWidget(widgetType : String, eventId: Int) {
        // Any type other than the large class name falls back to the small widget provider.
        val widgetProviderClass = if(widgetType == WidgetTypes.LARGE_WIDGET_CLASS_NAME) LargeCountdownWidget::class.java else SmallCountdownWidget::class.java

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager = getSystemService(AppWidgetManager::class.java)
            val myProvider = ComponentName(this, widgetProviderClass)

            // The event id is stored before the pin request is made, so the saved value is already
            // in place when the request is sent.
            PrefsManager.setPinnedWidgetEventId(eventId)

            // Below API 26, or when the launcher does not support pinning, this method does
            // nothing.
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                appWidgetManager.requestPinAppWidget(myProvider, null,
                    PendingIntent.getBroadcast(this, 0,
                        Intent(
                            this,
                            SmallCountdownWidget::class.java
                        ),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
        }
    }

    /**
     * On API 30 and later, the mask limits the change to the light-status-bar bit. Passing 0
     * clears that bit and gives light icons; passing the bit gives dark icons. Older versions set
     * or clear the same flag bitwise in systemUiVisibility, leaving all other flags untouched.
     */
    private fun changeStatusBarIconColors(isLightIcon : Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsAppearance(
                if(isLightIcon) 0 else WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        }
        else {
            if(!isLightIcon) {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            else {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    @Deprecated("Broadcast not working")
    fun putWidgetV2Callback(appWidgetManager : AppWidgetManager, textIndex: Int) {
            // Index 0 selects the small provider and the small type's first widget type; any other
            // index selects the large ones.
            val myProvider = if(textIndex == 0) ComponentName(this, SmallCountdownWidget::class.java) else ComponentName(this, LargeCountdownWidget::class.java)
        val pinnedWidgetType = if(textIndex == 0) WidgetTypeHelper.getFirstWidgetType(WidgetTypes.SMALL_WIDGET_CLASS_NAME) else WidgetTypeHelper.getFirstWidgetType(WidgetTypes.LARGE_WIDGET_CLASS_NAME)
            val successCallback = Bundle()
            // Puts the current gallery event's id and the widget type into the extras of the
            // broadcast intent passed to the pin request.
            successCallback.putInt("event_id", countdownsSwipeAdapter.events[findViewById<ViewPager2>(R.id.swipeViewPager).currentItem].id)
            successCallback.putString("widget_type", pinnedWidgetType)
                val intent = Intent(applicationContext, SmallCountdownWidget::class.java)
                intent.putExtras(successCallback)
                appWidgetManager.requestPinAppWidget(myProvider, null,
                    PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                )
    }
}
