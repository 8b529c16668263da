/*
 * Lets a screen react to rows being swiped, moved, or picked up and dropped; onSelectedChanged
 * receives a null holder when a gesture ends.
 */
package listener

import androidx.recyclerview.widget.RecyclerView

/** Drag and swipe events that ItemMoveCallback passes on. */
interface ItemTouchListener {

    fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int)

    fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean

    fun onSelectedChanged(view: RecyclerView.ViewHolder?, actionState: Int)
}
