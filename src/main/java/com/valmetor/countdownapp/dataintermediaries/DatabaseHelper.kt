/*
 * Keeps the app's countdown events, home-screen widget records, scheduled notifications and two
 * debug logs in one SQLite database, reached through one shared helper. Callers get it from
 * getInstance. Most methods then open readableDatabase or writableDatabase themselves, run one
 * query or write, read the cursor by position in the order of the SELECT list, and close the
 * cursor before returning. Events are the hub: widgets and notifications point at them through
 * event_id, removeEvent also clears the event's notifications and image files, and
 * updateNotificationsOfEvent rebuilds an event's notification rows from a requested list. Only
 * setEventOrders groups its writes in a transaction.
 */
package com.valmetor.countdownapp.dataintermediaries

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.valmetor.countdownapp.datetimehelper.DateTimeHelper
import com.valmetor.countdownapp.events.Event
import com.valmetor.countdownapp.imagepicker.ImagePicker
import com.valmetor.countdownapp.imagepicker.ImageStorageManager
import com.valmetor.countdownapp.imagepicker.ImageType
import com.valmetor.countdownapp.notifications.EventNotificationType
import com.valmetor.countdownapp.notifications.Notification
import com.valmetor.countdownapp.notifications.NotificationAddData
import com.valmetor.countdownapp.widget.WidgetMeta
import com.google.gson.Gson
import java.io.File
import java.io.FileWriter

/**
 * The constructor is private, so getInstance is the only way to get a helper. The database file is
 * named by DB_NAME and opened at schema version 1. SQLiteOpenHelper calls onCreate the first time
 * that file does not yet exist.
 */
class DatabaseHelper private constructor(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, 1) {
    /**
     * Holds the Context given to the first getInstance call. removeEvent needs it to delete image
     * files and skips that step while it is null.
     */
    private var context: Context? = null

    companion object {
        private const val logTag = "DatabaseHelper"
        /**
         * Created on the first getInstance call and then shared by every later caller for the life
         * of the process.
         */
        private var instance: DatabaseHelper? = null

        private const val DB_NAME = "countdownapp"
        private const val COUNTDOWNS_TABLE = "count_downs"
        private const val WIDGETS_TABLE = "widgets"
        private const val NOTIFICATIONS_TABLE = "notifications"

        /**
         * Debug tables that only record text with a creation time. insertAlarmLog and insertLog
         * fill them, and only the export methods read them back.
         */
        private const val ALARMS_DEBUG_TABLE = "alarms"
        private const val LOGS_DEBUG_TABLE = "logs"

        /**
         * Returns the one shared helper. Only the first call's context is used; later calls return
         * the existing instance and ignore their argument.
         */
        fun getInstance(context: Context): DatabaseHelper {
            if (instance == null) {
                instance = DatabaseHelper(context)
                // The constructor hands context only to SQLiteOpenHelper, so it is copied into the
                // field here for later use by removeEvent.
                instance?.context = context
            }
            return instance!!
        }
    }
    //region Startup
    override fun onCreate(db: SQLiteDatabase?) {
        // id is AUTOINCREMENT, but insertEvent always writes it explicitly, so event ids come from
        // the caller (for example a value from getNewEventId) rather than from SQLite.
        val createLocalEventTableString = "CREATE TABLE $COUNTDOWNS_TABLE(" +
                " id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "title TEXT, " +
                "event_time INTEGER, " +
                "style TEXT DEFAULT ''," +
                "create_time INTEGER, " +
                "order_in_events INT, " +
                "image_signature INT)"
        db!!.execSQL(createLocalEventTableString)

        // id has no AUTOINCREMENT. Rows take the id carried by WidgetMeta, which is the key that
        // getWidgetById, deleteWidget and the update methods look up.
        val createWidgetsTableString = "CREATE TABLE $WIDGETS_TABLE(" +
                "id INTEGER PRIMARY KEY," +
                "event_id INTEGER," +
                "event_type TEXT DEFAULT ''," +
                "style TEXT DEFAULT ''," +
                "widget_type TEXT DEFAULT ''," +
                "create_ts INTEGER DEFAULT CURRENT_TIMESTAMP" +
                ")"
        db.execSQL(createWidgetsTableString)

        // id is assigned by SQLite, since addNotification never writes it. create_ts orders rows
        // in both notification queries, and first_show_ts and next_show_ts default to 0.
        val createNotificationsTableString = "CREATE TABLE $NOTIFICATIONS_TABLE(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "event_id INTEGER," +
                "event_type TEXT DEFAULT ''," +
                "style TEXT DEFAULT ''," +
                "info TEXT DEFAULT ''," +
                "is_active INTEGER DEFAULT 1," +
                "repeat_interval DEFAULT 0," +

                //Creation timestamp for order
                "create_ts INTEGER DEFAULT CURRENT_TIMESTAMP," +
                "first_show_ts INTEGER DEFAULT 0," +
                "next_show_ts INTEGER DEFAULT 0)"

        db.execSQL(createNotificationsTableString)

        // create_ts defaults to CURRENT_TIMESTAMP, which SQLite stores as UTC text in the form
        // YYYY-MM-DD HH:MM:SS with one-second resolution.
        val createLogsTableString = "CREATE TABLE $LOGS_DEBUG_TABLE(" +
                "id INTEGER PRIMARY KEY," +
                "tag TEXT," +
                "log TEXT," +
                "create_ts INTEGER DEFAULT CURRENT_TIMESTAMP" +
                ")"
        db.execSQL(createLogsTableString)

        val createAlarmsTableString = "CREATE TABLE $ALARMS_DEBUG_TABLE(" +
                "id INTEGER PRIMARY KEY," +
                "log TEXT," +
                "create_ts INTEGER DEFAULT CURRENT_TIMESTAMP" +
                ")"
        db.execSQL(createAlarmsTableString)
    }

