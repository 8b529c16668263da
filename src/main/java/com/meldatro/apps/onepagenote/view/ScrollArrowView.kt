/*
 * An image view whose visibility is switched by the scroll binders in BindingAdapters; without an
 * image of its own it shows the built-in arrow.
 */
package com.meldatro.apps.onepagenote.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.meldatro.apps.onepagenote.R

/** The "back to top" arrow over a list; shown and hidden as the list scrolls. */
class ScrollArrowView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // init runs after the super constructor, so an image set through XML attributes is kept.
        if (drawable == null) setImageResource(R.drawable.ic_scroll_arrow)
    }

    fun setVisibleArrow(visibility: Int) {
        this.visibility = visibility
    }
}
