/*
 * Shows a scrollable month calendar with a dot under days that have notes, and below it a list of
 * the selected day's notes. Scrolling to a month fetches that month's notes on the IO dispatcher
 * into notesOfMonth, then on the main thread redraws the calendar cells, updates the title and
 * selects a day. Selecting a day redraws the old and new cells and loads that day's notes into
 * listedNotes, which feed the list adapter through the view model. The day binder reads the shared
 * fields today, selectedDate and notesOfMonth. Results coming back from the note viewer and editor
 * reload both the month and the selected day.
 */
package com.meldatro.apps.onepagenote.ui.main.main

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import constants.BundleKeys
import base.BaseFragment
import com.meldatro.apps.onepagenote.R
import com.meldatro.apps.onepagenote.room.database.DatabaseManager
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer
import common.utils.CommonUtils
import databinding.CalendarDayBinding
import databinding.CalendarDaysOfWeekBinding
import app.databinding.CalendarFragmentBinding
import decoration.SpaceItemDecoration
import emptyview.RecyclerEmptyData
import extension.scrollToItem
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Blog
import model.NoteData
import com.meldatro.apps.onepagenote.custom.adapter.CustomMultiItemAdapter
import viewmodel.NoteViewModel

/**
 * Implements OnScrollTopListener so that the base fragment can call scrollToTop once initToolbar
 * has registered this instance.
 */
