/*
 * Connects ItemTouchHelper to a CustomMultiItemAdapter: rows are dragged up or down and swiped
 * left or right. Every event is passed to the adapter's optional touchListener before the adapter
 * changes its own data. A drag never starts from a long press, only from an explicit startDrag
 * call.
 */
package helper

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import com.meldatro.apps.onepagenote.custom.adapter.CustomMultiItemAdapter

/**
 * Vertical drag (started from a row's handle through ItemTouchHelper.startDrag) and sideways swipe.
 * Events go to the adapter's ItemTouchListener first, while the positions are still the old ones.
 */
class ItemMoveCallback(private val adapter: CustomMultiItemAdapter) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)

    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // A holder that is being removed or is not laid out yet reports NO_POSITION, and refusing
        // the move keeps the adapter from moving item -1.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        adapter.touchListener?.onMove(recyclerView, viewHolder, target)
        adapter.moveItem(from, to)
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the
        // dragged row at its new place.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.touchListener?.onSwiped(viewHolder, direction)
        // The swiped row goes to refreshItem with its current position; the cast requires every
        // holder in this list to be a BaseViewHolder.
        adapter.refreshItem(viewHolder as BaseViewHolder, viewHolder.bindingAdapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        adapter.touchListener?.onSelectedChanged(viewHolder, actionState)
    }
}
