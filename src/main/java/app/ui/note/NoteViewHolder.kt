/*
 * Shows one note as a row in a RecyclerView list through data binding, and acts as the click
 * handler for that row, since the layout gets the holder itself as a binding variable. bindNote
 * stores the note in a field, and the share, delete, favorite and open handlers then read that
 * field, so they act on whatever note was bound last. Writes to the database run in an IO
 * coroutine and then switch to Main. On Main they ask the activity that ActivityTracker reports as
 * current to refresh whichever fragment it is showing. The companion create method inflates the
 * layout and builds the holder.
 */
package app.ui.note

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.meldatro.apps.onepagenote.R
import app.databinding.ItemNoteBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.meldatro.apps.onepagenote.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.onepagenote.manager.NotepadManager
import com.meldatro.apps.onepagenote.room.database.DatabaseManager
import com.meldatro.apps.onepagenote.ui.main.main.CalendarFragment
import com.meldatro.apps.onepagenote.ui.main.main.MainActivity
import com.meldatro.apps.onepagenote.ui.main.main.MainFragment
import com.meldatro.apps.onepagenote.ui.main.search.SearchFragment
import common.utils.BindingAdapters
import common.utils.CommonUtils
import logging.AnalyticsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracker.ActivityTracker
import model.NoteData
import base.BaseViewHolder
import viewmodel.NoteViewModel

/**
 * The parent must be a RecyclerView whose adapter is a CustomMultiItemAdapter, and the binding
 * must be an ItemNoteBinding; otherwise the casts in init throw.
 */
