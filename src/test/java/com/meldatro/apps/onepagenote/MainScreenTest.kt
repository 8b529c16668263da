/*
 * Drives the main screen: the empty state and banner, the group drawer and group dialog, page
 * order, sort, reload, paste, drag, favourite, clear and delete-all, back handling, the buttons to
 * other screens and the actions on each row. Pages and groups are read from the two adapters'
 * items. Rows are reached through their data-binding objects, so a row can be picked by its shown
 * title. Effects of clicks and drags arrive later, so the checks poll with waitUntil against the
 * adapters or the DAOs rather than asserting right after the action.
 */
package com.meldatro.apps.onepagenote

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.core.view.GravityCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.checkItem
import com.google.android.gms.ads.AdView
import com.meldatro.apps.onepagenote.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.onepagenote.ui.backup.BackupActivity
import com.meldatro.apps.onepagenote.ui.main.main.CalendarFragment
import com.meldatro.apps.onepagenote.ui.main.main.MainFragment
import com.meldatro.apps.onepagenote.ui.main.search.SearchFragment
import model.GroupInfo
import model.NoteData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.content.Intent
import androidx.databinding.DataBindingUtil
import app.databinding.ItemNoteBinding
import recycler.ItemFactory
import view.GroupInputView
import java.io.File

class MainScreenTest : AppTest() {

    private val main get() = current<MainFragment>()
    private val binding get() = main.binding!!

    private fun pages(): List<String?> =
        (binding.pageRecyclerView.adapter as CustomMultiItemAdapter).items.map { ((it as ItemFactory.Item).data as NoteData).title }

    private fun groups(): List<GroupInfo> =
        main.groupAdapter.items.map { (it as ItemFactory.Item).data as GroupInfo }

    /**
     * Looks up a view holder for every adapter position, so all rows must be laid out; a page with
     * no title is found by "-", the text its row shows.
     */
    private fun row(title: String) = (0 until pages().size).map { binding.pageRecyclerView.findViewHolderForAdapterPosition(it)!!.itemView }
        .first { DataBindingUtil.getBinding<ItemNoteBinding>(it)!!.titleTv.text.toString() == title }
        .let { DataBindingUtil.getBinding<ItemNoteBinding>(it)!! }

