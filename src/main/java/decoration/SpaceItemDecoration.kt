/*
 * Adds a fixed gap before every row of a RecyclerView except the first: on the top in vertical
 * lists and on the left in any other orientation. setPadding separately pads the list as a whole.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts space between rows (orientation as RecyclerView.VERTICAL / HORIZONTAL). */
class SpaceItemDecoration(private val orientation: Int, private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no gap, and neither does a view no longer bound to the adapter, which
        // reports NO_POSITION (-1).
        if (parent.getChildAdapterPosition(view) <= 0) return
        if (orientation == RecyclerView.VERTICAL) outRect.top = space else outRect.left = space
    }

    /** Pads the list itself; rows scroll through the padding. */
    fun setPadding(recyclerView: RecyclerView, left: Int, top: Int, right: Int, bottom: Int) {
        recyclerView.setPadding(left, top, right, bottom)
        // Without this, rows would be clipped at the padding instead of scrolling through it.
        recyclerView.clipToPadding = false
    }
}
