/*
 * Static view helpers, marked @JvmStatic so Java binding classes can call them as plain static
 * methods. Two of them tie a ScrollArrowView to a list or a scroll view: the arrow starts hidden,
 * a scroll listener shows or hides it, and a click jumps back to the top.
 */
package common.utils

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.meldatro.apps.onepagenote.view.ScrollArrowView

/** Binders called from the binding classes and view holders. */
object BindingAdapters {

    @JvmStatic
    fun setImageTint(view: ImageView, color: Int) {
        // A one-colour state list, so every state gets the same tint.
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
    }

    @JvmStatic
    fun setText(view: TextView, text: String) {
        view.text = text
    }

    /** The arrow shows while the list is away from its top; a click scrolls back up. */
    @JvmStatic
    fun bindScrollArrowToRecyclerView(arrow: ScrollArrowView, recyclerView: RecyclerView) {
        arrow.setVisibleArrow(View.GONE)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is true while there is content above, meaning the list
                // is not at its top.
                arrow.setVisibleArrow(if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE)
            }
        })
        // Jumps straight to the top without animation.
        arrow.setOnClickListener { recyclerView.scrollToPosition(0) }
    }

    /** Same as for a list, for a scroll view. */
    @JvmStatic
    fun bindScrollArrowToScrollView(arrow: ScrollArrowView, scrollView: NestedScrollView) {
        arrow.setVisibleArrow(View.GONE)
        // A scroll view holds one such listener, so this call replaces any listener set before.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            arrow.setVisibleArrow(if (scrollY > 0) View.VISIBLE else View.GONE)
        })
        arrow.setOnClickListener { scrollView.scrollTo(0, 0) }
    }
}