    /** Drags the page at [from] down to [to], as the drag handle does, and drops it. */
    private fun drag(from: Int, to: Int) {
        val rv = binding.pageRecyclerView
        // ItemTouchHelper attaches itself as an item decoration, so it is found among the
        // decorations.
        val helper = (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.first { it is ItemTouchHelper }
        // The callback is a private field, read by reflection so the move and drop steps can be
        // called directly.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Moves one position at a time, as a real drag does; drag(0, 2) on a, b, c gives b, c, a.
        for (i in from until to) callback.onMove(rv, rv.findViewHolderForAdapterPosition(i)!!, rv.findViewHolderForAdapterPosition(i + 1)!!)
        // Reporting the idle state ends the drag, after which the tests wait for the new order to
        // reach the database.
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
    }

    @Test
    fun startShowsEmptyTextAndBannerUnlessAdsRemoved() {
        start()
        assertEquals(View.VISIBLE, binding.emptyText.visibility)
        assertEquals(View.GONE, binding.emptyLayout.visibility)
        // The banner is the first child of rootLayout; once remove_ads is set, a fresh start
        // leaves rootLayout empty.
        assertTrue(binding.rootLayout.getChildAt(0) is AdView)

        setPref("remove_ads", true)
        start()
        assertEquals(0, binding.rootLayout.childCount)
    }

    @Test
    fun addGroupThroughDialogSelectsFirstGroup() {
        start()
        // With no group, the add button opens the drawer and a group dialog whose OK stays
        // disabled until a name is typed.
        binding.addButton.performClick()
        idle()
        assertTrue(binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        val dialog = dialog()
        val okButton = dialog.getActionButton(WhichButton.POSITIVE)
        assertFalse(okButton.isEnabled)
        (dialog.getCustomView() as GroupInputView).binding!!.groupNameEdit.setText("Work")
        assertTrue(okButton.isEnabled)
        dialog.ok()
        waitUntil { groups().size == 1 }
        // The first group added becomes the selected one.
        assertEquals("Work", db.groupInfoDao().getSelectedGroup().name)
    }

    @Test
    fun selectingGroupRowShowsItsPagesAndHeader() {
        val first = addGroup("Home", 1, "#00FF00")
        val second = addGroup("Work", 0, "#0000FF")
        addPage(first.id, "home page", "a")
        addPage(second.id, "work 1", "b")
        addPage(second.id, "work 2", "c")
        start()
        binding.drawerButton.performClick()
        idle()
        val row = groups().indexOfFirst { it.id == second.id }
        // The group's row is looked up by id, since its adapter position is not assumed.
        binding.noteRecyclerView.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        waitUntil { pages().size == 2 }
        assertEquals(second.id, db.groupInfoDao().getSelectedGroupId())
        // The header shows the group name, its page count in parentheses and a logo tinted with
        // its color, here 0xFF0000FF from "#0000FF".
        assertEquals("Work", binding.dateText.text.toString())
        assertEquals("(2)", binding.timeText.text.toString())
        assertEquals(0xFF0000FF.toInt(), ImageViewCompat.getImageTintList(binding.logoImage)!!.defaultColor)
    }

    @Test
    fun pagesFollowSavedOrderAndPullReloads() {
        val group = addGroup("Home")
        addPage(group.id, "old", "", 1_000)
        addPage(group.id, "new", "", 2_000)
        start()
        // The default order puts the latest registration time first, so 2_000 comes before 1_000.
        assertEquals(listOf("new", "old"), pages())
        addPage(group.id, "newest", "", 3_000)
        // The third page is added after the list was loaded, so it shows only after the pull
        // reload.
        binding.refreshLayout.pull()
        waitUntil { pages().size == 3 }
        assertEquals(listOf("newest", "new", "old"), pages())
    }

    @Test
    fun sortDialogSavesChoiceAndReloads() {
        val group = addGroup("Home")
        addPage(group.id, "old", "", 1_000)
        addPage(group.id, "new", "", 2_000)
        start()
        binding.sortButton.performClick()
        idle()
        // Choice 5 gives ascending registration time and is stored under NOTE_SORT, read back here
        // with 4 as the fallback.
        dialog().checkItem(5)
        dialog().ok()
        waitUntil { pages() == listOf("old", "new") }
        assertEquals(5, common.utils.CommonUtils.getPrefInt(context, "NOTE_SORT", 4))
    }

    @Test
    fun pasteAddsClipboardTextAsPage() {
        val group = addGroup("Home")
        start()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "pasted text"))
        binding.pasteButton.performClick()
        waitUntil { pages().size == 1 }
        assertEquals("pasted text", db.noteInfoDao().getNoteListInfo(4)[0].content)
        // The pasted page has no title, so its row shows "-" and the shared text starts with an
        // empty line.
        row("-").mboundView3.performClick()
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("\npasted text", shared.getStringExtra(Intent.EXTRA_TEXT))

        // With an empty clipboard, paste adds nothing, and the group still has one page.
        clipboard.clearPrimaryClip()
        binding.pasteButton.performClick()
        idle()
        assertEquals(1, db.noteInfoDao().getNotesByGroupId(group.id).size)
    }

    @Test
    fun draggedPageOrderSurvivesReload() {
        val group = addGroup("Home")
        addPage(group.id, "c", "", 1_000)
        addPage(group.id, "b", "", 2_000)
        addPage(group.id, "a", "", 3_000)
        start()
        drag(0, 2)
        waitUntil { db.noteInfoDao().getNoteListInfo(4).map { it.title } == listOf("b", "c", "a") }
        start()
        assertEquals(listOf("b", "c", "a"), pages())
    }

    @Test
    fun favouriteSurvivesLaterDrag() {
        val group = addGroup("Home")
        addPage(group.id, "three", "", 1_000)
        addPage(group.id, "two", "", 2_000)
        addPage(group.id, "one", "", 3_000)
        start()
        row("one").favoriteButton.performClick()
        waitUntil { db.noteInfoDao().getNoteListInfo(4)[0].favorite != 0L }
        // Moves "two" below "three"; saving the new order must not clear the favourite mark on
        // "one".
        drag(1, 2)
        waitUntil { db.noteInfoDao().getNoteListInfo(4).map { it.title } == listOf("one", "three", "two") }
        assertTrue(db.noteInfoDao().getNoteListInfo(4)[0].favorite != 0L)
    }

