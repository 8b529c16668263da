/*
 * Lets a row's handle ask the owner to start dragging that row.
 */
package listener

import base.BaseViewHolder

/** Called when a row's drag handle is long pressed. */
interface OnStartDragListener {
    fun onStartDrag(viewHolder: BaseViewHolder)
}
