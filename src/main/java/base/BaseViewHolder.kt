/*
 * Common base for list rows. CustomMultiItemAdapter fills parentView, context and adapter after
 * constructing the holder, so they are null inside subclass init blocks.
 */
package base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meldatro.apps.onepagenote.custom.adapter.CustomMultiItemAdapter

/** Row holder of CustomMultiItemAdapter; bind gets the row's data. */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var parentView: ViewGroup? = null

    var context: Context? = null

    var adapter: CustomMultiItemAdapter? = null

    open fun bind(item: Any?) {
    }
}
