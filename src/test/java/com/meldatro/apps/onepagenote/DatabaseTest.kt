/*
 * Exercises the group and page DAOs directly. The checks cover group selection and page counts,
 * the six page sort modes with favourite and dragged order on top, registration-date day and month
 * queries, text search and the two bulk deletes. Where times matter, pages are inserted with
 * addPage and then rewritten through updateNote with explicit created and updated dates. Results
 * are compared as title lists, so order is part of each check.
 */
package com.meldatro.apps.onepagenote

import model.NoteData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Calendar
import java.util.Date

/** The group and page rules the jobs rest on, through DatabaseManager. */
class DatabaseTest : AppTest() {

    private val notes get() = db.noteInfoDao()
    private val groups get() = db.groupInfoDao()

    /**
     * clear() zeroes every field first, so seconds and milliseconds are 0; months are 1-based here
     * and shifted because Calendar's are 0-based, so time(2024, 3, 5) is 5 March 2024 at 12:00
     * local time.
     */
    private fun time(y: Int, m: Int, d: Int, h: Int = 12, min: Int = 0): Long =
        Calendar.getInstance().apply { clear(); set(y, m - 1, d, h, min) }.timeInMillis

    /**
     * The registration time goes through addPage; the created and updated dates are set afterwards
     * and written back with updateNote.
     */
    private fun page(groupId: Long, title: String, created: Long, updated: Long, registered: Long): NoteData =
        addPage(groupId, title, "body $title", registered).apply {
            createAt = Date(created); updateAt = Date(updated)
            notes.updateNote(this)
        }

    private fun titles(list: List<*>?) = list!!.map { (it as NoteData).title }

    @Test
    fun groupsInsertSelectUpdateDeleteWithSelectedGroupAndPageCount() {
        // With no groups yet, both lookups return null.
        assertNull(groups.getSelectedGroup())
        assertNull(groups.getSelectedGroupId())
        val a = addGroup("A", selected = 1, color = "#112233")
        val b = addGroup("B", selected = 0)
        addPage(a.id, "a1", "x"); addPage(a.id, "a2", "y"); addPage(b.id, "b1", "z")

        val selected = groups.getSelectedGroup()
        assertEquals(listOf("A", "#112233", 2), listOf(selected.name, selected.color, selected.memoTotalCount))
        assertEquals(a.id, groups.getSelectedGroupId())
        assertEquals(listOf("A", "B"), groups.getAllGroups().map { it.name })
        // memoTotalCount counts only a group's own pages: two for A, one for B.
        assertEquals(1, groups.getGroupById(b.id).memoTotalCount)

        // Selection moves to B and the drag order (sort desc) puts B first.
        val all = groups.getAllGroups()
        // Sort values A=1 and B=2 list B2 first, so group order is by sort descending.
        all[0].selected = 0; all[0].sort = 1
        all[1].selected = 1; all[1].sort = 2; all[1].name = "B2"
        groups.updateGroups(all)
        assertEquals(listOf("B2", "A"), groups.getAllGroups().map { it.name })
        assertEquals(listOf("B2", 1), groups.getSelectedGroup().let { listOf(it.name, it.memoTotalCount) })

        groups.deleteGroup(a)
        assertNull(groups.getGroupById(a.id))
        assertEquals(listOf("B2"), groups.getAllGroups().map { it.name })
    }

