/*
 * Builds the content of a new-group dialog and fills groupInfo as the user types and taps. The
 * constructor inflates the layout, adds one round swatch for each resource colour and selects the
 * first one. A text watcher keeps the name trimmed. OK-button updates are skipped until
 * setMaterialDialog supplies the hosting dialog.
 */
package view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.widget.doAfterTextChanged
import app.databinding.GroupInputViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.meldatro.apps.onepagenote.R
import common.utils.CommonUtils
import model.GroupInfo

/** The new-group dialog's content: a name and a colour; the dialog's OK is enabled only while the name is not empty. */
class GroupInputView(context: Context) : LinearLayout(context) {

    var binding: GroupInputViewBinding? = null

    val groupInfo = GroupInfo()

    private var dialog: MaterialDialog? = null

    init {
        orientation = VERTICAL
        val binding = GroupInputViewBinding.inflate(LayoutInflater.from(context), this, true)
        this.binding = binding

        // Each swatch is 32 dp square, and the gap after it is a third of that size in whole
        // pixels.
        val size = CommonUtils.dpToPx(context, 32f)
        val colors = resources.getStringArray(R.array.group_input_colors)
        for (color in colors) {
            val choice = View(context)
            // The tag holds the colour string so that selectColor can find the matching swatch.
            choice.tag = color
            choice.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // parseColor throws IllegalArgumentException on a string it cannot read, so every
                // entry in the array must be a valid colour.
                setColor(Color.parseColor(color))
            }
            choice.layoutParams = LayoutParams(size, size).apply { marginEnd = size / 3 }
            choice.setOnClickListener { selectColor(color) }
            binding.colorLayout.addView(choice)
        }
        // A new group therefore never lacks a colour; an empty colour array would throw here.
        selectColor(colors[0])

        binding.groupNameEdit.doAfterTextChanged {
            // Trimming turns a name made only of spaces into an empty one, which keeps OK
            // disabled.
            groupInfo.name = it.toString().trim()
            updateOkButton()
        }
    }

    fun setMaterialDialog(dialog: MaterialDialog) {
        this.dialog = dialog
        updateOkButton()
    }

    private fun selectColor(color: String) {
        groupInfo.color = color
        // The chosen swatch is fully opaque, and the others fade to 30 percent.
        binding?.colorLayout?.children?.forEach { it.alpha = if (it.tag == color) 1f else 0.3f }
    }

    private fun updateOkButton() {
        dialog?.let { it.getActionButton(WhichButton.POSITIVE).isEnabled = !groupInfo.name.isNullOrEmpty() }
    }
}