    /**
     * There are no migration steps; with the version fixed at 1, the framework never calls this.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }
    //endregion

    //region countdowns table
    val eventsCount: Int get() {
        // COUNT(*) always yields exactly one row, so moveToFirst succeeds here and an empty table
        // reads as 0.
        val database = readableDatabase

        val cursor = database.rawQuery(
            "SELECT COUNT(*) FROM $COUNTDOWNS_TABLE",
            null,
        )

        cursor.moveToFirst()

        val count = cursor.getInt(0)

        cursor.close()

        return count
    }

    /**
     * Loads every event sorted by order_in_events ascending; rows with equal order come back in no
     * guaranteed order. The getX indexes below must match the SELECT column list position by
     * position.
     */
    val eventsOrdered: ArrayList<Event> get() {
        val database = readableDatabase

        val cursor = database.rawQuery(
            "SELECT id, title, event_time, create_time, order_in_events," +
                    " image_signature, style FROM $COUNTDOWNS_TABLE " +
                    "ORDER BY order_in_events ASC",
            null,
        )

        val events = ArrayList<Event>()

        // On an empty result, moveToFirst returns false and isAfterLast is already true. The loop
        // is then skipped and an empty list is returned.
        cursor.moveToFirst()

        while (!cursor.isAfterLast) {
            val id = cursor.getInt(0)
            val title = cursor.getString(1)
            val eventTime = cursor.getLong(2)
            val createTime = cursor.getLong(3)
            val orderInEvents = cursor.getInt(4)
            val imageSignature = cursor.getLong(5)
            // style is returned exactly as stored, which is the Gson JSON text written by
            // insertEvent or updateEvent.
            val style = cursor.getString(6)

            events.add(
                Event(
                    id, title, eventTime, createTime,
                    orderInEvents, imageSignature, style,
                )
            )

            cursor.moveToNext()
        }

        cursor.close()

        return events
    }