    @Test
    fun pagesOfSelectedGroupInSixSortModesFavouritesFirst() {
        val g = addGroup("G", color = "#00FF00")
        val other = addGroup("O", selected = 0)
        // created a<b<c, updated c<a<b, registered b<c<a
        page(g.id, "a", time(2024, 1, 1), time(2024, 2, 2), time(2024, 3, 3))
        page(g.id, "b", time(2024, 1, 2), time(2024, 2, 3), time(2024, 3, 1))
        val c = page(g.id, "c", time(2024, 1, 3), time(2024, 2, 1), time(2024, 3, 2))
        addPage(other.id, "other", "x")

        // Expected orders: modes 0 and 1 sort by creation time descending and ascending (c b a, a
        // b c), 2 and 3 by update time (b a c, c a b), and 4 and 5 by registration time (a c b, b
        // c a); the page in group O never appears because only the selected group is listed.
        val expected = listOf("cba", "abc", "bac", "cab", "acb", "bca")
        for (mode in 0..5) assertEquals("mode $mode", expected[mode].map { "$it" }, titles(notes.getNoteListInfo(mode)))
        // Each listed page carries its group's color.
        assertEquals("#00FF00", (notes.getNoteListInfo(4)[0] as NoteData).color)

        // Favourite (updateFavorite) pins c first in every mode; 0 unpins it.
        notes.updateFavorite(c.id, System.currentTimeMillis())
        for (mode in 0..5) assertEquals("c", titles(notes.getNoteListInfo(mode))[0])
        notes.updateFavorite(c.id, 0)
        assertEquals(listOf("a", "b", "c"), titles(notes.getNoteListInfo(1)))

        // A dragged order (updateNotes writes sort) comes before the mode's key.
        val list = notes.getNoteListInfo(1).map { it as NoteData }
        list.forEachIndexed { i, n -> n.sort = i.toLong() }
        notes.updateNotes(list)
        // With sort values a=0, b=1 and c=2, mode 1 returns c, b, a, so a larger sort value comes
        // first, ahead of creation order.
        assertEquals(listOf("c", "b", "a"), titles(notes.getNoteListInfo(1)))
    }

    @Test
    fun dayAndMonthQueriesFollowRegistrationDateAcrossGroups() {
        val g = addGroup("G")
        val h = addGroup("H", selected = 0)
        // Registration times sit on both edges of 5 March and of the month, with neighbours on 29
        // February and 1 April, to test the day and month boundaries.
        page(g.id, "late", 0, 0, time(2024, 3, 5, 23, 59))
        page(h.id, "early", 0, 0, time(2024, 3, 5, 0, 1))
        page(g.id, "end", 0, 0, time(2024, 3, 31, 23, 59))
        page(g.id, "april", 0, 0, time(2024, 4, 1, 0, 0))
        page(g.id, "feb", 0, 0, time(2024, 2, 29, 23, 59))

        assertEquals(listOf("early", "late"), titles(notes.queryNotesOfDay("2024-03-05")))
        // The month query spans groups, stops before 1 April 00:00 and lists pages in ascending
        // registration time.
        assertEquals(listOf("early", "late", "end"), titles(notes.queryNotesOfMonth("2024-03")))
        assertEquals(listOf("april"), titles(notes.queryNotesOfMonth("2024-04")))
        assertEquals(emptyList<String>(), titles(notes.queryNotesOfDay("2024-03-06")))
    }

    @Test
    fun searchMatchesTitleOrContentInAllGroups() {
        val g = addGroup("G")
        val h = addGroup("H", selected = 0)
        addPage(g.id, "Shopping", "milk")
        addPage(h.id, "todo", "buy MILK and bread")
        addPage(h.id, "other", "nothing")

        // "milk" also finds "MILK" in the content of a page in the unselected group.
        assertEquals(setOf("Shopping", "todo"), titles(notes.queryNotes("milk", 4)).toSet())
        assertEquals(listOf("Shopping"), titles(notes.queryNotes("shop", 4)))
        assertEquals(emptyList<String>(), titles(notes.queryNotes("absent", 4)))
    }

    @Test
    fun clearSelectedGroupThenDeleteAll() {
        val g = addGroup("G")
        val h = addGroup("H", selected = 0)
        addPage(g.id, "g1", "x"); addPage(g.id, "g2", "y"); addPage(h.id, "h1", "z")

        // deleteAllNotes removes only the selected group's pages; group H's page and both groups
        // stay.
        notes.deleteAllNotes()
        assertEquals(0, groups.getSelectedGroup().memoTotalCount)
        assertEquals(listOf("h1"), titles(notes.getNotesByGroupId(h.id)))
        assertEquals(2, groups.getAllGroups().size)

        // Deleting all groups also leaves group H without pages and no group selected.
        groups.deleteAll()
        assertEquals(0, groups.getAllGroups().size)
        assertEquals(0, notes.getNotesByGroupId(h.id).size)
        assertNull(groups.getSelectedGroup())
    }
}
