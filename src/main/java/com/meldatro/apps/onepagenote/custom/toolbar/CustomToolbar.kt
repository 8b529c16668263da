/*
 * A plain Toolbar subclass with the three view constructors layouts need.
 * BaseFragment.setupToolbar makes taps on it scroll to the top.
 */
package com.meldatro.apps.onepagenote.custom.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

/** The screens' toolbar. */
class CustomToolbar : Toolbar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
