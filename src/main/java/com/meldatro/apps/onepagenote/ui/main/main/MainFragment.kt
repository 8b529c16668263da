/*
 * Main screen of a note app. It shows notes ("pages") in pageRecyclerView and groups in
 * noteRecyclerView inside a start-side drawer. Each load reads a Room DAO on an IO coroutine and
 * replaces noteList or groupList. It also stores a deep-cloned backup, then switches to the main
 * thread to hand the list to the view model and notify the adapter. Dragging reorders the
 * in-memory list by adjacent swaps; when the drag goes idle, the order is compared with the backup
 * and descending sort values are written back. The editor, viewer, search and calendar screens
 * return fragment results that trigger a reload of both lists. Startup runs in order: initialize
 * registers the back callback, then initFragment sets up listeners and lists and finally loads
 * data.
 */
package com.meldatro.apps.onepagenote.ui.main.main

import android.app.Activity
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import base.BaseViewHolder
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.list.getRecyclerView
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.meldatro.apps.onepagenote.R
import com.meldatro.apps.onepagenote.manager.NotepadManager
import com.meldatro.apps.onepagenote.room.database.DatabaseManager
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import common.utils.BindingAdapters
import common.utils.CommonUtils
import compare.ListUtils
import constants.BundleKeys
import logging.Blog
import app.databinding.MainFragmentBinding
import decoration.SpaceItemDecoration
import emptyview.RecyclerEmptyData
import extension.scrollToItem
import helper.ItemMoveCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ItemTouchListener
import listener.OnStartDragListener
import com.meldatro.apps.onepagenote.custom.adapter.CustomMultiItemAdapter
import viewmodel.NoteViewModel
import model.GroupInfo
import model.NoteData
import view.GroupInputView
import java.util.Arrays
import java.util.Collections

/**
 * Serves as its own scroll-to-top listener, and its public methods are the entry points for layout
 * clicks and for callers outside this class. noteList and groupList always hold what was last
 * loaded and are edited in place by drags and swipes.
 */
