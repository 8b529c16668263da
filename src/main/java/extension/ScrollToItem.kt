/*
 * Gives KRecyclerView a scrollToItem name that only calls scrollToPosition.
 */
package extension

import com.meldatro.apps.onepagenote.custom.recyclerview.KRecyclerView

fun KRecyclerView.scrollToItem(position: Int) {
    scrollToPosition(position)
}
