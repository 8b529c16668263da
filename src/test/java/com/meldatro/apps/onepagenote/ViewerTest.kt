/*
 * Robolectric tests of the page viewer. Each test stores a page, opens it from the first row of
 * the main list, then works the viewer's buttons. It checks the row's text, the banner, the
 * database, the image file, the clipboard and the intents the activity started. viewer and row are
 * getters, so each use reads the binding of whatever fragment is current at that moment, never one
 * left behind by a navigation; tests read them only after openPage. pages() reads MainFragment in
 * the same way, which is why tests wait for the main list before calling it.
 */
package com.meldatro.apps.onepagenote

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import app.ui.note.NoteViewerViewHolder
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.gms.ads.AdView
import com.meldatro.apps.onepagenote.ui.main.main.MainFragment
import com.meldatro.apps.onepagenote.ui.main.note.NoteInputFragment
import com.meldatro.apps.onepagenote.ui.main.note.NoteViewerFragment
import model.NoteData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import recycler.ItemFactory
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

class ViewerTest : AppTest() {

    private val viewer get() = current<NoteViewerFragment>().binding!!
    /**
     * Each test's viewer holds one page, so only position 0 is read; if no holder is laid out
     * there, casting null fails here instead of giving null.
     */
    private val row get() = viewer.recyclerView.findViewHolderForAdapterPosition(0) as NoteViewerViewHolder

    /**
     * Titles in adapter order; a null title stays null in this list, not an empty string.
     */
    private fun pages(): List<String?> = (current<MainFragment>().binding!!.pageRecyclerView.adapter!! as
        com.meldatro.apps.onepagenote.custom.adapter.CustomMultiItemAdapter).items.map { ((it as ItemFactory.Item).data as NoteData).title }

    /** Starts on a group with one page and opens it from the main list. */
    private fun openPage(page: NoteData? = null): NoteData {
        // With no page given, a new group named Home gets one page titled "Title" with body
        // "Body", the text most assertions expect.
        val note = page ?: addPage(addGroup("Home").id, "Title", "Body")
        // openRow reads the row from the current MainFragment, so start() has to come first.
        start()
        openRow()
        return note
    }

    private fun openRow() {
        current<MainFragment>().binding!!.pageRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
    }

