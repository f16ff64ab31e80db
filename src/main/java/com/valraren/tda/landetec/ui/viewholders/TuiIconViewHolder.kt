/*
 * Binds an icon item. It sets or clears a white background by the model's enabled flag, makes a
 * click dismiss through the listener, and sets a content description indexed by position.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewmodels.TuiIconUIModel
import app.ui.binding3.ImagePairBinding

class TuiIconViewHolder(view: View) : BaseViewHolder<Any>(view) {

    @JvmField
    val binding: ImagePairBinding

    /**
     * The item view must itself be an ImageView; it fills both binding slots.
     */
    init {
        val imageView = view as ImageView
        binding = ImagePairBinding(imageView, imageView)
    }

    override fun onBind(item: Any, listener: Listener) {
        item as TuiIconUIModel
        super.onBind(item, listener)

        // The white background is set for enabled items and cleared otherwise, so a recycled view does not keep it.
        if (item.enabled) {
            binding.viewIconTui.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
        } else {
            binding.viewIconTui.background = null
        }
        // A new click listener is set on each bind, so clicks reach the listener from the latest
        // bind.
        itemView.setOnClickListener(ViewHolderClickListener(listener, DEFAULT_CLICK_ACTION))
    }

    override fun bindPosition(itemPosition: Int) {
        super.bindPosition(itemPosition)
        binding.viewIconTui.setContentDescriptionIndexed(
            R.string.tui_smile_icon_logo,
            itemPosition
        )
    }

    companion object {
        const val DEFAULT_CLICK_ACTION = 0
    }

}
