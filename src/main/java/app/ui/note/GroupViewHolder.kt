/*
 * Shows one group in the drawer list and reacts to it. bind stores the group and fills the name,
 * the count and the colour tint. A click passes the stored group to the main fragment; a long
 * press on the handle asks the adapter's drag starter to begin dragging this holder.
 */
package app.ui.note

import android.graphics.Color
import android.text.TextUtils
import app.databinding.ItemGroupBinding
import base.BaseViewHolder
import com.meldatro.apps.onepagenote.ui.main.main.MainActivity
import com.meldatro.apps.onepagenote.ui.main.main.MainFragment
import common.utils.BindingAdapters
import common.utils.CommonUtils
import model.GroupInfo
import tracker.ActivityTracker

/** Drawer row of a group: name, page count "(n)" and colour; a click selects it, the handle drags it. */
class GroupViewHolder(binding: ItemGroupBinding) : BaseViewHolder(binding.root) {

    var binding: ItemGroupBinding? = binding
    private var group: GroupInfo? = null

    init {
        // The click does nothing unless the current activity is MainActivity showing MainFragment.
        // Before the first bind, it passes a null group.
        binding.root.setOnClickListener {
            ((ActivityTracker.getCurrent() as? MainActivity)?.currentFragment as? MainFragment)?.selectGroup(group)
        }
        binding.dragHandle.setOnLongClickListener {
            // Returning true consumes the long press; with no drag starter set, nothing is
            // dragged.
            adapter?.dragStarter?.onStartDrag(this)
            true
        }
    }

    override fun bind(item: Any?) {
        // A null item returns early and leaves the previous row's content in place.
        val group = item as GroupInfo? ?: return
        this.group = group
        binding?.groupNameTv?.text = CommonUtils.getDisplayName(context, group.name)
        // For example, a memoTotalCount of 12 is shown as "(12)".
        binding?.countTv?.text = "(${group.memoTotalCount})"
        // An empty colour skips tinting, so a recycled row keeps its earlier tint.
        // Color.parseColor throws for strings it cannot parse.
        if (!TextUtils.isEmpty(group.color)) {
            BindingAdapters.setImageTint(binding!!.colorIv, Color.parseColor(group.color))
        }
    }
}
