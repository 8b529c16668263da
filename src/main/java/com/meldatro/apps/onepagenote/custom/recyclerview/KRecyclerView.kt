/*
 * Adds an empty state to RecyclerView. After the normal drawing, if empty data is set and the
 * adapter has no items, onDraw wraps the text to the padded width and stacks an optional drawable
 * and the text, centred vertically as one block.
 */
package com.meldatro.apps.onepagenote.custom.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import emptyview.RecyclerEmptyData

/** A RecyclerView that draws its RecyclerEmptyData (image above text, centred) while the adapter is empty. */
class KRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var emptyData: RecyclerEmptyData? = null
    private val textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

    init {
        // ViewGroups skip onDraw by default; this makes it run.
        setWillNotDraw(false)
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
    }

    fun setRecyclerEmptyData(data: RecyclerEmptyData) {
        emptyData = data
        invalidate()
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        val data = emptyData ?: return
        // A missing adapter counts as empty.
        if ((adapter?.itemCount ?: 0) > 0) return

        val w = width - paddingLeft - paddingRight
        if (w <= 0) return
        // textColor holds a colour resource id; 0 falls back to gray.
        textPaint.color = if (data.textColor != 0) ContextCompat.getColor(context, data.textColor) else Color.GRAY
        val text = StaticLayout.Builder.obtain(data.text, 0, data.text.length, textPaint, w)
            .setAlignment(Layout.Alignment.ALIGN_CENTER).build()
        val image = if (data.image != 0) ContextCompat.getDrawable(context, data.image) else null
        val imageHeight = image?.intrinsicHeight?.coerceAtLeast(0) ?: 0
        // The gap under the image is a quarter of its height, and there is none without an image.
        val gap = if (image != null) imageHeight / 4 else 0

        // For example, a height of 1000 without padding, with an image of 200, a gap of 50 and
        // text of 100, gives a top of (1000 - 350) / 2 = 325. The text then starts at 575.
        var top = paddingTop + (height - paddingTop - paddingBottom - imageHeight - gap - text.height) / 2
        image?.let {
            val left = paddingLeft + (w - it.intrinsicWidth) / 2
            it.setBounds(left, top, left + it.intrinsicWidth, top + imageHeight)
            it.draw(c)
        }
        top += imageHeight + gap
        // The translation is undone afterwards so that later drawing on the canvas is not shifted.
        c.save()
        c.translate(paddingLeft.toFloat(), top.toFloat())
        text.draw(c)
        c.restore()
    }
}
