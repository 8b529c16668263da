/*
 * Opens search from the main screen, types into the search view and checks the listed results. The
 * tests cover title and content matches across groups, an empty list for no match, favouriting a
 * result, opening the viewer and the result sent on back. Results are compared as a set of titles,
 * so their order is never checked.
 */
package com.meldatro.apps.onepagenote

import android.app.Activity
import androidx.databinding.DataBindingUtil
import app.databinding.ItemNoteBinding
import com.meldatro.apps.onepagenote.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.onepagenote.ui.main.main.MainFragment
import com.meldatro.apps.onepagenote.ui.main.note.NoteViewerFragment
import com.meldatro.apps.onepagenote.ui.main.search.SearchFragment
import constants.BundleKeys
import model.NoteData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import recycler.ItemFactory

class SearchTest : AppTest() {

    private val search get() = current<SearchFragment>()
    /**
     * Re-read on every use, so it follows the fragment's current binding and adapter.
     */
    private val adapter get() = search.binding!!.recyclerView.adapter as CustomMultiItemAdapter

    private fun listed() = adapter.items.map { ((it as ItemFactory.Item).data as NoteData).title }.toSet()

    private fun openSearch(text: String) {
        start()
        current<MainFragment>().binding!!.searchButton.performClick()
        idle()
        search.binding!!.searchView.setText(text)
        idle()
    }

    @Test
    fun typedTextListsTitleAndContentMatchesOfAllGroupsOrNothing() {
        val home = addGroup("Home")
        val work = addGroup("Work", 0)
        addPage(home.id, "Apple pie", "sweet")
        addPage(work.id, "notes", "an apple a day")
        addPage(work.id, "pears", "green")
        openSearch("apple")
        // "apple" matches the title "Apple pie" despite the capital and the content of a page in
        // the unselected group.
        waitUntil { listed() == setOf("Apple pie", "notes") }

        search.binding!!.searchView.setText("plum")
        waitUntil { adapter.itemCount == 0 }
    }

    @Test
    fun favouriteOnResultKeepsResultsListed() {
        val home = addGroup("Home")
        addPage(home.id, "Books", "")
        addPage(home.id, "Milk run", "")
        addPage(addGroup("Work", 0).id, "Budget", "")
        // "b" matches the titles Books and Budget but nothing in "Milk run".
        openSearch("b")
        waitUntil { listed() == setOf("Books", "Budget") }
        val row = (0 until adapter.itemCount).map { search.binding!!.recyclerView.findViewHolderForAdapterPosition(it)!!.itemView }
            .map { DataBindingUtil.getBinding<ItemNoteBinding>(it)!! }.first { it.titleTv.text.toString() == "Budget" }
        row.favoriteButton.performClick()
        // The favourite is confirmed in the database first, then the same two results must still
        // be listed.
        waitUntil { db.noteInfoDao().queryNotes("Budget", 4)[0].favorite != 0L }
        assertEquals(setOf("Books", "Budget"), listed())
    }

    @Test
    fun rowOpensViewer() {
        addPage(addGroup("Home").id, "found", "")
        openSearch("found")
        waitUntil { adapter.itemCount == 1 }
        search.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertTrue(activity.currentFragment is NoteViewerFragment)
    }

    @Test
    fun backSendsResultAndReturnsToMain() {
        openSearch("x")
        var result: Int? = null
        // Registered before back, so the RESULT_CANCELED sent under this key is caught.
        search.parentFragmentManager.setFragmentResultListener("REQUEST_NOTE_SEARCH", activity) { _, b -> result = b.getInt(BundleKeys.RESULT) }
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(Activity.RESULT_CANCELED, result)
        assertTrue(activity.currentFragment is MainFragment)
    }
}