    /**
     * Writes only order_in_events for each given event, matched by id. Other columns are
     * untouched, and an id with no row updates nothing.
     */
    fun setEventOrders(events: List<Event>) {
        val database = writableDatabase


        // All updates share one transaction. If any update throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every change, so the new orders are applied
        // together or not at all.
        database.beginTransaction()

        try {
            events.forEach {
                val values = ContentValues()
                values.put("order_in_events", it.orderInEvents)
                database.update(
                    COUNTDOWNS_TABLE,
                    values,
                    "id=?",
                    arrayOf(it.id.toString())
                )
            }

            database.setTransactionSuccessful()

        } catch (e: Exception) {
            // The failure is only printed; the caller gets no signal that the orders were not
            // saved.
            e.printStackTrace()
        } finally {
            database.endTransaction()
        }

    }

    /**
     * Returns the event with this id, or null when no row matches. Since id is the primary key, at
     * most one row can come back.
     */
    fun getEventById(eventId: Int): Event? {
        val database = readableDatabase
        val cursor = database.rawQuery(
            "SELECT id, title, event_time, create_time, order_in_events, image_signature, " +
                    "style FROM $COUNTDOWNS_TABLE WHERE id=$eventId",
            null,
        )
        if (cursor.count > 0) {
            cursor.moveToFirst()

            val id = cursor.getInt(0)
            val title = cursor.getString(1)
            val eventTime = cursor.getLong(2)
            val createTime = cursor.getLong(3)
            val orderInEvents = cursor.getInt(4)
            val imageSignature = cursor.getLong(5)
            val style = cursor.getString(6)
            val event = Event(
                id, title, eventTime, createTime,
                orderInEvents, imageSignature, style,
            )
            cursor.close()
            return event
        }

        // Reached only when no row matched.
        cursor.close()
        return null
    }

    /**
     * Inserts a new row under the event's own id. If that id already exists, the insert fails and
     * SQLiteDatabase.insert returns -1 instead of throwing. That result is not checked here, so
     * insertOrUpdateEvent is the call to use when the row may already exist.
     */
    fun insertEvent(event: Event) {
        val database = writableDatabase
        val values = ContentValues()
        values.put("id", event.id)
        values.put("title", event.title)
        values.put("event_time", event.eventTime)
        values.put("create_time", event.createTime)
        values.put("order_in_events", event.orderInEvents)
        values.put("image_signature", event.imageSignature)
        // style is serialized with Gson before storing; updateEvent does the same, so both paths
        // write one format.
        values.put("style", Gson().toJson(event.style))

        database.insert(COUNTDOWNS_TABLE, null, values)
    }

    /**
     * Overwrites every column except id on the row with event.id. If no such row exists, nothing
     * is written and nothing is inserted.
     */
    fun updateEvent(event: Event) {
        val database = writableDatabase
        val values = ContentValues()
        values.put("title", event.title)
        values.put("event_time", event.eventTime)
        values.put("create_time", event.createTime)
        values.put("order_in_events", event.orderInEvents)
        values.put("image_signature", event.imageSignature)
        values.put("style", Gson().toJson(event.style))

        database.update(
            COUNTDOWNS_TABLE,
            values,
            "id=?",
            arrayOf(event.id.toString())
        )
    }

    /**
     * Chooses between updateEvent and insertEvent by counting rows with the event's id. For
     * example, a count of 1 for id 7 leads to an update and a count of 0 to an insert. The count
     * and the write are separate statements, not one transaction.
     */
    fun insertOrUpdateEvent(event: Event) {
        val database = readableDatabase

        val cursor = database.rawQuery(
            "SELECT COUNT(*) FROM $COUNTDOWNS_TABLE WHERE id=${event.id}",
            null,
        )

        cursor.moveToFirst()

        val doesEventExists = cursor.getInt(0) != 0

        cursor.close()

        if (doesEventExists) {
            updateEvent(event)
        } else {
            insertEvent(event)
        }
    }