class MainFragment : BaseFragment<MainFragmentBinding, NoteViewModel>(
    R.layout.main_fragment, NoteViewModel::class
), BaseFragment.OnScrollTopListener {

    /**
     * Stays null until setupRecyclerViews runs, so a drag request before then is skipped by the ?.
     * call.
     */
    private var pageTouchHelper: ItemTouchHelper? = null
    private var groupTouchHelper: ItemTouchHelper? = null

    /**
     * Index into R.array.sort_names, passed to getNoteListInfo. loadSortOrder reads it from the
     * "NOTE_SORT" preference with default 4; the sort dialog first sets it to 0 through
     * resetNoteOrder, then to the chosen index.
     */
    private var sortOrder = 0

    /**
     * Built on first access, which happens when setupRecyclerViews assigns it. It shares the view
     * model with groupAdapter, and its Glide request manager is bound to this fragment.
     */
    private val pageAdapter: CustomMultiItemAdapter by lazy {
        CustomMultiItemAdapter(
            viewModel, Glide.with(this)
        )
    }

    val groupAdapter: CustomMultiItemAdapter by lazy {
        CustomMultiItemAdapter(
            viewModel, Glide.with(this)
        )
    }

    /**
     * Replaced as a whole by every loadPages call, reordered in place by onMove, shortened by
     * swipes, and given new sort values by saveNoteOrder.
     */
    private var noteList: MutableList<NoteData>? = ArrayList()
    /**
     * Holds clones taken at load time, so sort values written onto noteList items afterwards do
     * not change it; hasNoteOrderChanged compares against it.
     */
    private var noteListBackup: MutableList<NoteData>? = ArrayList()

    /**
     * Same lifecycle as noteList, but for groups: loadGroups replaces it, group drags and swipes
     * edit it in place, and saveGroupOrder and selectGroup set fields on its items.
     */
    private var groupList: MutableList<GroupInfo>? = ArrayList()
    /**
     * Cloned snapshot from the last loadGroups, read only by hasGroupOrderChanged.
     */
    private var groupListBackup: MutableList<GroupInfo>? = ArrayList()

    /**
     * Enabled from the start. A back press with the drawer open only closes the drawer; otherwise
     * the activity is finished.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Blog.log("isDrawerOpen() : ${isDrawerOpen()}")
            if (isDrawerOpen()) {
                closeDrawer() // 드로어를 닫습니다.
                return
            }
            activity?.finish() // 앱을 종료합니다.
            // Zero animation resources make the activity leave with no exit transition.
            activity?.overridePendingTransition(0, 0)
        }
    }

    private fun setupStub() {
    }

    /**
     * Builds a new AdView on every call. It clears rootLayout first, so repeated calls leave
     * exactly one banner. The listener only logs each ad event, and nothing happens when the
     * fragment has no context.
     */
    private fun loadBannerAd() {
        val context = context
        if (context != null) {
            binding?.rootLayout?.removeAllViews()

            val adView = AdView(context)
            adView.adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Blog.log("onAdClicked")
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    Blog.log("onAdClosed")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    Blog.log("onAdFailedToLoad")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    Blog.log("onAdImpression")
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Blog.log("onAdLoaded")
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    Blog.log("onAdOpened")
                }
            }

            // The size comes from the hosting activity, and the ad unit id is looked up by the
            // string resource name "admob_banner_ad_unitId".
            val adSize = CommonUtils.getAdSize(requireActivity())
            adView.setAdSize(adSize)
            adView.adUnitId = CommonUtils.getResourceString(context, "admob_banner_ad_unitId")

            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.CENTER_IN_PARENT)

            // 배너 광고 뷰를 프래그먼트 레이아웃에 동적으로 추가
            binding?.rootLayout?.addView(adView, params)

            // Loading is requested only after the view is added to the layout.
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }

    }

    private fun setupPlaceholder() {
    }

    /**
     * Sets up both lists along the same path: adapter, vertical layout, spacing, empty-state data,
     * a touch listener for swipe, move and idle, a drag-start hook and an ItemTouchHelper. Only
     * the page list also gets pull-to-refresh and the scroll arrow.
     */
    private fun setupRecyclerViews() {
        binding?.pageRecyclerView?.apply {
            adapter = pageAdapter

            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            stopScroll()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                // The arrow tracks the first visible item. At position 0 it is hidden, at 3 it is
                // shown, and on an empty list (NO_POSITION) it keeps its last state.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lm = this@apply.layoutManager as LinearLayoutManager
                    val firstVisibleItem = lm.findFirstVisibleItemPosition()
                    if (firstVisibleItem == RecyclerView.NO_POSITION) return

                    if (firstVisibleItem == 0) {
                        binding?.scrollArrow?.setVisibleArrow(View.GONE)
                    } else if (firstVisibleItem > 0) {
                        binding?.scrollArrow?.setVisibleArrow(View.VISIBLE)
                    }
                }
            })

            val decor = SpaceItemDecoration(
                1, CommonUtils.dpToPx(context, 10f)
            )
            decor.setPadding(
                this,
                CommonUtils.dpToPx(context, 10f),
                CommonUtils.dpToPx(context, 50f),
                CommonUtils.dpToPx(context, 10f),
                CommonUtils.dpToPx(context, 10f)
            )
            addItemDecoration(decor)

            // The page list's empty state uses empty_description, drawn in the outline colour.
            val emptyDesc = getString(R.string.empty_description)
            val recyclerEmptyData = RecyclerEmptyData(emptyDesc, R.drawable.ic_empty_copy_write)
            recyclerEmptyData.setTextColorRes(R.color.md_theme_outline)
            setRecyclerEmptyData(recyclerEmptyData)
        }

        binding?.refreshLayout?.setColorSchemeResources(R.color.md_theme_inversePrimary)
        // Pull-to-refresh reloads the notes with the current sortOrder through onPageRefresh.
        binding?.refreshLayout?.setOnRefreshListener {
            onPageRefresh()
        }

        // Swipes and moves edit only noteList. Database writes happen on idle, through
        // saveNoteOrder.
        pageAdapter.setItemTouchListener(object : ItemTouchListener {
            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return

                // A swiped position at or past noteList's end is ignored.
                if (noteList?.size!! > position) {
                    noteList?.removeAt(position)
                }
            }

            // Moves the dragged item from fromPosition to toPosition by adjacent swaps. For
            // [A,B,C,D] with a move from 1 to 3: swap(1,2) gives A,C,B,D, then swap(2,3) gives
            // A,C,D,B.
            override fun onMove(
                recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
            ): Boolean {
                val fromPosition = source.bindingAdapterPosition
                val toPosition = target.bindingAdapterPosition
                val len = noteList?.size

                if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) return false

                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        // Skips any swap whose index is outside noteList, for example when
                        // noteList has fewer entries than the adapter shows.
                        if (len!! <= i || len <= i + 1) continue

                        Collections.swap(noteList, i, i + 1) // 같은 Source 에서 서로치환(Swap).
                    }
                } else {
                    // Moving upward from 3 to 1 in [A,B,C,D]: swap(3,2) gives A,B,D,C, then
                    // swap(2,1) gives A,D,B,C.
                    for (i in fromPosition downTo toPosition + 1) {
                        if (len!! <= i || len <= i - 1) continue

                        Collections.swap(noteList, i, i - 1) // 같은 Source 에서 서로치환(Swap).
                    }
                }

                return false
            }

            // Only the return to ACTION_STATE_IDLE, after a drag or swipe ends, is acted on. The
            // order is saved on an IO coroutine, and only when the id sequence differs from the
            // backup.
            override fun onSelectedChanged(view: RecyclerView.ViewHolder?, actionState: Int) {
                Blog.log("onSelectedChanged : $actionState")
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        Blog.log("onSelectedChanged : $actionState")
                        val sortChanged = hasNoteOrderChanged()
                        if (sortChanged) {
                            CoroutineScope(Dispatchers.IO).launch {
                                saveNoteOrder()
                            }
                        }
                    }
                }
            }
        })

        // The adapter asks for a drag by handing over a view holder, and the request is forwarded
        // to the page ItemTouchHelper.
        pageAdapter.setOnStartDragListener(object : OnStartDragListener {
            override fun onStartDrag(viewHolder: BaseViewHolder) {
                pageTouchHelper?.startDrag(viewHolder)
            }
        })

        // The helper's callback wraps pageAdapter, and it is attached to the page list so its drag
        // and swipe gestures apply there.
        pageTouchHelper = ItemTouchHelper(ItemMoveCallback(pageAdapter))
        pageTouchHelper?.attachToRecyclerView(binding?.pageRecyclerView)

        // This list shows groups through groupAdapter, even though its binding name says notes.
        binding?.noteRecyclerView?.apply {
            adapter = groupAdapter

            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            stopScroll()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lm = this@apply.layoutManager as LinearLayoutManager
                    lm.findFirstVisibleItemPosition()
                }
            })

            val decor = SpaceItemDecoration(
                1, CommonUtils.dpToPx(context, 10f)
            )
            decor.setPadding(
                this,
                CommonUtils.dpToPx(context, 10f),
                CommonUtils.dpToPx(context, 10f),
                0,
                0
            )
            addItemDecoration(decor)

            // The group list shows filter_empty_description when empty.
            val emptyDesc = getString(R.string.filter_empty_description)
            val recyclerEmptyData = RecyclerEmptyData(emptyDesc, R.drawable.ic_empty_copy_write)
            recyclerEmptyData.setTextColorRes(R.color.md_theme_outline)
            setRecyclerEmptyData(recyclerEmptyData)
        }

        // Same flow as the page listener, but it works on groupList and uses hasGroupOrderChanged
        // and saveGroupOrder.
        groupAdapter.setItemTouchListener(object : ItemTouchListener {
            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return

                if (groupList?.size!! > position) {
                    groupList?.removeAt(position)
                }
            }

            override fun onMove(
                recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
            ): Boolean {
                val fromPosition = source.bindingAdapterPosition
                val toPosition = target.bindingAdapterPosition
                val len = groupList?.size

                if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) return false

                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        // Skips swaps whose indices fall outside groupList, in the same way as the
                        // page list.
                        if (len!! <= i || len <= i + 1) continue

                        Collections.swap(groupList, i, i + 1) // 같은 Source 에서 서로치환(Swap).
                    }
                } else {
                    for (i in fromPosition downTo toPosition + 1) {
                        if (len!! <= i || len <= i - 1) continue

                        Collections.swap(groupList, i, i - 1) // 같은 Source 에서 서로치환(Swap).
                    }
                }

                return false
            }

            override fun onSelectedChanged(view: RecyclerView.ViewHolder?, actionState: Int) {
                Blog.log("onSelectedChanged : $actionState")
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        Blog.log("onSelectedChanged : $actionState")
                        val sortChanged = hasGroupOrderChanged()
                        if (sortChanged) {
                            CoroutineScope(Dispatchers.IO).launch {
                                saveGroupOrder()
                            }
                        }
                    }
                }
            }
        })

        groupAdapter.setOnStartDragListener(object : OnStartDragListener {
            override fun onStartDrag(viewHolder: BaseViewHolder) {
                groupTouchHelper?.startDrag(viewHolder)
            }
        })

        // The group helper is attached to noteRecyclerView, the list that shows groups.
        groupTouchHelper = ItemTouchHelper(ItemMoveCallback(groupAdapter))
        groupTouchHelper?.attachToRecyclerView(binding?.noteRecyclerView)
    }

    /**
     * Steps run in order: toolbar, an optional banner, the fragment result listeners, list setup,
     * and last loadSortOrder. That order means the first data load starts only after both lists
     * have their adapters and touch helpers.
     */
    private fun initFragment() {

        setupToolbar(binding?.subToolbar)
        binding?.headerLayout?.elevation = 0f

        // A missing "remove_ads" preference counts as false, so the banner loads by default.
        if (!CommonUtils.getPrefBoolean(context, "remove_ads", false)) {
            loadBannerAd()
        }

        // A bundle without BundleKeys.RESULT is ignored. RESULT_OK reloads groups and pages with
        // the current sortOrder. The zero-delay post runs the reload on a later main-looper turn,
        // not inside the result callback.
        setFragmentResultListener("REQUEST_NOTE_INPUT") { _, data ->
            Blog.log("setFragmentResultListener REQUEST_NOTE_INPUT.")

            if (data.containsKey(BundleKeys.RESULT)) {
                val result = data.getInt(BundleKeys.RESULT)
                if (result == Activity.RESULT_OK) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        loadGroups()
                        loadPages(sortOrder)
                    }, 0)
                }
            }
        }

        setFragmentResultListener("REQUEST_NOTE_EDIT") { _, data ->
            Blog.log("setFragmentResultListener REQUEST_NOTE_EDIT.")

            if (data.containsKey(BundleKeys.RESULT)) {
                val result = data.getInt(BundleKeys.RESULT)
                if (result == Activity.RESULT_OK) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        loadGroups()
                        loadPages(sortOrder)
                    }, 0)
                }
            }
        }

        // The viewer's CANCELED and OK results both reload; any other code is only logged.
        setFragmentResultListener("REQUEST_NOTE_VIEWER") { _, data ->
            if (data.containsKey(BundleKeys.RESULT)) {
                val result = data.getInt(BundleKeys.RESULT)
                when (result) {
                    Activity.RESULT_CANCELED -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            loadGroups()
                            loadPages(sortOrder)
                        }, 0)
                    }

                    Activity.RESULT_OK -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            loadGroups()
                            loadPages(sortOrder)
                        }, 0)
                    }
                }
                Blog.log("Activity.RESULT : $result")
            }
        }

        // Search results are handled like viewer results: CANCELED or OK reloads, anything else is
        // only logged.
        setFragmentResultListener("REQUEST_NOTE_SEARCH") { _, data ->
            if (data.containsKey(BundleKeys.RESULT)) {
                val result = data.getInt(BundleKeys.RESULT)
                when (result) {
                    Activity.RESULT_CANCELED -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            loadGroups()
                            loadPages(sortOrder)
                        }, 0)
                    }

                    Activity.RESULT_OK -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            loadGroups()
                            loadPages(sortOrder)
                        }, 0)
                    }
                }
                Blog.log("Activity.RESULT : $result")
            }
        }

        // Calendar results reload on CANCELED or OK and are not logged.
        setFragmentResultListener("REQUEST_NOTE_CALENDAR") { _, data ->
            if (data.containsKey(BundleKeys.RESULT)) {
                val result = data.getInt(BundleKeys.RESULT)
                when (result) {
                    Activity.RESULT_CANCELED -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            loadGroups()
                            loadPages(sortOrder)
                        }, 0)
                    }

                    Activity.RESULT_OK -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            loadGroups()
                            loadPages(sortOrder)
                        }, 0)
                    }
                }
            }
        }

        setupRecyclerViews()
        loadSortOrder()
    }

    /**
     * Registering with the fragment as lifecycle owner means the back callback is active only
     * while this fragment is at least started, and it is removed when the fragment is destroyed.
     */
    override fun initialize(savedInstanceState: Bundle?) {

        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        setupStub()
        registerScrollTopListener()
        setupPlaceholder()

        initFragment()

    }

    override fun onResume() {
        super.onResume()

        // The flag is read again on every resume, so a change made on another screen takes effect
        // when the user comes back.
        val removeAds = CommonUtils.getPrefBoolean(context, "remove_ads", false)
        Blog.log("removeAds : $removeAds")

        // When ads are removed, the ad container and removeAdsButton are hidden. When the flag is
        // false, their visibility is left as it is.
        if (removeAds) {
            binding?.rootLayout?.visibility = View.GONE
            binding?.removeAdsButton?.visibility = View.GONE
        }
    }

    /**
     * Makes this fragment the scroll-top listener, which maps to scrolling the page list to
     * position 0.
     */
    private fun registerScrollTopListener() {
        setOnScrollTopListener(this)
    }

    /**
     * Closes the drawer on pause, so the screen comes back with the drawer shut.
     */
    override fun onPause() {
        super.onPause()
        if (isDrawerOpen()) {
            closeDrawer()
        }
    }

    /**
     * A missing binding or drawer gives false, because null == true is false.
     */
    fun isDrawerOpen(): Boolean {
        return binding?.drawerLayout?.isDrawerOpen(GravityCompat.START) == true
    }

    fun closeDrawer() {
        binding?.drawerLayout?.closeDrawer(GravityCompat.START)
    }

    fun reloadGroupList() {
        loadGroups()
    }

    /**
     * Uses the stored sortOrder, not the preference.
     */
    fun reloadPagesWithSort() {
        loadPages(sortOrder)
    }

    /**
     * Group loading starts first. The sort order is then read from "NOTE_SORT" (default 4) before
     * pages load. Each load runs in its own coroutine, so they may finish in either order.
     */
    fun loadSortOrder() {
        loadGroups()

        sortOrder = CommonUtils.getPrefInt(context, "NOTE_SORT", 4)
        loadPages(sortOrder)
    }

    /**
     * Null or empty text stops at once. Otherwise, on an IO coroutine, the note is saved into the
     * currently selected group; if no group is selected, nothing is written. After the insert,
     * both lists are reloaded and the page list is scrolled to the top on the main thread.
     */
    fun saveClipboardNote(pasteText: String?) {
        if (TextUtils.isEmpty(pasteText)) return

        CoroutineScope(Dispatchers.IO).launch {
            if (context != null) {
                val groupInfo = DatabaseManager.getInstance(context)?.groupInfoDao()?.getSelectedGroup()
                if (groupInfo != null) {
                    // The new note gets only the selected group's id and the pasted text; every
                    // other field keeps NoteData's defaults.
                    val noteInfo = NoteData().apply {
                        groupId = groupInfo.id
                        content = pasteText
                    }

                    Blog.log("noteInfo : $noteInfo")
                    val id = DatabaseManager.getInstance(context)?.noteInfoDao()?.insertNote(noteInfo)
                    Blog.log("id : $id")

                    loadGroups()
                    loadPages(sortOrder)
                    withContext(Dispatchers.Main) {
                        scrollToTop()
                    }
                }
            }
        }
    }

    // Stores the current group order as descending order values.
    private fun saveGroupOrder() {
        // With three groups the sort values become 3, 2, 1, so the top row carries the largest
        // value. They are set on the groupList items, not on the cloned backups, and then written
        // in one updateGroups call.
        val count = groupList?.size!!
        for (i in 0 until groupList?.size!!) {
            groupList?.get(i)?.sort = (count - i).toLong()
        }

        DatabaseManager.getInstance(context)?.groupInfoDao()?.updateGroups(groupList!!)
    }

    // Resets the manual order of all notes.
    fun resetNoteOrder() {

        // Sets the sort mode back to 0 at once. The "sort" reset is written before this method
        // returns, so the caller's reload sees it; callers run it off the main thread.
        sortOrder = 0

        // With three notes, all three get sort 0 and are written in one updateNotes call.
        run {
            // One list throughout, though a reload may replace noteList meanwhile.
            val notes = noteList!!
            val count = notes.size
            for (i in 0 until count) {
                notes[i].sort = 0L
            }

            DatabaseManager.getInstance(context)?.noteInfoDao()?.updateNotes(notes)
        }
    }

    // Stores the current note order as descending order values.
    private fun saveNoteOrder() {
        // With four notes the values become 4, 3, 2, 1 from top to bottom. This runs on the IO
        // coroutine started when a drag goes idle.
        val count = noteList?.size!!
        for (i in 0 until noteList?.size!!) {
            noteList?.get(i)?.sort = (count - i).toLong()
        }

        DatabaseManager.getInstance(context)?.noteInfoDao()?.updateNotes(noteList!!)
    }

    fun onCalendarClicked(view: View) {
        navigateToCalendar()
    }

    /**
     * Compares groups by name order. For example, a backup of [Work, Home] against a current
     * [Home, Work] returns true. A single group, or lists that ListUtils.isEqual treats as equal,
     * return false without comparing names.
     */
    fun hasGroupOrderChanged(): Boolean {
        // GroupList와 groupListBackup의 변경사항을 체크하는 로직을 구현합니다.

        var check = 0
        if (!ListUtils.isEqual(groupListBackup, groupList) && groupList?.size!! > 1) run {
            val oldOrder = groupListBackup!!.map { it.name }
            val newOrder = groupList!!.map { it.name }

            check = if (!Arrays.equals(oldOrder.toTypedArray(), newOrder.toTypedArray())) {
                1
            } else {
                0
            }
        }
        Blog.log("check count : $check")
        return (check != 0)
    }

    fun hasNoteOrderChanged(): Boolean {
        // noteList와 noteListBackup의 변경사항을 체크하는 로직을 구현합니다.

        var check = 0
        // Two cases return false without comparing order: the lists match by ListUtils.isEqual, or
        // there is at most one note. Otherwise the id sequences decide.
        if (!ListUtils.isEqual(noteListBackup, noteList) && noteList?.size!! > 1) run {
            // Compares notes by id order. For example, backup ids [5,7,9] against current [7,5,9]
            // give true, and identical id sequences give false.
            val oldOrder = noteListBackup!!.map { it.id.toString() }
            val newOrder = noteList!!.map { it.id.toString() }

            check = if (!Arrays.equals(oldOrder.toTypedArray(), newOrder.toTypedArray())) {
                1
            } else {
                0
            }
        }
        Blog.log("check count : $check")
        return (check != 0)
    }

    /**
     * Opens a single-choice list over R.array.sort_names with sortOrder preselected. The chosen
     * index is applied on an IO coroutine: reset the manual order, store the index, then reload
     * pages with it.
     */
    fun onSortClicked(view: View) {

        val context = context
        if (context != null) {
            val materialDialog = MaterialDialog(context).apply {
                title(R.string.dlg_sourt_tiltle)
                listItemsSingleChoice(
                    R.array.sort_names, initialSelection = sortOrder
                ) { dialog, index, text ->
                    Blog.log("index : %d, text : %s", index, text)
                    // resetNoteOrder sets sortOrder to 0 and writes the reset before it returns. The
                    // next lines then replace sortOrder with the chosen index and store it under
                    // "NOTE_SORT", the key that loadSortOrder reads.
                    CoroutineScope(Dispatchers.IO).launch {
                        resetNoteOrder()

                        sortOrder = index
                        CommonUtils.setPrefInt(
                            dialog.context, "NOTE_SORT", index
                        )
                        loadPages(index)
                    }
                }
                positiveButton(android.R.string.ok) {
                }
                negativeButton(android.R.string.cancel)
            }
            // Scrolls the dialog's list so the current choice is in view before the dialog opens.
            materialDialog.getRecyclerView().scrollToPosition(sortOrder)
            materialDialog.show()
        }
    }

    /**
     * Forwards the click to the hosting MainActivity; the cast requires that activity type.
     */
    fun onSettingClicked(view: View) {
        (baseActivity as MainActivity).onClickSetting(view)
    }

    /**
     * Called for scroll-to-top requests and after a clipboard note is saved; it always targets the
     * page list.
     */
    override fun scrollToTop() {
        scrollPageTo(0)
    }

    private fun scrollPageTo(position: Int) {
        binding?.pageRecyclerView?.scrollToItem(position)
    }

    fun onRemoveAdsClicked(view: View) {
        (baseActivity as MainActivity).onClickRemoveAds(view)
    }

    /**
     * A null noteList compares unequal to 0, so the button stays enabled in that case.
     */
    fun updateDeleteAllButton() {
        binding?.deleteAllButton?.also {
            // The delete-all button is disabled only when the page list is exactly empty.
            it.isEnabled = !(noteList?.size == 0)
        }
    }

    fun onOpenDrawerClicked(view: View) {
        binding?.drawerLayout?.openDrawer(GravityCompat.START)
    }

    /**
     * The selected group id is read from the database on the calling thread. If a group is
     * selected, the editor opens with no note arguments, which means a new note. Otherwise the
     * drawer opens and the user is asked to create a group.
     */
    fun onAddNoteClicked(view: View?) {
        val id = DatabaseManager.getInstance(context)?.groupInfoDao()?.getSelectedGroupId()

        if (id != null) {
            navigateToNoteEditor()
            return
        }

        binding?.drawerLayout?.openDrawer(GravityCompat.START)
        showGroupInputDialog(view)
    }

    /**
     * The keyboard is requested for the name field before the dialog is shown. The OK button is
     * looked up only after show(), and the dialog is then handed to groupInputView.
     */
    fun showGroupInputDialog(view: View?) {
        val context = context
        context?.also {
            val groupInputView = GroupInputView(it)
            val materialDialog = MaterialDialog(it).apply {
                title(R.string.dialog_note_title)

                customView(
                    view = groupInputView,
                    scrollable = true,
                    horizontalPadding = true
                )

                positiveButton(android.R.string.ok) {
                    this@MainFragment.confirmNewGroup(groupInputView, this)
                }
                negativeButton(android.R.string.cancel) {
                }
            }

            CommonUtils.showKeyboard(it, groupInputView.binding?.groupNameEdit!!)

            materialDialog.show()

            // The OK button is disabled once the dialog is shown. The empty positive handler body
            // means only confirmNewGroup does any work.
            materialDialog.getActionButton(WhichButton.POSITIVE).isEnabled = false

            groupInputView.setMaterialDialog(materialDialog)
        }
    }

    /**
     * Runs on an IO coroutine. The first group created while groupList is empty is marked
     * selected. An insert id of 0 skips the reload, while any other id, or null when there is no
     * database, reloads the groups.
     */
    private fun confirmNewGroup(
        groupInputView: GroupInputView,
        materialDialog: MaterialDialog
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val groupInfo = groupInputView.groupInfo

            Blog.log("groupInfo : $groupInfo")
            if (groupList?.size == 0) {
                groupInfo.selected = 1
            }
            val id = DatabaseManager.getInstance(materialDialog.context)?.groupInfoDao()?.insertGroup(groupInfo)
            Blog.log("id : $id")
            if (id == null || id != 0L) {
                loadGroups()
            }
        }
    }

    /**
     * After confirmation, everything goes through confirmDeleteAllPages.
     */
    fun onDeleteAllClicked(view: View) {

        val context = context
        if (context != null) {
            val materialDialog = MaterialDialog(context).apply {
                message(R.string.dialog_delete_all_pages_message)
                cancelable(true)

                positiveButton(android.R.string.ok) { dialog ->
                    this@MainFragment.confirmDeleteAllPages(dialog)
                }
                negativeButton(android.R.string.cancel)
            }
            materialDialog.show()
        }
    }

    /**
     * Uses the same confirmation message as delete-all, but OK leads to confirmClearNotes, which
     * deletes note rows rather than groups.
     */
    fun onClearClicked(view: View) {

        val context = context
        if (context != null) {
            val materialDialog = MaterialDialog(context).apply {
                message(R.string.dialog_delete_all_pages_message)
                cancelable(true)

                positiveButton(android.R.string.ok) { dialog ->
                    this@MainFragment.confirmClearNotes(dialog)
                }
                negativeButton(android.R.string.cancel)
            }
            materialDialog.show()
        }
    }

    /**
     * Runs on an IO coroutine. It reads all notes, deletes all groups, removes each note's image
     * files, reloads both lists, then re-reads the groups and selects the first one on the main
     * thread.
     */
    private fun confirmDeleteAllPages(
        materialDialog: MaterialDialog
    ) {
        CoroutineScope(Dispatchers.IO).launch {

            // All notes are read before the groups are deleted, so each one can still be passed to
            // NotepadManager.deleteNoteImageFiles afterwards.
            val list = DatabaseManager.getInstance(materialDialog.context)?.noteInfoDao()?.getAllNotes()
            Blog.log("notes : $list")

            val count = list?.size!!
            Blog.log("notes count : $count")

            DatabaseManager.getInstance(materialDialog.context)?.groupInfoDao()?.deleteAll()

            for (i in 0 until count) {
                NotepadManager.INSTANCE.deleteNoteImageFiles(materialDialog.context, list?.get(i))
            }

            loadGroups()
            reloadPagesWithSort()

            // The default group is chosen from the groups left, not the list loaded before.
            groupList = DatabaseManager.getInstance(materialDialog.context)?.groupInfoDao()?.getAllGroups() as MutableList<GroupInfo>?
            withContext(Dispatchers.Main) {
                selectDefaultGroup()
            }
        }
    }

    private fun confirmClearNotes(
        materialDialog: MaterialDialog
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The rows are deleted in the database, then every note held in noteList at that
            // moment is passed to NotepadManager.deleteNoteImageFiles.
            DatabaseManager.getInstance(materialDialog.context)?.noteInfoDao()?.deleteAllNotes()

            val count = noteList?.size!!
            for (i in 0 until count) {
                NotepadManager.INSTANCE.deleteNoteImageFiles(materialDialog.context, noteList?.get(i))
            }

            // Groups are reloaded as well, so updateEmptyState reads the selected group's
            // memoTotalCount again.
            loadPages(sortOrder)
            loadGroups()
        }
    }

    /**
     * Picks the first entry of groupList. With no groups, only the empty state is refreshed.
     */
    fun selectDefaultGroup() {
        if (groupList?.size!! > 0) {
            val groupInfo = groupList?.get(0)
            selectGroup(groupInfo)
        } else {
            updateEmptyState()
        }
    }

    /**
     * Marks the matching id with selected = 1 and every other group with 0. For ids [1,2,3],
     * selecting 2 gives 0,1,0. A null groupInfo leaves every group at 0. All groups are written,
     * then groups reload, the drawer closes and pages reload.
     */
    fun selectGroup(groupInfo: GroupInfo?) {

        val count = groupList?.size!!
        for (i in 0 until count) {
            val id = groupList?.get(i)?.id
            val selected = if (groupInfo?.id == id) 1 else 0
            groupList?.get(i)?.selected = selected
        }

        // update groups database
        DatabaseManager.getInstance(context)?.groupInfoDao()?.updateGroups(groupList!!)

        loadGroups()

        closeDrawer()

        reloadPagesWithSort()
    }

    /**
     * Runs on an IO coroutine. groupList is replaced with the DAO result, and its clones become
     * groupListBackup before the main-thread update.
     */
    fun loadGroups() {
        CoroutineScope(Dispatchers.IO).launch {
            val list = DatabaseManager.getInstance(context)?.groupInfoDao()?.getAllGroups()
            groupList = list as MutableList<GroupInfo>?

            groupListBackup = groupList?.map {
                it.clone()
            }?.toMutableList()

            // The adapter's items are set and notified on the main thread.
            withContext(Dispatchers.Main) {
                // The view model receives the adapter's item list together with groupList. The
                // paste button and empty state are updated from the same groupList.
                viewModel.setGroupItems(groupAdapter.items, groupList)
                updatePasteButton()

                groupAdapter.setDataLoaded(true)
                groupAdapter.notifyDataSetChanged()

                updateEmptyState()
            }
        }
    }

    /**
     * With no groups, emptyLayout is hidden and emptyText is shown. Otherwise the header shows the
     * selected group, read from the database on the calling thread: its display name, its
     * memoTotalCount in parentheses and its colour.
     */
    fun updateEmptyState() {
        if (groupList?.size == 0) {
            binding?.emptyLayout?.visibility = View.GONE
            binding?.emptyText?.visibility = View.VISIBLE
        } else {

            val groupInfo = DatabaseManager.getInstance(context)?.groupInfoDao()?.getSelectedGroup()
            binding?.dateText?.text = CommonUtils.getDisplayName(context, groupInfo?.name)
            binding?.emptyLayout?.visibility = View.VISIBLE
            binding?.emptyText?.visibility = View.GONE

            // A count of 12 shows as "(12)". With no selected group, StringBuffer appends the null
            // reference as "null".
            val sb = StringBuffer()
                .append("(")
                .append(groupInfo?.memoTotalCount)
                .append(")")
            binding?.timeText?.text = sb.toString()

            // The tint is applied only for a non-empty colour string, which Color.parseColor must
            // accept, for example "#FF0000".
            if (!TextUtils.isEmpty(groupInfo?.color)) {
                BindingAdapters.setImageTint(
                    binding?.logoImage!!, Color.parseColor(groupInfo?.color)
                )
            }
        }
    }

    /**
     * The parameter shadows the sortOrder field and is passed straight to getNoteListInfo. The
     * list and its clones are replaced on IO, then the adapter, delete button and refresh spinner
     * are updated on the main thread.
     */
    fun loadPages(sortOrder: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val list = DatabaseManager.getInstance(context)?.noteInfoDao()?.getNoteListInfo(sortOrder)
            noteList = list as MutableList<NoteData>?

            noteListBackup = noteList?.map {
                it.clone()
            }?.toMutableList()

            withContext(Dispatchers.Main) {
                viewModel.setNoteItems(pageAdapter.items, noteList)
                updateDeleteAllButton()

                // Stops the pull-to-refresh spinner once the new data is in place.
                binding?.refreshLayout?.isRefreshing = false

                pageAdapter.setDataLoaded(true)
                pageAdapter.notifyDataSetChanged()

                onPagesUpdated()
            }
        }
    }

    fun onPagesUpdated() {
    }

    /**
     * A null groupList reaches the else branch; since null is not 1, the button stays enabled.
     */
    fun updatePasteButton() {
        val groupCount = groupList?.size
        if (groupCount == 0) {
            binding?.pasteButton?.isEnabled = false
        } else {
            binding?.pasteButton?.also {
                // Pasting is disabled when there are no groups, or when the only group is named
                // "text_for_memo".
                it.isEnabled = !(groupCount == 1 && groupList?.get(0)?.name.equals("text_for_memo"))
            }
        }

    }

    /**
     * The spinner is cleared at once, and loadPages clears it again when its data arrives.
     */
    private fun onPageRefresh() {
        binding?.refreshLayout?.isRefreshing = false
        loadPages(sortOrder)
    }

    /**
     * Search opens with an empty argument bundle.
     */
    fun onSearchClicked(view: View) {
        val args = Bundle()

        findNavController().navigate(R.id.action_mainFragment_to_searchFragment, args)
    }

    fun navigateToCalendar() {
        val args = Bundle()

        findNavController().navigate(R.id.action_mainFragment_to_calendarFragment, args)
    }

    /**
     * Each argument is put into the bundle only when it is non-null, so a call with no arguments
     * gives the editor an empty bundle.
     */
    fun navigateToNoteEditor(
        noteInfo: NoteData? = null,
        sourceNoteInfo: NoteData? = null
    ) {
        val args = Bundle().apply {
            noteInfo?.also {
                putParcelable(BundleKeys.NOTE_INFO, it)
            }
            sourceNoteInfo?.also {
                putParcelable(BundleKeys.SOURCE_NOTE_INFO, it)
            }
        }

        findNavController().navigate(R.id.action_mainFragment_to_editFragment, args)
    }

    /**
     * NOTE_INFO is always put, even when noteInfo is null.
     */
    fun navigateToNoteViewer(noteInfo: NoteData?) {
        val args = Bundle().apply {
            putParcelable(BundleKeys.NOTE_INFO, noteInfo)
        }

        findNavController().navigate(R.id.action_mainFragment_to_viewerFragment, args)
    }

    /**
     * Only a primary clip whose description includes text/plain is used; a missing clip or any
     * other type is logged and dropped. The text is then read through CommonUtils.getClipboardText
     * and saved by saveClipboardNote.
     */
    fun onPasteClicked(view: View) {

        val clipboardService = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (!clipboardService.hasPrimaryClip()) {
            Blog.log("!clipboard.hasPrimaryClip()")
            return
        }

        if (!clipboardService.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)!!) {
            Blog.log("사진")
            return
        }
        val pasteText = CommonUtils.getClipboardText(context)

        Blog.log("pasteText : $pasteText")

        saveClipboardNote(pasteText)
    }

}
