/*
 * Shows a card listing title in a single TextView inside a FrameLayout root. The title view is
 * resolved once at construction, onBind copies the model's title into it, and bindPosition gives
 * it a content description indexed by position.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewmodels.CardTitleListingViewModel
import app.ui.binding3.FramedLabelBinding

/**
 * View holder for a card listing title.
 */
@StabilityInferred(parameters = 0)
class CardTitleListingViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val binding: FramedLabelBinding

    init {
        // The elvis throw makes a layout without card_title fail at construction rather than at
        // the first bind.
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.card_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.card_title)
            )
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        binding = FramedLabelBinding(view as FrameLayout, title)
    }

    override fun onBind(whatToBind: Any, listener: Listener) {
        // Only CardTitleListingViewModel instances are accepted; anything else fails this cast.
        val model = whatToBind as CardTitleListingViewModel

        refreshPosition()
        Sydalio.setText2(binding.labelText, model.title)
    }

    /**
     * Sets content descriptions indexed by the item position.
     */
    override fun bindPosition(position: Int) {
        binding.labelText.setContentDescriptionIndexed(
            R.string.comp_list_item_card_listing_title,
            position
        )
    }
}
