/*
 * Renders a note in the viewer row. Alignment and mode indexes are mapped to gravities, the texts
 * are filled, and one image view per stored file name is rebuilt under the text and loaded through
 * the adapter's Glide. Optional colours come next. The minimum height is set after layout, because
 * it depends on the row's measured width.
 */
package app.ui.note

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.databinding.ItemNoteViewerBinding
import base.BaseViewHolder
import model.NoteData
import java.io.File

/**
 * The viewer's page: title, content and the look the editor stored (align 0 left, 1 center, 2 right;
 * mode "0" top, "1" center, "2" bottom; colours, min lines; ratio = height in % of the width; 0 = unset)
 * and, below the text, the page's images from files/daily_memo.
 */
class NoteViewerViewHolder(binding: ItemNoteViewerBinding) : BaseViewHolder(binding.root) {

    var binding: ItemNoteViewerBinding? = binding

    override fun bind(item: Any?) {
        val note = item as NoteData? ?: return
        val b = binding ?: return

        // An out-of-range index falls back to START; for example, an align value of 5 gives START.
        val horizontal = listOf(Gravity.START, Gravity.CENTER_HORIZONTAL, Gravity.END).getOrElse(note.textHorizontalAlign) { Gravity.START }
        // A null or non-numeric mode becomes 0, which is top. For example, "1" becomes
        // CENTER_VERTICAL.
        val vertical = listOf(Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM).getOrElse(note.mode?.toIntOrNull() ?: 0) { Gravity.TOP }

        b.titleText.text = note.title
        b.titleText.gravity = horizontal
        b.titleText.visibility = if (TextUtils.isEmpty(note.title)) View.GONE else View.VISIBLE

        b.contentText.text = note.content
        // The content combines both axes; the title only gets the horizontal gravity.
        b.contentText.gravity = horizontal or vertical
        b.contentText.minLines = note.minLineCount

        // Holders are recycled, so the previous note's images are removed before the current ones
        // are added.
        b.imageLayout.removeAllViews()
        val dir = File(b.root.context.filesDir, "daily_memo")
        for (name in note.images) {
            val image = ImageView(b.root.context).apply { adjustViewBounds = true }
            b.imageLayout.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            // Without an adapter or Glide, the image views are still added but stay empty.
            adapter?.glide?.load(File(dir, name))?.into(image)
        }

        // Zero means unset, so a recycled row keeps whatever background and text colours it had
        // before.
        if (note.bgColor != 0) b.noteLayout.setBackgroundColor(note.bgColor)
        if (note.fontColor != 0) {
            b.titleText.setTextColor(note.fontColor)
            b.contentText.setTextColor(note.fontColor)
        }
        // Posted so that width is measured first. For example, a width of 400 with a ratio of 150
        // gives a minimum height of 600, and a ratio of 0 gives 0.
        b.noteLayout.post { b.noteLayout.minimumHeight = b.noteLayout.width * note.noteRatio / 100 }
    }
}
