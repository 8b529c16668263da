/*
 * An edit text that passes its whole text to one listener after every change.
 */
package com.meldatro.apps.onepagenote.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged

/** The search field; reports its text on each change. */
class SearchView : AppCompatEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var searchTextListener: ((String) -> Unit)? = null

    init {
        // Changes made before a listener is set are dropped, and a null text is sent as an empty
        // string.
        doAfterTextChanged { searchTextListener?.invoke(it?.toString() ?: "") }
    }

    fun setOnSearchTextListener(listener: (String) -> Unit) {
        searchTextListener = listener
    }
}