    /**
     * Deletes the event row and every notification row whose event_id matches. Both deletes run
     * even if the event did not exist.
     */
    fun removeEvent(eventId: Int) {
        val database = writableDatabase
        database.delete(
            COUNTDOWNS_TABLE,
            "id=?",
            arrayOf(eventId.toString()),
        )
        database.delete(
            NOTIFICATIONS_TABLE,
            "event_id=?",
            arrayOf(eventId.toString()),
        )
        // Image cleanup needs the Context saved by getInstance and is skipped while it is null.
        context?.let {
            //Delete if event has custom image
            val file = ImagePicker.getFileName(eventId.toString(), ImageType.Thumbnail)
            val originalFile =
                ImagePicker.getFileName(eventId.toString(), ImageType.Original)
            // Only the thumbnail's presence is checked. If it exists, both the thumbnail and the
            // original are deleted; if it is missing, neither delete runs.
            if (ImageStorageManager.checkIfImageExistsInInternalStorage(it, file)) {
                ImageStorageManager.deleteImageFromInternalStorage(it, file)
                ImageStorageManager.deleteImageFromInternalStorage(
                    it,
                    originalFile
                )
            }
        }
    }

    /**
     * Returns one above the highest stored id, so an empty table gives 1 and ids 3 and 8 give 9.
     * Because it uses MAX rather than the AUTOINCREMENT counter, removing the highest event frees
     * its id again: with ids 1 to 5, removing 5 makes this return 5.
     */
    fun getNewEventId(): Int {
        val database = readableDatabase
        val cursor = database.rawQuery(
            "SELECT IFNULL(MAX(id), 0) FROM $COUNTDOWNS_TABLE",
            null,
        )
        cursor.moveToFirst()

        val newId = cursor.getInt(0) + 1

        cursor.close()

        return newId
    }

    /**
     * Same MAX query as getNewEventId without the +1: the highest id, or 0 when the table is
     * empty.
     */
    fun getLastEventId(): Int {
        val database = readableDatabase
        val cursor = database.rawQuery(
            "SELECT IFNULL(MAX(id), 0) FROM $COUNTDOWNS_TABLE",
            null,
        )
        cursor.moveToFirst()

        val newId = cursor.getInt(0)

        cursor.close()

        return newId
    }

    /**
     * Returns the smallest order. For example, orders 2, 5 and 9 give 2, and an empty table
     * gives 0.
     */
    fun getEventsMinOrder(): Int {
        val database = readableDatabase
        val cursor = database.rawQuery(
            "SELECT IFNULL(MIN(order_in_events), 0) FROM $COUNTDOWNS_TABLE",
            null,
        )
        cursor.moveToFirst()

        val minOrder = cursor.getInt(0)

        cursor.close()

        return minOrder
    }

    /**
     * Changes only image_signature of the matching event; no image files are touched here.
     */
    fun changeImageSignatureOfEvent(eventId: Int, newSignature: Long) {
        val database = writableDatabase

        val values = ContentValues()
        values.put("image_signature", newSignature)

        database.update(
            COUNTDOWNS_TABLE,
            values,
            "id=?",
            arrayOf(eventId.toString())
        )
    }
    //endregion

    //region widgets table
    fun insertWidget(widget: WidgetMeta, writableDb: SQLiteDatabase? = null) {
        // writableDb lets insertOrUpdateWidget pass the handle it already opened; when omitted,
        // writableDatabase is used.
        val database = writableDb ?: writableDatabase

        val values = ContentValues()

        values.put("id", widget.id)
        values.put("event_id", widget.eventId)
        values.put("event_type", widget.eventType)
        values.put("widget_type", widget.widgetType)
        values.put("style", Gson().toJson(widget.style))
        // create_ts is overwritten with milliseconds since the epoch. Widget rows therefore hold a
        // number here rather than the CURRENT_TIMESTAMP text default, and getWidgetById reads it
        // back with getLong.
        values.put("create_ts", System.currentTimeMillis())

        database.insert(WIDGETS_TABLE, null, values)
    }

