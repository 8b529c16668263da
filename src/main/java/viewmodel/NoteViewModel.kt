/*
 * Replaces the contents of a caller's list with ItemFactory items that wrap groups, pages or the
 * single viewed page. Each call clears the list first, so a null input leaves it empty.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import model.GroupInfo
import model.NoteData
import recycler.ItemFactory

/** Fills adapter item lists: groups (type 2), pages (type 1), the viewed page (type 4). */
class NoteViewModel : ViewModel() {

    fun setGroupItems(items: MutableList<Any>, groups: List<GroupInfo>?) {
        fill(items, groups, 2)
    }

    fun setNoteItems(items: MutableList<Any>, notes: List<NoteData>?) {
        fill(items, notes, 1)
    }

    fun loadNotes(items: MutableList<Any>, note: NoteData?) {
        // A null note gives an empty list; otherwise the list holds exactly one item.
        fill(items, note?.let { listOf(it) }, 4)
    }

    private fun fill(items: MutableList<Any>, list: List<Any?>?, type: Int) {
        items.clear()
        list?.forEach { items.add(ItemFactory.Builder.item.create(it, type)) }
    }
}
