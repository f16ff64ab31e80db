/*
 * Binds a ContentCardTemplateUiModel into the secondary card of a dual-card layout and sets
 * automation keys from the adapter position.
 */
package com.valraren.tda.core.utils.braze.holder

import android.view.View
import app.ui.binding3.DualCardBinding2
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.core.utils.braze.model.ContentCardTemplateUiModel

class ContentCardTemplateViewHolder(view: View) : BaseViewHolder<Any>(view) {

    val binding: DualCardBinding2 = DualCardBinding2.bind(itemView)

    override fun onRebind(item: Any?, listener: Listener) {
        // A null item still refreshes the position but leaves the card's previous content in
        // place.
        val content = item as ContentCardTemplateUiModel?
        refreshPosition()
        content?.run {
            // The adapter listener is wrapped as the card's String-taking target callback.
            binding.secondaryCard.bindModel(this, ContentCardTargetHandler(listener))
        }
    }

    override fun bindPosition(position: Int) {
        binding.secondaryCard.setAutomationKeys(position)
    }

}