class CalendarFragment : BaseFragment<CalendarFragmentBinding, NoteViewModel>(
    R.layout.calendar_fragment,
    NoteViewModel::class
), BaseFragment.OnScrollTopListener {

    private fun initToolbar() {
        // Registers this fragment so that scroll-to-top requests are routed to scrollToTop below.
        setOnScrollTopListener(this)
    }

    private fun initPlaceholder() {
    }

    /**
     * Returns early when the fragment is not attached. It clears rootLayout first so that calling
     * this again replaces the banner instead of adding a second one. The listener only logs ad
     * events.
     */
    private fun loadBannerAd() {
        val ctx = context ?: return
        // 광고 영역 초기화
        binding?.rootLayout?.removeAllViews()

        with(AdView(ctx)) {
            adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Blog.log("onAdClicked")
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    Blog.log("onAdClosed")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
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
            // The ad size and ad unit id are set before loadAd is called, because the Mobile Ads
            // SDK needs both before a request can load.
            adSize = CommonUtils.getAdSize(requireActivity())
            adUnitId = CommonUtils.getResourceString(ctx, "admob_banner_ad_unitId")
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { addRule(RelativeLayout.CENTER_IN_PARENT) }

            binding?.rootLayout?.addView(this, params)
            loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Created enabled, so it handles every back press while this fragment is active. When
     * requestMode is not 0, the press is consumed and nothing else happens.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Blog.log("onBackPressedCallback")
            // mode가 0일 때만 처리
            if (requestMode == 0) {
                val bundle = Bundle().apply {
                    putInt(BundleKeys.RESULT, Activity.RESULT_CANCELED)
                }
                // The result is set before popping, so the previous destination's listener for
                // "REQUEST_NOTE_CALENDAR" receives RESULT_CANCELED.
                setFragmentResult("REQUEST_NOTE_CALENDAR", bundle)
                findNavController().popBackStack()
            }
        }
    }

    /* 모드 */
    private var requestMode: Int = 0

    /** 현재 선택된 날짜 */
    private var selectedDate: LocalDate? = null

    /**
     * The back callback is tied to this fragment's lifecycle, so it is removed when the fragment
     * is destroyed. initViews runs last and builds the list, the calendar and the result
     * listeners.
     */
    override fun initialize(savedInstanceState: Bundle?) {

        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)

        // 기타 준비 로직
        initPlaceholder()
        initToolbar()
        initEmptyHook()
        initViews()
    }

    /**
     * Created lazily, so Glide.with(this) runs only after the fragment exists. The adapter shares
     * the fragment's view model.
     */
    private val adapter by lazy {
        CustomMultiItemAdapter(viewModel, Glide.with(this))
    }

    /**
     * Holds the notes shown in the list. loadNotesForDay replaces it on each call, and it becomes
     * null if the database instance or DAO is unavailable.
     */
    private var listedNotes: MutableList<NoteData>? = ArrayList()

    /**
     * Month notes read by the day binder to decide on dots. When this list is null, every ordinary
     * day in the month shows a dot.
     */
    private var notesOfMonth: MutableList<NoteData>? = ArrayList()

    /**
     * Captured once when the fragment is created. If the date changes while the fragment is alive,
     * the highlight stays on the day the fragment was created.
     */
    private val today = LocalDate.now()

    /**
     * Month patterns produce names in the default locale; "MMMM" gives the full month name only.
     */
    private val monthFormatter = DateTimeFormatter.ofPattern("MMMM")

    private val monthYearFormatter = DateTimeFormatter.ofPattern("MMM yyyy")

    /**
     * Produces a day, a short month name and a four-digit year; the 5th of March formats as "05
     * Mar" followed by the year.
     */
    private val dayFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")

    /**
     * The recycler view is set up before the calendar, because selecting a date during calendar
     * setup loads notes into the adapter.
     */
    private fun initViews() {
        setupToolbar(binding?.toolbar)
        binding?.toolbar?.elevation = 0F

        // The banner loads only while the "remove_ads" preference is false, which is also its
        // default.
        if (!CommonUtils.getPrefBoolean(context, "remove_ads", false)) {
            loadBannerAd()
        }

        setupScrollListener()

        setupRecyclerView()
        // The month key uses "yyyy-MM", the same format every queryNotesOfMonth call in this class
        // passes. This first query runs on the calling thread, so notesOfMonth is filled before
        // any calendar cell is bound.
        val currentMonth = DateTimeFormatter.ofPattern("yyyy-MM").format(LocalDate.now())
        notesOfMonth = DatabaseManager.getInstance(context)?.noteInfoDao()?.queryNotesOfMonth(currentMonth) as MutableList<NoteData>?
        setupCalendarView()

        // 노트 편집 결과 수신
        setFragmentResultListener("REQUEST_NOTE_VIEWER_EDIT") { _, bundle ->
            if (bundle.containsKey(BundleKeys.RESULT) && bundle.getInt(BundleKeys.RESULT) == Activity.RESULT_OK) {
                // A zero delay queues the reload behind the current main-thread work instead of
                // running it inside the result callback. It relies on selectedDate having been set
                // by the calendar's month selection.
                Handler(Looper.getMainLooper()).postDelayed({
                    // 달력 월, 선택일, 리스트 모두 새로고침
                    val currentMonth = DateTimeFormatter.ofPattern("yyyy-MM").format(selectedDate)
                    loadNotesForMonth(currentMonth) // 월 리스트 갱신

                    val selectedDayStr = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(selectedDate)
                    // Request code 1 loads only the selected day's notes into the list.
                    loadNotesForDay(1, selectedDayStr)

                }, 0)
            }
        }

        // 노트 뷰어 결과 수신
        setFragmentResultListener("REQUEST_NOTE_VIEWER") { _, bundle ->
            if (bundle.containsKey(BundleKeys.RESULT)) {
                // The result code is used only for logging. Here the reload runs for any result,
                // while the edit listener above requires RESULT_OK.
                val result = bundle.getInt(BundleKeys.RESULT)

                Handler(Looper.getMainLooper()).postDelayed({
                    val currentMonth = DateTimeFormatter.ofPattern("yyyy-MM").format(selectedDate)
                    loadNotesForMonth(currentMonth)

                    val selectedDayStr = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(selectedDate)
                    loadNotesForDay(1, selectedDayStr)

                }, 0)

                Blog.log("Activity.RESULT : $result")
            }
        }
    }

    private fun initEmptyHook() {
    }

    /**
     * scrollY is in pixels. The arrow appears once the content has scrolled more than 300 px and
     * hides again at 300 or less.
     */
    private fun setupScrollListener() {
        binding?.nestedScrollView?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY > 300) {
                    binding?.scrollArrow?.setVisibleArrow(View.VISIBLE)
                } else {
                    binding?.scrollArrow?.setVisibleArrow(View.GONE)
                }
            }
        )
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.run {
            adapter = this@CalendarFragment.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Stops any fling that is still running before the decoration and empty view are
            // attached.
            stopScroll()

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })

            //아이템에 10dp 공간 주기
            val space: Int = CommonUtils.dpToPx(context, 10f)
            val decoration = SpaceItemDecoration(1, space)
            decoration.setPadding(this,
                CommonUtils.dpToPx(context, 10f),
                CommonUtils.dpToPx(context, 50f),
                CommonUtils.dpToPx(context, 10f),
                CommonUtils.dpToPx(context, 10f))

            addItemDecoration(decoration)

            // Gives the list the message and icon to show for a day that has no notes.
            val emptyData = RecyclerEmptyData(getString(R.string.note_empty_no_note), R.drawable.ic_empty_copy_write)
            emptyData.setTextColorRes(R.color.text_primary)
            setRecyclerEmptyData(emptyData)
        }
    }

    /**
     * requestCode 0 queries with queryNotesOfMonth and 1 with queryNotesOfDay; any other value keeps
     * the previous listedNotes. The query runs on the IO thread; the view model update and the
     * adapter refresh switch to main. Leaving the fragment cancels it.
     */
    fun loadNotesForDay(requestCode: Int, date: String) {
        // DB 조회는 IO에서, 어댑터 갱신은 main에서
        lifecycleScope.launch(Dispatchers.IO) {
            // 1. DB 쿼리
            if (requestCode == 0) {
                // With request code 0, date must be a "yyyy-MM" month key instead of a day.
                listedNotes = DatabaseManager.getInstance(context)?.noteInfoDao()?.queryNotesOfMonth(date) as MutableList<NoteData>?
            } else if (requestCode == 1) {
                listedNotes = DatabaseManager.getInstance(context)?.noteInfoDao()?.queryNotesOfDay(date) as MutableList<NoteData>?
            }
            // 2. 리스트 갱신은 main에서
            withContext(Dispatchers.Main) {
                // Passes the adapter's current items and the new notes to the view model. The
                // whole list then redraws, because individual changes are not computed.
                viewModel.setNoteItems(adapter.items, listedNotes)
                adapter.setDataLoaded(true)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /** Swaps notesOfMonth, then rebinds every cell so the dots follow the new list. */
    fun loadNotesForMonth(month: String) {
        // month must be in "yyyy-MM" form to match the keys built elsewhere in this class.
        lifecycleScope.launch(Dispatchers.IO) {
            notesOfMonth = DatabaseManager.getInstance(context)?.noteInfoDao()?.queryNotesOfMonth(month) as MutableList<NoteData>?
            withContext(Dispatchers.Main) {
                binding?.calendarView?.notifyCalendarChanged()
            }
        }
    }

    /**
     * The scroll listener is assigned before setup and scrollToMonth run, so it is in place for
     * the initial month.
     */
    private fun setupCalendarView() {
        // =========================
        // MonthScrollListener 정의
        // =========================
        binding?.calendarView?.monthScrollListener = { month: CalendarMonth ->
            Blog.log("calendarView monthScrollListener")
            val monthStr = DateTimeFormatter.ofPattern("yyyy-MM").format(month.yearMonth)

            // 해당 월의 노트를 백그라운드에서 조회한 뒤 main에서 달력 갱신
            lifecycleScope.launch(Dispatchers.IO) {
                // Replaces notesOfMonth with the scrolled month's notes; notifyCalendarChanged then
                // rebinds every cell so the dots reflect the new list.
                notesOfMonth = DatabaseManager.getInstance(context)?.noteInfoDao()?.queryNotesOfMonth(monthStr) as MutableList<NoteData>?

                withContext(Dispatchers.Main) {
                    binding?.calendarView?.notifyCalendarChanged()
                    // The title shows only the month name inside the current year. For other years
                    // it adds the short month and the year.
                    binding?.titleText?.text = if (month.yearMonth.year == today.year) {
                        monthFormatter.format(month.yearMonth)
                    } else {
                        monthYearFormatter.format(month.yearMonth)
                    }

                    // 이번 달이면 오늘, 아니면 그 달의 1일을 선택
                    if (month.yearMonth.year == today.year && month.yearMonth.month == today.month) {
                        // Selecting today is posted to the calendar's message queue, so it runs
                        // after the current layout and binding work finishes.
                        binding?.calendarView?.post { setSelectedDate(today) }
                    } else {
                        // For any other month the 1st is selected, which also loads that day's
                        // notes into the list.
                        setSelectedDate(month.yearMonth.atDay(1))
                    }
                }
            }
        }

        // =========================
        // 2. Calendar 설정값 정의
        // =========================
        val daysOfWeek = daysOfWeek() // 월~일 등 요일 리스트
        val currentMonth = YearMonth.now()
        // The range spans 101 months: 50 before the current month, the current month, and 50 after
        // it.
        val firstMonth = currentMonth.minusMonths(50)
        val lastMonth = currentMonth.plusMonths(50)
        // The week starts on whichever day comes first in daysOfWeek(), so the header columns and
        // the grid use the same order.
        val firstDayOfWeek = daysOfWeek.first()

        // =========================
        // 3. DayBinder, 헤더 바인딩 세팅
        // =========================
        setupCalendarBinders(daysOfWeek)

        // 5. 첫 달력 셋업
        binding?.calendarView?.apply {
            // setup must run before scrollToMonth, because scrolling needs the month range to
            // exist.
            setup(firstMonth, lastMonth, firstDayOfWeek)
            scrollToMonth(currentMonth)
        }
    }

    /**
     * CalendarView 내 DayBinder 및 헤더 바인더 세팅 함수
     */
    private fun setupCalendarBinders(daysOfWeek: List<DayOfWeek>) {
        // Cell priority is today first, then the selected date, then any other day. Only the last
        // case can show a dot, so today and the selected day never show one.
        binding?.calendarView?.dayBinder = object : MonthDayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(this@CalendarFragment, view)

            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.day = data
                val binding = container.binding
                val dayText = binding.dayTv
                val dotView = binding.dotView

                dayText.text = data.date.dayOfMonth.toString()

                // 해당 월 여부
                if (data.position == DayPosition.MonthDate) {
                    dayText.visibility = View.VISIBLE
                    val isToday = data.date == today
                    val isSelected = data.date == selectedDate

                    when {
                        isToday -> {
                            dayText.setTextColor(context?.getColor(android.R.color.white)!!)
                            dayText.setBackgroundResource(R.drawable.ic_calendar_day_today_bg)
                            dotView.visibility = View.INVISIBLE
                        }

                        isSelected -> {
                            dayText.setTextColor(context?.getColor(R.color.black)!!)
                            dayText.setBackgroundResource(R.drawable.button_secondary_focus_bg)
                            dotView.visibility = View.INVISIBLE
                        }

                        else -> {
                            dayText.setTextColor(context?.getColor(R.color.text_primary)!!)
                            dayText.background = null

                            // Each note's registration time is formatted as "yyyy-MM-dd" and
                            // compared by prefix. A note matches only when its formatted date
                            // equals this cell's date.
                            val targetDate = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(data.date)

                            val notes = notesOfMonth?.filter { note ->
                                CommonUtils.formatDate(note.registrationDate?.time, "yyyy-MM-dd").startsWith(targetDate)
                            }

                            // The dot is hidden only when the filtered list is empty. A null
                            // notesOfMonth leaves the dot visible.
                            dotView.visibility = if (notes != null && notes.size == 0) View.GONE else View.VISIBLE
                        }
                    }
                } else {
                    // 전/다음달 날짜는 안 보이게
                    dayText.visibility = View.INVISIBLE
                    // Days from the neighbouring months keep their space but show neither text nor
                    // a dot.
                    dotView.visibility = View.INVISIBLE
                }
            }
        }

        // The header binder gets the same ordered weekday list as the calendar setup, so the
        // labels line up with the day columns.
        binding?.calendarView?.monthHeaderBinder = MonthHeaderBinder(daysOfWeek, this)
    }

    /**
     * The note is put into the bundle even when it is null.
     */
    fun navigateToNoteViewer(note: NoteData?) {
        val bundle = Bundle().apply {
            putParcelable(BundleKeys.NOTE_INFO, note)
        }
        findNavController().navigate(R.id.note_viewer, bundle)
    }

    /**
     * Only arguments that are not null are added, so the editor sees an absent key when an
     * argument is omitted.
     */
    fun navigateToNoteEditor(noteInfo: NoteData? = null, sourceNoteInfo: NoteData? = null) {
        val bundle = Bundle().apply {
            noteInfo?.let { putParcelable(BundleKeys.NOTE_INFO, it) }
            sourceNoteInfo?.let { putParcelable(BundleKeys.SOURCE_NOTE_INFO, it) }
        }
        findNavController().navigate(R.id.action_calendar_note_editor, bundle)
    }

    /**
     * Does nothing when the date is already selected. Otherwise it rebinds the old and new cells
     * so the highlight moves, then loads the new day's notes.
     */
    private fun setSelectedDate(date: LocalDate) {
        if (selectedDate != date) {
            val old = selectedDate
            selectedDate = date
            old?.let { binding?.calendarView?.notifyDateChanged(it) }
            binding?.calendarView?.notifyDateChanged(date)
            showDay(date)
        }
    }

    /**
     * Does nothing until a date has been selected.
     */
    fun reloadSelectedDay() {
        selectedDate?.let { showDay(it) }
    }

    private fun showDay(date: LocalDate) {
        val dateStr = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(date)
        // Reloads the list with that day's notes and writes the formatted date into monthText.
        loadNotesForDay(1,dateStr)
        binding?.monthText?.text = dayFormatter.format(date)
    }

    // ------------------- OnScrollTopListener 구현 -------------------
    override fun scrollToTop() {
        // Position 0 is the first note in the list.
        scrollRecyclerTo(0)
    }
    private fun scrollRecyclerTo(position: Int) {
        binding?.recyclerView?.scrollToItem(position)
    }

    /**
     * The nested class can call the fragment's private setSelectedDate directly. day is assigned
     * in bind before the cell can be clicked.
     */
    class DayViewContainer(
        fragment: CalendarFragment,
        view: View
    ) : ViewContainer(view) {
        val binding = CalendarDayBinding.bind(view)
        lateinit var day: CalendarDay

        init {
            view.setOnClickListener {
                // Clicks on days from neighbouring months are ignored.
                if (day.position == DayPosition.MonthDate) {
                    fragment.setSelectedDate(day.date)
                }
            }
        }
    }

    class DaysOfWeekViewContainer(view: View) : ViewContainer(view) {
        /**
         * The legend row's direct children are expected to be TextViews, one for each weekday.
         */
        val daysRow = CalendarDaysOfWeekBinding.bind(view).legendLayout.root
    }
    class MonthHeaderBinder(
        private val daysOfWeek: List<DayOfWeek>,
        private val fragment: CalendarFragment
    ) :
        MonthHeaderFooterBinder<DaysOfWeekViewContainer> {

        override fun create(view: View): DaysOfWeekViewContainer {
            return DaysOfWeekViewContainer(view)
        }

        override fun bind(container: DaysOfWeekViewContainer, data: CalendarMonth) {
            // Containers are reused across months, so the tag marks a row that already has labels.
            // The labels are written only on that row's first bind.
            if (container.daysRow.tag == null) {
                container.daysRow.tag = data.yearMonth

                // Child i gets daysOfWeek[i], so the row must not have more than seven children.
                container.daysRow.children.forEachIndexed { index, view ->
                    (view as TextView).apply {
                        text = daysOfWeek[index].getDisplayName(
                            TextStyle.SHORT,
                            Locale.getDefault()
                        )
                        setTextColor(fragment.context?.getColor(R.color.text_primary)!!) // 요일모두 text_primary 색상적용
                    }
                }
            }
        }
    }

}
