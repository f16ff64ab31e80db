/*
 * Binds a list row made of a label and an icon. onBind casts the model, fills both views and makes
 * the whole row clickable through an ItemClickAction. bindPosition gives the label and the icon
 * indexed content descriptions.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewmodels.BaseTextWithIconUiModel
import app.ui.binding3.IconLabelBinding

class BaseTextWithIconViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    private val binding: IconLabelBinding = IconLabelBinding.bind(itemView)

    override fun onBind(model: Any, listener: Listener) {
        val uiModel = model as BaseTextWithIconUiModel
        refreshPosition()

        with(binding) {
            label.setStringOrHide(uiModel.text)
            // An iconRes of -1 yields a null drawable instead of a resource lookup, which clears
            // any image left from a previous bind.
            icon.setImageDrawable(uiModel.iconRes.takeIf { it != -1 }?.let {
                AppCompatResources.getDrawable(itemView.context, it)
            })
            // Clicks are debounced with the delay_1000_millis resource, and ItemClickAction
            // forwards the model to listener.onModelTertiary.
            itemView.setDebouncedClickListener(
                R.integer.delay_1000_millis,
                action = ItemClickAction(listener, uiModel)
            )
        }
    }

    override fun bindPosition(position: Int) {
        with(binding) {
            label.setContentDescriptionIndexed(
                stringId = R.string.comp_list_item_title,
                position = position
            )
            icon.setContentDescriptionIndexed(
                stringId = R.string.comp_list_item_image,
                position = position
            )
        }
    }
}