    /**
     * Takes the next started activity as a chooser whose EXTRA_INTENT holds the share intent, and
     * returns that intent's text. Robolectric drops an intent once it is read, so two shares need
     * two calls.
     */
    private fun chooserText(): String? =
        (shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))!!.getStringExtra(Intent.EXTRA_TEXT)

    @Test
    fun rowOpensViewerWithPageAndBanner() {
        openPage()
        assertEquals("Title", row.binding!!.titleText.text.toString())
        assertEquals("Body", row.binding!!.contentText.text.toString())
        assertEquals(0, row.binding!!.imageLayout.childCount)
        // With ads on, the banner is the viewer root's first child.
        assertTrue(viewer.rootLayout.getChildAt(0) is AdView)
        // Going back to the list lets openRow open the same page again after the preference
        // changes.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        setPref("remove_ads", true)
        openRow()
        // With remove_ads set, the reopened viewer's root has no child at all.
        assertEquals(0, viewer.rootLayout.childCount)
    }

    @Test
    fun editShowsNewTextInViewerAndList() {
        openPage()
        viewer.rightButton.performClick()
        idle()
        val editor = current<NoteInputFragment>().binding!!
        editor.titleEdit.setText("Changed")
        editor.saveButton.performClick()
        // The test waits for the viewer to be current again before it reads row.
        waitUntil { activity.currentFragment is NoteViewerFragment }
        assertEquals("Changed", row.binding!!.titleText.text.toString())
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.currentFragment is MainFragment }
        assertEquals(listOf("Changed"), pages())
        // Still one page stored, so the edit changed the page in place instead of adding one.
        assertEquals(1, db.noteInfoDao().getNoteListInfo(4).size)
    }

    /** Opens a page with one image file; returns that file. */
    private fun openPageWithImage(): File {
        // The file is written under daily_memo in filesDir, while the page stores only its bare
        // name; one byte is enough for the file to exist.
        val image = File(context.filesDir, "daily_memo/pic.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        val page = NoteData().apply { groupId = addGroup("Home").id; title = "p"; images.add("pic.jpg") }
        // The id from insertNote is set on the page, so the NoteData handed back carries its
        // stored id.
        page.id = db.noteInfoDao().insertNote(page)
        openPage(page)
        return image
    }

    @Test
    fun rowShowsImagesAndDeleteRemovesPageAndImages() {
        val image = openPageWithImage()
        assertEquals(1, row.binding!!.imageLayout.childCount)
        viewer.leftButton.performClick()
        dialog().ok()
        // Both are waited on together: the return to main and the emptied list.
        waitUntil { activity.currentFragment is MainFragment && pages().isEmpty() }
        assertTrue(db.noteInfoDao().getNoteListInfo(4).isEmpty())
        // Deleting the page also removes its image file.
        assertFalse(image.exists())
    }

    @Test
    fun leavingWhileDeleteRunsKeepsMainAndRemovesImages() {
        val image = openPageWithImage()
        val errors = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions from any thread are collected under a lock instead of ending the
        // run. One thrown while the delete finishes after the viewer is gone then fails the
        // empty-list assertion below.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(errors) { errors.add(e) } }
        try {
            // Another thread holds the database until back is pressed, so the delete still runs then.
            val held = CountDownLatch(1)
            val release = CountDownLatch(1)
            thread { db.runInTransaction { held.countDown(); release.await() } }
            // Waiting here makes sure the other thread holds the database before the delete is
            // confirmed.
            held.await()
            viewer.leftButton.performClick()
            dialog().getActionButton(WhichButton.POSITIVE).performClick()
            // Back leaves the viewer while the delete is still blocked.
            activity.onBackPressedDispatcher.onBackPressed()
            release.countDown()
            // The page row and the image file are both gone even though the delete finished after
            // the viewer was left.
            waitUntil { db.noteInfoDao().getNoteListInfo(4).isEmpty() && !image.exists() }
            synchronized(errors) { assertEquals(emptyList<Throwable>(), errors) }
            assertTrue(activity.currentFragment is MainFragment)
        } finally {
            // Put back even when an assertion fails, so later tests get the usual handler.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun untitledPageSharesItsContent() {
        val page = NoteData().apply { groupId = addGroup("Home").id; title = null; content = "Body" }
        page.id = db.noteInfoDao().insertNote(page)
        openPage(page)
        viewer.topButton.performClick()
        // A null title gives an empty first line: the shared text is title, line break, content,
        // so "Body" alone becomes "\nBody".
        assertEquals("\nBody", chooserText())
    }

    @Test
    fun shareTextAndShareAndClose() {
        openPage()
        viewer.topButton.performClick()
        assertEquals("Title\nBody", chooserText())
        assertFalse(activity.isFinishing)
        // bottomButton shares the same text as topButton, then finishes the activity.
        viewer.bottomButton.performClick()
        assertEquals("Title\nBody", chooserText())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun menuCopiesSharesImageAndSavesToGallery() {
        openPage()
        // Each choice reopens the menu from the floating button, then taps the list item at index.
        fun choose(index: Int) {
            viewer.buttonFloating.performClick()
            idle()
            val list = dialog().getRecyclerView()
            list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
            idle()
        }
        choose(0)
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Title\nBody", clipboard.primaryClip!!.getItemAt(0).text.toString())
        choose(1)
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Title\nBody", shared.getStringExtra(Intent.EXTRA_TEXT))
        choose(2)
        val inserts = shadowOf(context.contentResolver).insertStatements
        // Two inserts are recorded, and only the second is checked: it targets MediaStore's
        // external images table.
        assertEquals(2, inserts.size)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts[1].uri)
    }

    @Test
    fun pullKeepsPageAndBackReloadsList() {
        val note = openPage()
        // After the pull, the indicator must be off and the same page still shown.
        viewer.swipeRefreshLayout.pull()
        assertFalse(viewer.swipeRefreshLayout.isRefreshing)
        assertEquals("Title", row.binding!!.titleText.text.toString())
        addPage(note.groupId, "Added", "")
        activity.onBackPressedDispatcher.onBackPressed()
        // A page added behind the viewer shows up after going back, and the activity stays alive.
        waitUntil { activity.currentFragment is MainFragment && pages().size == 2 }
        assertFalse(activity.isFinishing)
    }
}
