/*
 * Displays one time-slot option as a card holding the slot's name. A selected card gets a thicker
 * brand-colour outline and an unselected one a thin grey outline. The binding is resolved once at
 * construction. Each onBind casts the model, calls refreshPosition, sets the label and stroke, and
 * attaches a debounced click that reports the slot code. bindPosition gives the card and label
 * accessibility descriptions indexed by position.
 */
package com.valraren.tda.components.meltemex.holders

import app.meltemex.adapter.TimeSlotAdapter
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
import com.valraren.tda.components.meltemex.models.TimeSlotUIModel
import app.ui.binding3.CardTextBinding2

/**
 * view holder class for Time Slot selector
 */
internal class TimeSlotViewHolder(view: View) : BaseViewHolder<Any>(view) {

    // looks up the child views, failing with the id of the first one missing
    private val binding: CardTextBinding2 = run {
        // missingId tracks the view being looked up, so the exception names the first missing one.
        // The root view must itself be a CardView for the cast at the return.
        var missingId = R.id.meltemex_time_slot_card_view
        val cardView = ViewBindings.findChildViewById<MaterialCardView>(view, missingId)
        if (cardView != null) {
            missingId = R.id.meltemex_time_slot_text
            val slotText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
            if (slotText != null) {
                return@run CardTextBinding2(view as CardView, cardView, slotText)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    /**
     * The stroke values are resolved lazily from resources once, then reused on every bind.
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
        // Any model other than TimeSlotUIModel throws ClassCastException here.
        model as TimeSlotUIModel
        refreshPosition()
        binding.apply {
            labelView.setStringOrHide(model.slotName)
            // Selected slots get a dimen_3 stroke in brand_primary; all others get a dimen_1
            // stroke in tui_grey_25.
            val (width, color) = if (model.isSelected) {
                selectedStrokeWidth to selectedStrokeColor
            } else {
                unselectedStrokeWidth to unselectedStrokeColor
            }
            innerCardView.apply {
                strokeWidth = width
                strokeColor = color
            }
        }

        // A click handler is set only when the listener is a TimeSlotAdapter.TimeSlotListener, and
        // it reports the slot code of the model bound in this call.
        if (listener is TimeSlotAdapter.TimeSlotListener) {
            itemView.setDebouncedClickListener(R.integer.delay_1000_millis) {
                listener.onTimeSlotSelected(model.slotCode)
            }
        }
    }

    /**
     * The card and label each get an indexed description from their own resource, keyed by the
     * item's position.
     */
    override fun bindPosition(position: Int) {
        binding.apply {
            innerCardView.setContentDescriptionIndexed(R.string.meltemex_time_slot_item_card_view, position)
            labelView.setContentDescriptionIndexed(R.string.meltemex_time_slot_item_slot_name, position)
        }
    }
}