    @Test
    fun clearDeletesSelectedGroupPagesAndImages() {
        val home = addGroup("Home")
        val other = addGroup("Other", 0)
        // The file sits under daily_memo in the files directory and is named in the page's images
        // list, so clearing the group must delete it.
        val image = File(context.filesDir, "daily_memo/pic.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        val page = NoteData().apply { groupId = home.id; title = "p"; images.add("pic.jpg") }
        db.noteInfoDao().insertNote(page)
        addPage(other.id, "kept", "")
        start()
        // Clear confirms through a dialog and removes only the selected group's pages; the other
        // group's page stays.
        binding.clearButton.performClick()
        dialog().ok()
        waitUntil { db.noteInfoDao().getNotesByGroupId(home.id).isEmpty() }
        assertFalse(image.exists())
        assertEquals(1, db.noteInfoDao().getNotesByGroupId(other.id).size)
    }

    @Test
    fun deleteAllRemovesPagesAndGroups() {
        val group = addGroup("Home")
        addPage(group.id, "p", "")
        start()
        binding.deleteAllButton.performClick()
        dialog().ok()
        // Both the stored groups and the drawer adapter must be empty before the pages are
        // checked.
        waitUntil { db.groupInfoDao().getAllGroups().isEmpty() && groups().isEmpty() }
        assertTrue(db.noteInfoDao().getNotesByGroupId(group.id).isEmpty())
        assertEquals(View.VISIBLE, binding.emptyText.visibility)
    }

    @Test
    fun backClosesDrawerFirstThenFinishes() {
        start()
        binding.drawerButton.performClick()
        idle()
        assertTrue(binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        // The first back only closes the open drawer; the second finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun buttonsOpenSearchCalendarSettingsAndRemoveAds() {
        start()
        binding.searchButton.performClick()
        idle()
        assertTrue(activity.currentFragment is SearchFragment)
        // Back returns to the main fragment, whose binding the getter re-reads for the next
        // button.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        binding.calendarButton.performClick()
        idle()
        assertTrue(activity.currentFragment is CalendarFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        binding.settingButton.performClick()
        assertEquals(BackupActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        binding.removeAdsButton.performClick()
        assertNotNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun rowSharesPageWithoutTitle() {
        db.noteInfoDao().insertNote(NoteData().apply { groupId = addGroup("Home").id; title = null; content = "body" })
        start()
        row("-").mboundView3.performClick()
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("\nbody", shared.getStringExtra(Intent.EXTRA_TEXT))
        row("-").mboundView4.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rowSharesFavouritesHintsAndDeletes() {
        val group = addGroup("Home")
        addPage(group.id, "old", "body", 1_000)
        addPage(group.id, "new", "", 2_000)
        start()
        row("old").mboundView3.performClick()
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("old\nbody", shared.getStringExtra(Intent.EXTRA_TEXT))

        row("old").favoriteButton.performClick()
        // Favouriting the older page moves it ahead of the newer one.
        waitUntil { pages() == listOf("old", "new") }
        assertTrue(db.noteInfoDao().getNoteListInfo(4)[0].favorite != 0L)
        assertEquals(View.VISIBLE, row("old").mboundView6.visibility)
        // Clicking mboundView6 on a favourite row shows the msg_no_draggable toast.
        row("old").mboundView6.performClick()
        assertEquals(context.getString(R.string.msg_no_draggable), ShadowToast.getTextOfLatestToast())

        // mboundView5 asks for confirmation; after OK the page leaves both the list and the
        // database.
        row("new").mboundView5.performClick()
        dialog().ok()
        waitUntil { pages() == listOf("old") }
        assertEquals(listOf("old"), db.noteInfoDao().getNoteListInfo(4).map { it.title })

        row("old").mboundView4.performClick()
        assertTrue(activity.isFinishing)
    }
}
