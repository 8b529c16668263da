/*
 * Base for the app's Robolectric tests. Subclasses call start to launch MainActivity, seed data
 * with addGroup and addPage, and let background work run with idle or waitUntil. The database is
 * closed after each test so the next test opens it again. The screen is made 400 by 2000 dp.
 */
package com.meldatro.apps.onepagenote

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.meldatro.apps.onepagenote.room.database.DatabaseManager
import com.meldatro.apps.onepagenote.ui.main.main.MainActivity
import common.utils.CommonUtils
import model.GroupInfo
import model.NoteData
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Date

/** Starts MainActivity under Robolectric on a fresh database and waits for the app's background work. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
abstract class AppTest {

    lateinit var activity: MainActivity

    val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * The !! makes a missing database fail the test at once.
     */
    val db: DatabaseManager get() = DatabaseManager.getInstance(context)!!

    @After
    fun closeDatabase() {
        DatabaseManager.close()
    }

    fun start(): MainActivity {
        // setup takes the activity through create, start and resume before the test touches it.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /** Runs the main looper while coroutines on the IO threads finish. */
    fun idle() {
        // Five rounds, each of 100 ms of looper time and 20 ms of real sleep, give work on other
        // threads time to post its results back.
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Drawing runs computeScroll, which moves the drawer's and lists' animations on.
            if (::activity.isInitialized) activity.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
            Thread.sleep(20)
        }
    }

    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // Polls the condition and runs posted main-thread work between checks; after five seconds
        // it throws IllegalStateException with the message timed out.
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle lets work set off by the condition being met finish.
        idle()
    }

    /**
     * The cast is unchecked, so asking for the wrong type fails with ClassCastException only where
     * the result is used.
     */
    fun <T> current(): T {
        @Suppress("UNCHECKED_CAST")
        return activity.currentFragment as T
    }

    fun addGroup(name: String, selected: Int = 1, color: String = "#FF0000"): GroupInfo {
        val group = GroupInfo().apply { this.name = name; this.selected = selected; this.color = color }
        // The id returned by the insert is copied back so that pages can be linked to the group.
        group.id = db.groupInfoDao().insertGroup(group)
        return group
    }

    fun addPage(groupId: Long, title: String, content: String, registered: Long = System.currentTimeMillis()): NoteData {
        val note = NoteData().apply {
            this.groupId = groupId; this.title = title; this.content = content
            // Each date gets its own Date object with the same time.
            registrationDate = Date(registered); createAt = Date(registered); updateAt = Date(registered)
        }
        note.id = db.noteInfoDao().insertNote(note)
        return note
    }

    fun setPref(key: String, value: Boolean) = CommonUtils.setPrefBoolean(context, key, value)

    /**
     * The cast fails if the latest dialog is not a MaterialDialog.
     */
    fun dialog(): MaterialDialog = ShadowDialog.getLatestDialog() as MaterialDialog

    fun MaterialDialog.ok() {
        getActionButton(WhichButton.POSITIVE).performClick()
        idle()
    }

    /** Pulls to refresh as the gesture does: the layout calls its listener. */
    fun SwipeRefreshLayout.pull() {
        // Reads the private mListener field by reflection and calls it directly, as a finished
        // pull would; if the field is renamed, getDeclaredField throws NoSuchFieldException.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
    }
}
