/*
 * Drives every list from one flat item list. Each item's type chooses the holder, which the
 * adapter creates and then fills with its parent, context and a reference back to itself. Its data
 * is then passed to bind. Holders use the adapter's Glide and its drag starter. refreshItem and
 * moveItem change items and send the matching notifications, so the list and the view stay in
 * step.
 */
package com.meldatro.apps.onepagenote.custom.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemGroupBinding
import app.databinding.ItemNoteViewerBinding
import app.ui.note.GroupViewHolder
import app.ui.note.NoteViewHolder
import app.ui.note.NoteViewerViewHolder
import base.BaseViewHolder
import com.bumptech.glide.RequestManager
import listener.ItemTouchListener
import listener.OnStartDragListener
import recycler.ItemFactory
import viewmodel.NoteViewModel

/** The one list adapter: rows are ItemFactory.Item, their type picks the holder (1 page, 2 group, 4 viewer). */
class CustomMultiItemAdapter(
    private val viewModel: NoteViewModel?,
    val glide: RequestManager?
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Every element must be an ItemFactory.Item; any other element throws in getItemViewType and
     * onBindViewHolder.
     */
    val items: MutableList<Any> = ArrayList()

    var touchListener: ItemTouchListener? = null

    var dragStarter: OnStartDragListener? = null

    fun setItemTouchListener(listener: ItemTouchListener) {
        touchListener = listener
    }

    fun setOnStartDragListener(listener: OnStartDragListener) {
        dragStarter = listener
    }

    /** Called when a load has filled items; the adapter needs no more than its items. */
    fun setDataLoaded(loaded: Boolean) {
    }

    /** Removes the holder's row (position is not used; the holder knows its own). */
    fun refreshItem(holder: BaseViewHolder, position: Int) {
        // NO_POSITION means the holder is no longer bound, for example after an earlier removal,
        // so nothing is removed.
        val index = holder.bindingAdapterPosition
        if (index == RecyclerView.NO_POSITION || index >= items.size) return
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    fun moveItem(from: Int, to: Int) {
        // The item is removed first and then inserted at to. For example, [a, b, c] with from 0
        // and to 2 becomes [b, c, a].
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = (items[position] as ItemFactory.Item).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            // Only 1 and 2 are matched, so type 4 and every other type get the viewer holder.
            1 -> NoteViewHolder.create(parent, viewModel)
            2 -> GroupViewHolder(ItemGroupBinding.inflate(inflater, parent, false))
            else -> NoteViewerViewHolder(ItemNoteViewerBinding.inflate(inflater, parent, false))
        }
        // These fields are set before any bind call can read them.
        holder.parentView = parent
        holder.context = parent.context
        holder.adapter = this
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind((items[position] as ItemFactory.Item).data)
    }
}
