/*
 * Base view holder for configuration cards: it binds the cta and subtitle texts and switches the
 * card between an interactive look and an inert look. The views are looked up once into a
 * ConfigCardBinding, which subclasses reach through the binding field, and subclasses call
 * super.bind before filling their own views. Each bind sets the clickable state, enabled state,
 * listener, title alpha and stroke in both branches, so a recycled view takes on the state of the
 * latest model.
 */
package com.valraren.tda.components.jalbelia.adapters.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaCardUiModel
import ui.cardbindings.ConfigCardBinding

open class JalbeLiaCardViewHolder(view: View) :
    BaseViewHolder<BaseJalbeLiaCardUiModel>(view) {

    /**
     * titleView holds the cta view, not a title, and descriptionView holds the subtitle.
     */
    val binding = ConfigCardBinding(
        rootView = view,
        titleView = view.findViewById(R.id.cta),
        descriptionView = view.findViewById(R.id.subtitle),
        cardView = view.findViewById(R.id.card)
    )

    override fun bind(
        model: BaseJalbeLiaCardUiModel,
        listener: BaseViewHolder.Listener
    ) {
        refreshPosition()
        binding.titleView.setStringOrHide(model.cta)
        binding.descriptionView.setStringOrHide(model.subtitle)
        binding.cardView.apply {
            // The card is only interactive when it is enabled and has a call to action
            if (model.enabled && model.cta.isNotEmpty()) {
                binding.cardView.isClickable = true
                binding.cardView.isEnabled = true
                // The screen's listener takes the tapped card as its model action.
                binding.cardView.setDebouncedClickListener(R.integer.delay_1000_millis) {
                    listener.onModelAction(model)
                }
                // Full opacity for the interactive state; the other branch dims the title to 0.3.
                binding.titleView.alpha = 1f
                (itemView as? MaterialCardView)?.setStrokeColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.holiday_config_card_enabled
                    )
                )
            } else {
                // For example, a model with enabled true but an empty cta takes this branch too.
                binding.cardView.isClickable = false
                binding.cardView.isEnabled = false
                // Clearing the listener keeps a recycled view from holding the click handler of an
                // earlier enabled model.
                binding.cardView.setOnClickListener(null)
                binding.titleView.alpha = 0.3f
                (itemView as? MaterialCardView)?.setStrokeColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.holiday_config_card_disabled
                    )
                )
            }
        }
    }
}
