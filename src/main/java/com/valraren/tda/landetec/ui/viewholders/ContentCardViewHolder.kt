/*
 * Binds a ContentCardViewConfig to a ContentCardView item by handing the card a copy of the config
 * with the close action wrapped. The wrapper, ContentCardClickCallback, keeps the original model,
 * so closing first runs the model's own close action and then notifies the listener.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.views.ContentCardView
import com.valraren.tda.landetec.ui.views.config.ContentCardViewConfig
import app.ui.binding3.DualCardBinding2

/**
 * View holder for ContentCardViewConfig.
 */
internal class ContentCardViewHolder(view: View) : BaseViewHolder<ContentCardViewConfig>(view) {

    private val binding = run {
        // The item view must itself be a ContentCardView; both binding slots point to it.
        val cardView: ContentCardView = view as ContentCardView
        DualCardBinding2(cardView, cardView)
    }

    override fun onBind(model: ContentCardViewConfig, listener: Listener) {
        refreshPosition()

        // Every field is copied unchanged except closeClickAction. Passing the model directly
        // would leave out the listener call on close.
        binding.primaryCard.bindConfig(
            ContentCardViewConfig(
                titleText = model.titleText,
                titleColor = model.titleColor,
                descriptionText = model.descriptionText,
                descriptionColor = model.descriptionColor,
                backgroundColor = model.backgroundColor,
                strokeColor = model.strokeColor,
                icon = model.icon,
                iconTint = model.iconTint,
                closeIcon = model.closeIcon,
                closeClickAction = ContentCardClickCallback(model, listener),
                actionText = model.actionText,
                actionClickAction = model.actionClickAction
            )
        )
    }

    override fun bindPosition(index: Int) {
        // The indexed description goes on the root card view rather than on a child.
        binding.root.apply {
            setContentDescriptionIndexed(
                index = index,
                container = R.string.transfer_info_map
            )
        }
    }
}
