/*
 * Drives the calendar screen, reached through the main screen's calendar button, against pages
 * stored directly through the database helpers. The getters re-read the current CalendarFragment
 * and its binding on every use, so they stay valid after navigation replaces the fragment. Day
 * cells are found by walking the calendar view for visible day texts, and each cell's parent holds
 * its dot view. The pages of the selected day are read back from the recycler adapter's items as
 * titles.
 */
package com.meldatro.apps.onepagenote

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.meldatro.apps.onepagenote.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.onepagenote.ui.main.main.CalendarFragment
import com.meldatro.apps.onepagenote.ui.main.main.MainFragment
import com.meldatro.apps.onepagenote.ui.main.note.NoteViewerFragment
import constants.BundleKeys
import model.NoteData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import recycler.ItemFactory
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId

class CalendarTest : AppTest() {

    private val cal get() = current<CalendarFragment>()
    private val binding get() = cal.binding!!
    private val today = LocalDate.now()
    /**
     * day1 is the 1st and day2 the 3rd, each moved one day on when it would fall on today, so
     * neither is today; on the 3rd, day2 becomes the 4th.
     */
    private val day1 = today.withDayOfMonth(if (today.dayOfMonth == 1) 2 else 1)
    private val day2 = today.withDayOfMonth(if (today.dayOfMonth == 3) 4 else 3)

    /**
     * Noon in the system zone, so the stored instant maps back to the same local date.
     */
    private fun at(date: LocalDate) = date.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun openCalendar() {
        start()
        current<MainFragment>().binding!!.calendarButton.performClick()
        idle()
    }

    /**
     * Walks the view tree depth first and keeps only visible day texts that show something, so
     * blank or hidden cells never compete for a day number.
     */
    private fun cellsOf(v: View, out: MutableList<TextView> = ArrayList()): List<TextView> {
        if (v.id == R.id.dayTv && v.visibility == View.VISIBLE && (v as TextView).text.isNotEmpty()) out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) cellsOf(v.getChildAt(i), out)
        return out
    }

    /**
     * single() fails the test if no visible cell, or more than one, shows that day number.
     */
    private fun cell(date: LocalDate) = cellsOf(binding.calendarView).single { it.text == date.dayOfMonth.toString() }

    private fun dot(date: LocalDate) = (cell(date).parent as ViewGroup).findViewById<View>(R.id.dotView).visibility

    private fun listed(): List<String?> =
        (binding.recyclerView.adapter as CustomMultiItemAdapter).items.map { ((it as ItemFactory.Item).data as NoteData).title }

    @Test
    fun daysWithPagesShowDotsAndTappedDayListsItsPages() {
        val group = addGroup("Home")
        val other = addGroup("Other", 0)
        addPage(group.id, "first", "", at(day1))
        addPage(other.id, "second", "", at(day2))
        // One second after "second" and in another group, so the tapped day lists pages of both
        // groups in time order.
        addPage(group.id, "second too", "", at(day2) + 1000)
        openCalendar()
        assertEquals(View.VISIBLE, dot(day1))
        assertEquals(View.VISIBLE, dot(day2))
        // The 5th, or the 6th when today is the 5th, has no page and cannot collide with day1 or
        // day2, which stay between the 1st and the 4th.
        assertEquals(View.GONE, dot(today.withDayOfMonth(5).takeIf { it != today } ?: today.withDayOfMonth(6)))

        (cell(day2).parent as View).performClick()
        waitUntil { listed().size == 2 }
        assertEquals(listOf("second", "second too"), listed())
        assertNotNull(cell(today).background)
        // monthText starts with the zero-padded day, for example "03" when day2 is the 3rd.
        assertTrue(binding.monthText.text.startsWith("%02d".format(day2.dayOfMonth)))
    }

    @Test
    fun scrollingToAnotherMonthReloadsItsDotsAndSelectsItsFirstDay() {
        val group = addGroup("Home")
        val earlier = YearMonth.now().minusMonths(1)
        addPage(group.id, "old", "", at(earlier.atDay(1)))
        addPage(group.id, "old 2", "", at(earlier.atDay(9)))
        openCalendar()
        binding.calendarView.scrollToMonth(earlier)
        // Scrolling selects the month's first day, so only the page on day 1 is listed.
        waitUntil { listed() == listOf("old") }
        assertEquals(View.VISIBLE, dot(earlier.atDay(9)))
        assertEquals(View.GONE, dot(earlier.atDay(10)))
    }

    @Test
    fun listedPageOpensViewerAndComingBackReloads() {
        val group = addGroup("Home")
        val page = addPage(group.id, "before", "")
        openCalendar()
        waitUntil { listed() == listOf("before") }
        binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertTrue(activity.currentFragment is NoteViewerFragment)
        // The title changes in the database while the viewer is shown, so the calendar lists
        // "after" only if going back queries again.
        db.noteInfoDao().updateNote(page.apply { title = "after" })
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.currentFragment is CalendarFragment && listed() == listOf("after") }
    }

    @Test
    fun backSendsResultAndMainShowsNewPages() {
        val group = addGroup("Home")
        openCalendar()
        var result: Int? = null
        // Registered before back, so the result sent under this key is caught; RESULT_CANCELED is
        // what must arrive.
        cal.parentFragmentManager.setFragmentResultListener("REQUEST_NOTE_CALENDAR", activity) { _, b -> result = b.getInt(BundleKeys.RESULT) }
        addPage(group.id, "new", "")
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(android.app.Activity.RESULT_CANCELED, result)
        val main = current<MainFragment>()
        waitUntil { (main.binding!!.pageRecyclerView.adapter as CustomMultiItemAdapter).items.size == 1 }
    }

    @Test
    fun bannerShowsUnlessAdsRemoved() {
        openCalendar()
        assertTrue(binding.rootLayout.getChildAt(0) is AdView)
        setPref("remove_ads", true)
        openCalendar()
        assertEquals(0, binding.rootLayout.childCount)
    }
}
