/*
 * Stores general logs and alarm logs through DatabaseHelper and exports them to files under
 * filesDir/export. General lines read "yyyy-MM-dd HH:mm:ss - tag : message". Alarm rows are
 * numbered from 1 and written as CSV lines, id first and message second, followed by a last field
 * the test ignores. After clearAllAlarmLogs, a new alarm export writes an empty file.
 */
package com.valmetor.countdownapp.dataintermediaries

import com.valmetor.countdownapp.resetAppSingletons
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DebugLogsTest {
    @Test
    fun logsAndAlarmLogsAreStoredExportedAndCleared() {
        resetAppSingletons()
        val app = RuntimeEnvironment.getApplication()
        val db = DatabaseHelper.getInstance(app)
        db.insertLog("Alarm", "fired")
        db.insertLog("Widget", "drawn")
        db.exportAllLogs(app)
        val logs = File(app.filesDir, "export/logs.txt").readLines()
        // The lines are compared as a set of "tag : message" parts, so the order of the exported
        // lines does not matter.
        assertEquals(setOf("Alarm : fired", "Widget : drawn"), logs.map { it.substringAfter(" - ") }.toSet())
        assertTrue(logs[0].matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d - .*")))

        db.insertAlarmLog("set")
        db.insertAlarmLog("received")
        db.exportAllAlarms(app)
        val alarms = File(app.filesDir, "export/alarms_export.csv")
        assertEquals(listOf("1,set", "2,received"), alarms.readLines().map { it.substringBeforeLast(",") })

        db.clearAllAlarmLogs()
        db.exportAllAlarms(app)
        assertEquals("", alarms.readText())
    }
}
