/*
 * Holds the text and drawable for an empty list. Its colour resource starts at 0 and changes only
 * through setTextColorRes.
 */
package emptyview

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** What a KRecyclerView shows while its list is empty. */
class RecyclerEmptyData(val text: String, @param:DrawableRes val image: Int) {

    @ColorRes
    var textColor: Int = 0
        private set

    fun setTextColorRes(@ColorRes color: Int) {
        textColor = color
    }
}
