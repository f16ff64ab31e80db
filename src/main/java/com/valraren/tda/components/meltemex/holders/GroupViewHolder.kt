/*
 * Displays one group option as a card with the group's name and price details. A selected card
 * gets a thicker brand-colour outline and an unselected one a thin grey outline. The binding is
 * resolved once at construction. Each onBind casts the model, calls refreshPosition, fills the
 * texts and stroke, and attaches a debounced click that reports the group code. bindPosition gives
 * the card and both texts accessibility descriptions indexed by the item's position.
 */
package com.valraren.tda.components.meltemex.holders

import app.meltemex.adapter.GroupAdapter
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.meltemex.models.GroupUIModel
import app.ui.binding3.CardTextBinding

/**
 * view holder class for Group selector
 */
internal class GroupViewHolder(view: View) : BaseViewHolder<Any>(view) {

    // looks up the child views, failing with the id of the first one missing
    private val binding: CardTextBinding = run {
        // missingId is advanced before each lookup, so the exception names the first view not
        // found. The root view must itself be a CardView, or the cast at the return fails.
        var missingId = R.id.meltemex_group_card_view
        val cardView = ViewBindings.findChildViewById<MaterialCardView>(view, missingId)
        if (cardView != null) {
            missingId = R.id.meltemex_group_price_details
            val priceDetails = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
            if (priceDetails != null) {
                missingId = R.id.meltemex_group_title
                val title = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                if (title != null) {
                    return@run CardTextBinding(view as CardView, cardView, title, priceDetails)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The stroke widths and colours are read from resources on first use, then reused for every
     * later bind of this holder.
     */
    private val selectedStrokeWidth by lazy {
        view.context.resources.getDimensionPixelOffset(R.dimen.dimen_3)
    }
    private val selectedStrokeColor by lazy {
        ContextCompat.getColor(view.context, R.color.brand_primary)
    }
    private val unselectedStrokeWidth by lazy {
        view.context.resources.getDimensionPixelOffset(R.dimen.dimen_1)
    }
    private val unselectedStrokeColor by lazy {
        ContextCompat.getColor(view.context, R.color.tui_grey_25)
    }

    override fun onBind(model: Any, listener: Listener) {
        // The adapter must pass a GroupUIModel; any other type throws ClassCastException here.
        model as GroupUIModel
        refreshPosition()
        binding.apply {
            titleText.setStringOrHide(model.groupName)
            subtitleText.setStringOrHide(model.groupPriceDetails)
            // Selected cards get a dimen_3 stroke in brand_primary; all others get a dimen_1
            // stroke in tui_grey_25.
            val (width, color) = if (model.isSelected) {
                selectedStrokeWidth to selectedStrokeColor
            } else {
                unselectedStrokeWidth to unselectedStrokeColor
            }
            materialCard.apply {
                strokeWidth = width
                strokeColor = color
            }
        }

        // Only a GroupAdapter.GroupListener receives clicks, and the code it gets is taken from
        // the model bound in this call.
        if (listener is GroupAdapter.GroupListener) {
            itemView.setDebouncedClickListener(R.integer.delay_1000_millis) {
                listener.onGroupSelected(model.groupCode)
            }
        }
    }

    /**
     * Each of the three views gets a description from its own resource indexed by position, so
     * list items can be told apart.
     */
    override fun bindPosition(position: Int) {
        binding.apply {
            materialCard.setContentDescriptionIndexed(R.string.meltemex_group_item_card_view, position)
            titleText.setContentDescriptionIndexed(R.string.meltemex_group_item_title, position)
            subtitleText.setContentDescriptionIndexed(R.string.meltemex_group_item_price_details, position)
        }
    }
}