class NoteViewHolder(
    parent: ViewGroup,
    itemView: View,
    binding: ViewDataBinding,
    viewModel: NoteViewModel?
) : BaseViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

    private var binding: ItemNoteBinding? = null
    private var viewModel: NoteViewModel? = null
    /**
     * Stays null until bindNote runs; the handlers below read it.
     */
    private var note: NoteData? = null

    init {
        this.binding = binding as ItemNoteBinding
        this.viewModel = viewModel

        parentView = parent
        context = parent.context

        val parentRecyclerView = parentView as RecyclerView
        // The adapter is kept for the delete refresh and for starting drags from the handle.
        adapter = parentRecyclerView.adapter as CustomMultiItemAdapter

        initClipping()
        initLongClick()
    }

    private fun initLongClick() {
        // Only the drag handle listens for long clicks, so a long press elsewhere on the card
        // never starts a drag.
        binding!!.dragHandle.setOnLongClickListener(this)
    }

    private fun initClipping() {
        // Clipping to the outline keeps child views inside the card's shape.
        binding!!.cardLayout.clipToOutline = true
    }

    /**
     * Any item that is not a NoteData (or null) makes the cast throw ClassCastException.
     */
    override fun bind(item: Any?) {
        val note = item as NoteData?
        bindNote(note)
    }

    fun bindNote(note: NoteData?) {
        this.note = note

        // data-binding variable ids: view model, note, holder
        binding!!.setVariable(6, this.viewModel)
        binding!!.setVariable(3, note)
        binding!!.setVariable(5, this)
        // Bindings run now instead of on the next frame, so a recycled row does not briefly show
        // the previous note.
        binding!!.executePendingBindings()

        if (note != null && note.isDraggable)
            binding!!.dragHandle.visibility = View.VISIBLE
        else
            binding!!.dragHandle.visibility = View.GONE

        // A null or empty title shows as "-"; the title is then wrapped in bold tags and parsed as
        // HTML.
        val title = if (note?.title.isNullOrEmpty()) "-" else note?.title
        val titleSb = StringBuffer().append("<b>").append(title).append("</b>")
        binding!!.titleTv.text = CommonUtils.fromHtml(titleSb.toString())

        binding!!.createdTv.text = CommonUtils.formatDate(note?.createAt?.time, context?.getString(R.string.format_date))
        binding!!.modifiedTv.text = CommonUtils.formatDate(note?.updateAt?.time, context?.getString(R.string.format_date))
        BindingAdapters.setText(binding!!.contentTv, note?.getPreview()!!)

        if (!TextUtils.isEmpty(note.color)) {
            val color = Color.parseColor(note.color)
            // drop the alpha part and use 30% opacity instead
            val colorCode = Integer.toHexString(color).removeRange(0, 2)
            val backgroundColor = Color.parseColor(String.format("#4D%s", colorCode))
            binding!!.dueDateTv.backgroundTintList = ColorStateList.valueOf(backgroundColor)
            BindingAdapters.setImageTint(binding!!.groupIv, color)
        }

        // This query runs on the thread that binds the row. When the note's group is not found, it
        // falls back to the group with id 1.
        var group = DatabaseManager.getInstance(context)?.groupInfoDao()?.getGroupById(note.getGroupId()!!)
        if (group == null) {
            group = DatabaseManager.getInstance(context)?.groupInfoDao()?.getGroupById(1L)
        }
        binding!!.groupNameTv.text = CommonUtils.getDisplayName(context, group?.name)

        // Null or empty content hides the whole content container, not just the text.
        if (TextUtils.isEmpty(note.content)) binding!!.contentContainer.visibility = View.GONE
        else binding!!.contentContainer.visibility = View.VISIBLE

        val dueDate = CommonUtils.formatDate(note?.dueDate?.time, context?.getString(R.string.format_due_date))!!
        binding!!.dueDateTv.text = dueDate
    }

    /**
     * Builds the title, then a newline and the content only if the content is non-empty. A null
     * title becomes "". For example, title "A" with empty content shares just "A".
     */
    fun shareNote(view: View) {
        val title = note?.title
        val content = note?.content

        val sb = StringBuffer(title.orEmpty())
        if (!TextUtils.isEmpty(content)) {
            sb.append("\n")
            sb.append(content)
        }

        CommonUtils.shareText(context, sb.toString())
        CommonUtils.showToast(context, context?.getString(R.string.msg_share))
    }

    fun shareAndClose(view: View) {
        val title = note?.title
        val content = note?.content

        val sb = StringBuffer(title.orEmpty())
        if (!TextUtils.isEmpty(content)) {
            sb.append("\n")
            sb.append(content)
        }

        CommonUtils.shareText(context, sb.toString())
        CommonUtils.showToast(context, context?.getString(R.string.msg_share))
        // Does the same as shareNote, then finishes whichever activity ActivityTracker reports as
        // current.
        ActivityTracker.getCurrent()?.finish()
    }

    /**
     * Shows nothing when context is null; only the OK button leads to deletion.
     */
    fun confirmDelete(view: View) {
        context?.let {
            val dialog = MaterialDialog(it)
            dialog.message(R.string.title_note_delete)
            dialog.cancelable(true)
            dialog.positiveButton(android.R.string.ok, null) {
                onDeleteConfirmed(it)
            }
            dialog.negativeButton(android.R.string.cancel)
            dialog.show()
        }
    }

    private fun onDeleteConfirmed(dialog: MaterialDialog) {
        // The note row and its image files are removed off the main thread; note!! throws if no
        // note has been bound.
        CoroutineScope(Dispatchers.IO).launch {
            DatabaseManager.getInstance(context)?.noteInfoDao()?.deleteNote(note!!)
            NotepadManager.INSTANCE.deleteNoteImageFiles(context, note)

            withContext(Dispatchers.Main) {
                adapter?.refreshItem(this@NoteViewHolder, 0)
                adapter?.notifyDataSetChanged()

                // Of the fragments, only MainFragment gets extra updates: its delete-all button
                // and its group list.
                val activity = ActivityTracker.getCurrent()
                if(activity is MainActivity) {
                    val fragment = activity.currentFragment
                    if(fragment is MainFragment) {
                        fragment.updateDeleteAllButton()
                        fragment.reloadGroupList()
                    } else if (fragment is CalendarFragment) {
                        // nothing to refresh here
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {

    }

    /**
     * Returning false leaves the long click unconsumed, so the view's own long-click handling
     * still runs.
     */
    override fun onLongClick(view: View?): Boolean {
        if (view == binding!!.dragHandle)
            adapter?.dragStarter?.onStartDrag(this)
        return false
    }

    fun showNotDraggableHint(view: View) {
        CommonUtils.showToast(context, context?.getString(R.string.msg_no_draggable))
    }

    /**
     * Sends the bound note to the current fragment's viewer. Nothing happens outside MainActivity
     * or for any other fragment type.
     */
    fun openViewer(view: View) {
        val activity = ActivityTracker.getCurrent()
        if(activity is MainActivity) {
            when (val fragment = activity.currentFragment) {
                is MainFragment -> fragment.navigateToNoteViewer(note)
                is SearchFragment -> fragment.navigateToNoteViewer(note)
                is CalendarFragment -> fragment.navigateToNoteViewer(note)
            }
        }
    }

    fun toggleFavorite(view: View) {
        // The button state flips right away, before the database write, so the UI responds without
        // waiting.
        binding!!.favoriteButton.isSelected = binding!!.favoriteButton.isSelected.not()

        // The stored favorite value is 0 when the note is unselected, or the current epoch
        // milliseconds when selected, for example 1700000000000.
        var favorite: Long = 0
        if(binding!!.favoriteButton.isSelected)
            favorite = System.currentTimeMillis()

        // After the move, the screen that shows the row reloads its own list.
        CoroutineScope(Dispatchers.IO).launch {
            // With a null note, the id passed here is null.
            DatabaseManager.getInstance(context)?.noteInfoDao()?.updateFavorite(note?.id, favorite)

            withContext(Dispatchers.Main) {
                val activity = ActivityTracker.getCurrent()
                if (activity is MainActivity) {
                    when (val fragment = activity.currentFragment) {
                        is MainFragment -> fragment.reloadPagesWithSort()
                        is SearchFragment -> fragment.search(fragment.query)
                        is CalendarFragment -> fragment.reloadSelectedDay()
                    }
                }
            }
        }
    }

    /**
     * Works like openViewer, but first logs the matching fragment's class name as an analytics
     * event.
     */
    fun logAndOpen(view: View) {
        val activity = ActivityTracker.getCurrent()
        if(activity is MainActivity) {
            when (val fragment = activity.currentFragment) {
                is MainFragment -> {
                    AnalyticsLogger.logEvent("MainFragment")
                    fragment.navigateToNoteViewer(note)
                }
                is SearchFragment -> {
                    AnalyticsLogger.logEvent("SearchFragment")
                    fragment.navigateToNoteViewer(note)
                }
                is CalendarFragment -> {
                    AnalyticsLogger.logEvent("CalendarFragment")
                    fragment.navigateToNoteViewer(note)
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, viewModel: NoteViewModel?): NoteViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView attaches item views itself.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_note, parent, false)
            val itemView = binding.root
            return NoteViewHolder(parent, itemView, binding, viewModel)
        }
    }
}
