/*
 * Searches the pages as the user types and lists the matches. initialize registers the back
 * callback, the toolbar, the scroll-to-top listener and the list, subscribes search to the field's
 * text changes, and runs one search with the stored query. search queries on the IO dispatcher,
 * then, on the main thread, has the view model refill the adapter's items and redraws the list.
 * navigateToNoteViewer opens a match in the viewer.
 */
package com.meldatro.apps.onepagenote.ui.main.search

import android.app.Activity
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SearchBindingBase
import base.BaseFragment
import com.bumptech.glide.Glide
import com.meldatro.apps.onepagenote.R
import com.meldatro.apps.onepagenote.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.onepagenote.room.database.DatabaseManager
import common.utils.CommonUtils
import constants.BundleKeys
import emptyview.RecyclerEmptyData
import extension.scrollToItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.NoteData
import viewmodel.NoteViewModel

/** Lists the pages of all groups whose title or content holds the typed text; back sends REQUEST_NOTE_SEARCH. */
class SearchFragment : BaseFragment<SearchBindingBase, NoteViewModel>(
    R.layout.search, NoteViewModel::class
), BaseFragment.OnScrollTopListener {

    /**
     * Lazy, so the view model and Glide.with(this) are reached only once the fragment is set up.
     */
    private val adapter by lazy { CustomMultiItemAdapter(viewModel, Glide.with(this)) }

    /**
     * The last text passed to search; others may read it, but only search writes it.
     */
    var query = ""
        private set

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Reports a cancel under BundleKeys.RESULT before leaving, whatever was searched.
            setFragmentResult("REQUEST_NOTE_SEARCH", Bundle().apply { putInt(BundleKeys.RESULT, Activity.RESULT_CANCELED) })
            findNavController().popBackStack()
        }
    }

    override fun initialize(savedInstanceState: Bundle?) {
        // Tied to the view's lifecycle, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        setupToolbar(binding?.toolbar)
        setOnScrollTopListener(this)
        binding?.recyclerView?.apply {
            adapter = this@SearchFragment.adapter
            layoutManager = LinearLayoutManager(context)
            setRecyclerEmptyData(RecyclerEmptyData(getString(R.string.search_empty), R.drawable.ic_empty_copy_write))
        }
        binding?.searchView?.setOnSearchTextListener { search(it) }
        search(query)
    }

    fun search(text: String) {
        query = text
        lifecycleScope.launch {
            val notes = withContext(Dispatchers.IO) {
                // Empty text skips the database and passes null to setNoteItems. Other text goes
                // to queryNotes together with the NOTE_SORT preference, which is 4 when unset.
                if (text.isEmpty()) null
                else DatabaseManager.getInstance(context)?.noteInfoDao()?.queryNotes(text, CommonUtils.getPrefInt(context, "NOTE_SORT", 4))
            }
            // Back on the main thread, the items are refilled in place and then the whole list is
            // redrawn.
            viewModel.setNoteItems(adapter.items, notes)
            adapter.notifyDataSetChanged()
        }
    }

    fun navigateToNoteViewer(note: NoteData?) {
        // The page is sent as a Parcelable under NOTE_INFO, the key the editor also reads.
        val args = Bundle().apply { putParcelable(BundleKeys.NOTE_INFO, note) }
        findNavController().navigate(R.id.action_searchFragment_to_viewerFragment, args)
    }

    override fun scrollToTop() {
        // Reached through the OnScrollTopListener set in initialize.
        binding?.recyclerView?.scrollToItem(0)
    }
}
