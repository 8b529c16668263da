package com.meldatro.apps.onepagenote.custom.edittextview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** An EditText ruled like notepaper: a line under each text line, down to the bottom of the view. */
class UnderLineEditTextView : AppCompatEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val linePaint = Paint()
    private val rect = Rect()

    override fun onDraw(canvas: Canvas) {
        linePaint.color = currentTextColor
        // 0x40 out of 0xFF is about a quarter opacity, so the rules take a faint form of the text
        // colour.
        linePaint.alpha = 0x40
        val baseline = getLineBounds(0, rect) + 2
        // For example, a height of 500 with paddings of 20 and a line height of 50 gives 9 rules,
        // even for a single line of text.
        val count = maxOf(lineCount, (height - paddingTop - paddingBottom) / lineHeight)
        for (i in 0 until count) {
            val y = (baseline + i * lineHeight).toFloat()
            canvas.drawLine(rect.left.toFloat(), y, rect.right.toFloat(), y, linePaint)
        }
        // The rules are drawn first, so the text paints over them.
        super.onDraw(canvas)
    }
}
