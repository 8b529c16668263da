package app.ui.note

import app.databinding.ItemFontBinding
import base.BaseViewHolder
import com.meldatro.apps.onepagenote.data.FontData

/** Font row: the font's name, selected when it is the chosen font. */
class FontViewHolder(binding: ItemFontBinding) : BaseViewHolder(binding.root) {

    var binding: ItemFontBinding? = binding

    override fun bind(item: Any?) {
        val font = item as FontData? ?: return
        binding?.nameTv?.text = font.name
        binding?.nameTv?.isSelected = font.select == 1
    }
}
