/*
 * Opens the page editor from the main screen's add button and checks what its controls store and
 * show. The tests cover saving a new page, layout and color choices and how the viewer renders
 * them, clipboard, clear and speech input, a picked photo, the share buttons, and the settings and
 * remove-ads buttons. Dialog choices are made by clicking rows of the latest dialog's list, and
 * activity launches are checked and answered through Robolectric's shadow activity. save waits
 * until the main fragment is current again, and the stored page is then read straight from the
 * DAO.
 */
package com.meldatro.apps.onepagenote

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.speech.RecognizerIntent
import android.view.Gravity
import app.databinding.NoteInputBinding
import app.ui.note.NoteViewerViewHolder
import com.afollestad.materialdialogs.list.getRecyclerView
import com.meldatro.apps.onepagenote.ui.backup.BackupActivity
import com.meldatro.apps.onepagenote.ui.main.main.MainFragment
import com.meldatro.apps.onepagenote.ui.main.note.NoteInputFragment
import com.meldatro.apps.onepagenote.ui.main.note.NoteViewerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class EditorTest : AppTest() {

    private val editor get() = current<NoteInputFragment>().binding!!

    /**
     * A group is added first because, with no group, the add button opens the group dialog instead
     * of the editor; the id is returned for later lookups.
     */
    private fun openEditor(): Long {
        val group = addGroup("Home")
        start()
        current<MainFragment>().binding!!.addButton.performClick()
        idle()
        return group.id
    }

    /**
     * Clicks row [index] of the dialog currently shown; idle lets the choice take effect before
     * the next step.
     */
    private fun choose(index: Int) {
        dialog().getRecyclerView().findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
    }

    private fun save() {
        editor.saveButton.performClick()
        waitUntil { activity.currentFragment is MainFragment }
    }

    @Test
    fun newPageIsSavedAndListed() {
        val groupId = openEditor()
        editor.titleEdit.setText("New")
        editor.contentEdit.setText("Text")
        save()
        val saved = db.noteInfoDao().getNotesByGroupId(groupId).single()
        assertEquals("New" to "Text", saved.title to saved.content)
        waitUntil { current<MainFragment>().binding!!.pageRecyclerView.adapter!!.itemCount == 1 }
    }

    @Test
    fun lookIsStoredAndShownInViewer() {
        openEditor()
        editor.alignButton3.performClick()
        editor.gravityButton2.performClick()
        editor.colorButton4.performClick()
        editor.minLineButton.performClick()
        idle()
        // Two dialogs open in turn, one from minLineButton and one from ratioButton, and the
        // second row is chosen in each.
        choose(1)
        editor.ratioButton.performClick()
        idle()
        choose(1)
        save()
        // Mode 4 lists the selected group's pages, here only the page just saved.
        val note = db.noteInfoDao().getNoteListInfo(4).single()
        assertEquals(listOf(2, "1", Color.parseColor("#90CAF9"), 10, 100),
            listOf(note.textHorizontalAlign, note.mode, note.bgColor, note.minLineCount, note.noteRatio))
        current<MainFragment>().binding!!.pageRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val row = (current<NoteViewerFragment>().binding!!.recyclerView.findViewHolderForAdapterPosition(0) as NoteViewerViewHolder).binding!!
        assertEquals(Gravity.END or Gravity.CENTER_VERTICAL, row.contentText.gravity)
        assertEquals(10, row.contentText.minLines)
        assertEquals(Color.parseColor("#90CAF9"), (row.noteLayout.background as ColorDrawable).color)
        // A positive width keeps the next check from passing while both sizes are still 0; a ratio
        // of 100 makes the minimum height equal the width.
        assertTrue(row.noteLayout.width > 0)
        assertEquals(row.noteLayout.width, row.noteLayout.minimumHeight)
    }

    @Test
    fun pasteClearAndSpeechFillTheTexts() {
        openEditor()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "pasted"))
        editor.titleEdit.setText("T")
        editor.pasteButton.performClick()
        // Paste fills only the content; the title typed before stays until clear empties both.
        assertEquals("pasted", editor.contentEdit.text.toString())
        editor.clearButton.performClick()
        assertEquals("" to "", editor.titleEdit.text.toString() to editor.contentEdit.text.toString())
        editor.speechButton.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.action)
        // Answers the started recognizer intent with a result list whose entry becomes the
        // content.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("spoken")))
        idle()
        assertEquals("spoken", editor.contentEdit.text.toString())
    }

    @Test
    fun photoIsKeptWithPageAndSharingStartsChoosers() {
        openEditor()
        val picked = File(context.cacheDir, "in.jpg").apply { writeText("img") }
        val b = editor as NoteInputBinding
        // mboundView1 opens a dialog whose second row starts an ACTION_GET_CONTENT pick, answered
        // here with a file Uri to the cache file.
        b.mboundView1.performClick()
        idle()
        choose(1)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, started.action)
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
        editor.titleEdit.setText("A")
        editor.contentEdit.setText("B")
        // Each of these four buttons starts a chooser that wraps the title, a newline and the
        // content.
        for (button in listOf(b.shareTextButton, b.mboundView23, b.mboundView24, b.mboundView25)) {
            button.performClick()
            idle()
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            assertEquals("A\nB", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        }
        save()
        val image = db.noteInfoDao().getNoteListInfo(4).single().images.single()
        // The stored image name points to a copy under daily_memo in the files directory with the
        // picked file's content.
        assertEquals("img", File(context.filesDir, "daily_memo/$image").readText())
    }

    @Test
    fun settingsAndRemoveAdsDoWhatMainDoes() {
        openEditor()
        editor.settingButton.performClick()
        assertEquals(BackupActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Clearing the recorded dialogs makes the latest dialog the one that removeAdsButton
        // opens.
        ShadowDialog.reset()
        editor.removeAdsButton.performClick()
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }
}