    fun updateWidget(widget: WidgetMeta, writableDb: SQLiteDatabase? = null) {
        // Changes event_id, event_type, widget_type and style of the row with widget.id; id and
        // create_ts keep their stored values.
        val database = writableDb ?: writableDatabase

        val values = ContentValues()

        values.put("event_id", widget.eventId)
        values.put("event_type", widget.eventType)
        values.put("widget_type", widget.widgetType)
        values.put("style", Gson().toJson(widget.style))

        database.update(
            WIDGETS_TABLE,
            values,
            "id=?",
            arrayOf(widget.id.toString())
        )
    }

    /**
     * Same count-then-write pattern as insertOrUpdateEvent, but one writable handle is opened and
     * used for both the count and the chosen write.
     */
    fun insertOrUpdateWidget(widget: WidgetMeta) {
        val database = writableDatabase

        val cursor = database.rawQuery(
            "SELECT COUNT(*) FROM $WIDGETS_TABLE WHERE id=${widget.id}",
            null,
        )

        cursor.moveToFirst()

        val doesWidgetExists = cursor.getInt(0) > 0

        cursor.close()

        if (doesWidgetExists) {
            updateWidget(widget, database)
        } else {
            insertWidget(widget, database)
        }
    }

    fun deleteWidget(widgetId: Int) {
        val database = writableDatabase

        database.delete(
            WIDGETS_TABLE,
            "id=?",
            arrayOf(widgetId.toString()),
        )
    }

    /**
     * Returns the widget with this id, or null when none matches.
     */
    fun getWidgetById(widgetId: Int): WidgetMeta? {
        val database = readableDatabase
        val cursor = database.rawQuery(
            "SELECT id, event_id, event_type, widget_type, create_ts, style " +
                    "FROM $WIDGETS_TABLE WHERE id=$widgetId",
            null,
        )
        if (cursor.count > 0) {
            cursor.moveToFirst()

            val id = cursor.getInt(0)
            val eventId = cursor.getInt(1)
            val eventType = cursor.getString(2)
            val widgetType = cursor.getString(3)
            val createTs = cursor.getLong(4)
            val style = cursor.getString(5)
            // The two empty strings fill WidgetMeta constructor arguments that this query does not
            // read from any column.
            val widgetMeta = WidgetMeta(
                id, eventId, eventType,
                widgetType, "", "",
                createTs, style,
            )
            cursor.close()
            return widgetMeta
        }

        cursor.close()
        return null
    }

    /**
     * Collects every widget row pointing at this event, in no specified order. An event with no
     * widgets gives an empty list.
     */
    fun getWidgetsByEventId(eventId: Int): ArrayList<WidgetMeta> {
        val database = readableDatabase
        val cursor = database.rawQuery(
            "SELECT id, event_id, event_type, widget_type, create_ts, style" +
                    " FROM $WIDGETS_TABLE WHERE event_id=$eventId",
            null,
        )

        val widgetsMeta = ArrayList<WidgetMeta>()

        cursor.moveToFirst()

        while (!cursor.isAfterLast) {

            val id = cursor.getInt(0)
            val eventId = cursor.getInt(1)
            val eventType = cursor.getString(2)
            val widgetType = cursor.getString(3)
            val createTs = cursor.getLong(4)
            val style = cursor.getString(5)

            widgetsMeta.add(
                WidgetMeta(
                    id, eventId, eventType,
                    widgetType, "", "",
                    createTs, style,
                )
            )

            cursor.moveToNext()
        }

        cursor.close()

        return widgetsMeta
    }

    /**
     * True when at least one widget row carries this id.
     */
    fun doesWidgetIdExists(widgetId: Int): Boolean {
        val database = readableDatabase
        val cursor = database.rawQuery(
            "SELECT COUNT(*) FROM $WIDGETS_TABLE WHERE id=$widgetId",
            null,
        )
        cursor.moveToFirst()
        val doesExists = cursor.getInt(0) > 0
        cursor.close()
        return doesExists
    }

    /**
     * Points the widget at another event by changing only event_id; the new id is not checked
     * against the events table.
     */
    fun changeWidgetEventId(widgetId: Int, eventId: Int) {
        val database = writableDatabase

        val values = ContentValues()
        values.put("event_id", eventId)

        database.update(
            WIDGETS_TABLE,
            values,
            "id=?",
            arrayOf(widgetId.toString())
        )
    }

    /**
     * Changes only widget_type; style and the event link stay as stored.
     */
    fun changeWidgetType(widgetId: Int, widgetType: String) {
        val database = writableDatabase

        val values = ContentValues()
        values.put("widget_type", widgetType)

        database.update(
            WIDGETS_TABLE,
            values,
            "id=?",
            arrayOf(widgetId.toString())
        )
    }
    //endregion

    //region Notifications table
    fun getNotificationsToShow(): List<Notification> {
        // Returns the notifications that are due: those with next_show_ts at or below the current
        // time, oldest create_ts first. Stored times and DateTimeHelper.getTimestampNow must use
        // the same unit for this comparison to hold. A row still at the default next_show_ts of 0
        // is always included.
        val notifications = mutableListOf<Notification>()

        val timestampNow = DateTimeHelper.getTimestampNow()

        val database = readableDatabase
        val cursor = database.rawQuery(
            "SELECT id, event_id, event_type, style, info, repeat_interval, " +
                    "create_ts, first_show_ts, next_show_ts FROM $NOTIFICATIONS_TABLE " +
                    "WHERE next_show_ts<=$timestampNow ORDER BY create_ts ASC ",
            null,
        )
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val id = cursor.getInt(0)
            val eventId = cursor.getInt(1)
            val eventType = cursor.getString(2)
            val style = cursor.getString(3)
            val info = cursor.getString(4)
            val repeatInterval = cursor.getLong(5)
            val createTs = cursor.getLong(6)
            val firstShowTs = cursor.getLong(7)
            val nextShowTs = cursor.getLong(8)

            notifications.add(
                Notification(
                    id, eventId, eventType, style, info,
                    repeatInterval, createTs, firstShowTs,
                    nextShowTs
                )
            )
            cursor.moveToNext()
        }

        cursor.close()

        // toList hands back a read-only copy rather than the mutable list built above.
        return notifications.toList()
    }

    /**
     * Lists an event's notifications by create_ts ascending. The optional db lets
     * updateNotificationsOfEvent run this read on its writable handle.
     */
    fun getNotificationsOfEvent(
        eventId: Int,
        db: SQLiteDatabase? = null,
    ): List<Notification> {
        val database = db ?: readableDatabase

        val cursor = database.rawQuery(
            "SELECT id, event_id, event_type, style, info, repeat_interval, " +
                    "create_ts, first_show_ts, next_show_ts FROM $NOTIFICATIONS_TABLE " +
                    "WHERE event_id=$eventId ORDER BY create_ts ASC",
            null,
        )

        val notifications = mutableListOf<Notification>()

        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val id = cursor.getInt(0)
            val eventId = cursor.getInt(1)
            val eventType = cursor.getString(2)
            val style = cursor.getString(3)
            val info = cursor.getString(4)
            val repeatInterval = cursor.getLong(5)
            val createTs = cursor.getLong(6)
            val firstShowTs = cursor.getLong(7)
            val nextShowTs = cursor.getLong(8)

            notifications.add(
                Notification(
                    id, eventId, eventType, style, info,
                    repeatInterval, createTs, firstShowTs,
                    nextShowTs
                )
            )
            cursor.moveToNext()
        }

        cursor.close()

        return notifications.toList()
    }

    /**
     * Deletes a single notification by its row id; db works as in getNotificationsOfEvent.
     */
    fun removeNotification(id: Int, db: SQLiteDatabase? = null) {
        val database = db ?: writableDatabase
        database.delete(
            NOTIFICATIONS_TABLE,
            "id=?",
            arrayOf(id.toString()),
        )
    }

    /**
     * Makes the event's stored notifications follow the requested list. Stored rows whose id is
     * not requested are deleted, entries with a null notificationId become new rows, and requested
     * OneTime entries with an id get their times recomputed from the event. Requested entries of
     * other types that already have an id are left unchanged. Each step runs as its own statement,
     * with no enclosing transaction.
     */
    fun updateNotificationsOfEvent(
        event: Event,
        notifications: ArrayList<NotificationAddData>,
    ) {
        val database = writableDatabase

        Log.d(logTag, "notifications.size: ${notifications.size}")

        // Example: stored ids 4, 5 and 9 with requested ids 5 and null give 4 and 9 to remove. A
        // requested id that is not stored for this event removes nothing.
        val notificationsToRemove =
            getNotificationsOfEvent(event.id, database).map { notification ->
                notification.id
            }.filter { notificationId ->
                val requestedNotificationIds = notifications.map {
                    it.notificationId
                }
                Log.d(logTag, "Removing notification $notificationId")
                requestedNotificationIds.contains(notificationId).not()
            }

        notificationsToRemove.forEach {
            removeNotification(it, database)
        }

        notifications.forEach { notification ->
            Log.d(logTag, "Processing notification ${notification.notificationId}")
            val notificationId = notification.notificationId
            // A null id marks an entry to create.
            if (notificationId == null) {
                Log.d(logTag, "Adding notification ${notification.notificationId}")
                // The -1 id is never stored, since addNotification leaves id to SQLite. Both show
                // times start equal: repeatedFirstTs when given, otherwise eventTime minus
                // oneTimeBeforeTs (0 if null). For example, eventTime 10000 and oneTimeBeforeTs
                // 600 with no repeatedFirstTs give 9400 for both first and next show.
                this.addNotification(
                    Notification(
                        -1,
                        event.id,
                        "",
                        "",
                        "",
                        notification.repeatInterval ?: 0L,
                        DateTimeHelper.getTimestampNow(),
                        notification.repeatedFirstTs
                            ?: (event.eventTime - (notification.oneTimeBeforeTs
                                ?: 0L)),
                        notification.repeatedFirstTs
                            ?: (event.eventTime - (notification.oneTimeBeforeTs
                                ?: 0L))
                    )
                )
            } else {
                // A OneTime entry's time is derived from event.eventTime, so it is recomputed from
                // the current value. First and next show are both set to that same result.
                if (notification.type == EventNotificationType.OneTime) {
                    Log.d(logTag, "Updating notification ${notification.notificationId}")
                    val notificationTime =
                        event.eventTime - (notification.oneTimeBeforeTs ?: 0L)
                    updateNotificationTimes(
                        notificationId,
                        notificationTime,
                        notificationTime,
                    )
                }
            }

        }

    }

    /**
     * Inserts a row from event_id, event_type, repeat_interval and the three timestamps. The
     * object's id is not written, and style, info and is_active take the table defaults, so
     * is_active becomes 1.
     */
    fun addNotification(notification: Notification) {
        val database = writableDatabase

        val values = ContentValues()
        values.put("event_id", notification.eventId)
        values.put("event_type", notification.eventType)
        values.put("repeat_interval", notification.repeatInterval)
        values.put("create_ts", notification.createTimestamp)
        values.put("first_show_ts", notification.firstShowTimestamp)
        values.put("next_show_ts", notification.nextShowTimestamp)

        database.insert(NOTIFICATIONS_TABLE, null, values)
    }

    /**
     * A null argument leaves its column unchanged, but at least one must be non-null. With both
     * null the ContentValues stay empty, and SQLiteDatabase.update rejects empty values with an
     * IllegalArgumentException.
     */
    fun updateNotificationTimes(
        notificationId: Int,
        firstShowTimestamp: Long?,
        nextShowTimestamp: Long?,
    ) {
        val database = writableDatabase

        val values = ContentValues()
        if (firstShowTimestamp != null) {
            values.put("first_show_ts", firstShowTimestamp)
        }
        if (nextShowTimestamp != null) {
            values.put("next_show_ts", nextShowTimestamp)
        }

        database.update(
            NOTIFICATIONS_TABLE,
            values,
            "id=?",
            arrayOf(notificationId.toString())
        )
    }
    //endregion

    //region alarms debug table
    fun insertAlarmLog(log: String) {
        // create_ts is not set, so the row takes the CURRENT_TIMESTAMP text default.
        val database = writableDatabase

        val values = ContentValues()
        values.put("log", log)

        database.insert(ALARMS_DEBUG_TABLE, null, values)
    }


    /**
     * Writes every alarm log as one id,log,create_ts line to alarms_export.csv in an export folder
     * under context.filesDir. FileWriter opens without append, so each run replaces the earlier
     * export. No ORDER BY is given, so line order is whatever SQLite returns.
     */
    fun exportAllAlarms(
        context: Context,
    ) {
        val database = readableDatabase

        val stringBuilder = StringBuilder()

        val cursor = database.rawQuery(
            "SELECT id, log, create_ts FROM $ALARMS_DEBUG_TABLE",
            null
        )

        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val id = cursor.getInt(0)
            val log = cursor.getString(1)
            // Read as a string, since the column holds the text timestamp.
            val createTs = cursor.getString(2)

            stringBuilder.append(id).append(",")
                .append(log).append(",")
                .append(createTs).append("\n")

            cursor.moveToNext()
        }

        cursor.close()

        val exportDir = File(context.filesDir, "export")
        if (!exportDir.exists()) {
            // mkdir creates just one level. That is enough here because filesDir itself is
            // provided by the Context.
            exportDir.mkdir()
        }

        var file: File
        var fileWriter: FileWriter? = null
        // Any I/O failure is printed and the export is abandoned; the cursor was already closed
        // above.
        try {
            file = File(exportDir, "alarms_export.csv")
            fileWriter = FileWriter(file)
            fileWriter.append(stringBuilder.toString())
            fileWriter.flush()
            fileWriter.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearAllAlarmLogs() {
        val database = writableDatabase

        // An empty where clause makes SQLiteDatabase.delete remove every row of the table.
        database.delete(ALARMS_DEBUG_TABLE, "", arrayOf())
    }
    //endregion

    //region logs debug table
    fun insertLog(tag: String, log: String) {
        // tag and log are stored as given; create_ts takes the text default.
        val database = writableDatabase

        val values = ContentValues()
        values.put("tag", tag)
        values.put("log", log)

        database.insert(LOGS_DEBUG_TABLE, null, values)
    }

    /**
     * Writes all logs newest first as lines like "<create_ts> - TAG : message" to logs.txt in the
     * same export folder, overwriting the previous file. Logs from the same second share a
     * create_ts, so their relative order is not fixed.
     */
    fun exportAllLogs(
        context: Context,
    ) {
        val database = readableDatabase

        val stringBuilder = StringBuilder()

        val cursor = database.rawQuery(
            "SELECT log, tag, create_ts FROM $LOGS_DEBUG_TABLE ORDER BY create_ts DESC",
            null
        )

        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val log = cursor.getString(0)
            val tag = cursor.getString(1)
            val createTs = cursor.getString(2)

            stringBuilder.append(createTs).append(" - ")
                .append(tag).append(" : ")
                .append(log).append("\n")

            cursor.moveToNext()
        }

        cursor.close()

        val exportDir = File(context.filesDir, "export")
        if (!exportDir.exists()) {
            exportDir.mkdir()
        }

        var file: File
        var fileWriter: FileWriter? = null
        try {
            file = File(exportDir, "logs.txt")
            fileWriter = FileWriter(file)
            fileWriter.append(stringBuilder.toString())
            fileWriter.flush()
            fileWriter.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //endregion

}
