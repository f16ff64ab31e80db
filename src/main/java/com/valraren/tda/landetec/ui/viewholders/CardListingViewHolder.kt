/*
 * Shows one bulleted line of card listing text. The bullet ImageView is only checked for presence
 * and is not kept; only the text view goes into RelativeTextBinding3. onBind sets the model's
 * text, and bindPosition attaches a content description indexed by position.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewmodels.CardListingViewModel
import app.ui.binding3.RelativeTextBinding3

/**
 * View holder for a bulleted card listing text.
 */
@StabilityInferred(parameters = 0)
class CardListingViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val binding: RelativeTextBinding3

    /**
     * text stays null unless the bullet is found first, so a missing bullet and a missing text
     * both end in the exception below, with missingId naming whichever lookup failed.
     */
    init {
        // the id of the first required child view that is missing
        var missingId = R.id.card_listing_bullet
        var text: TextView? = null
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.card_listing_bullet) != null) {
            missingId = R.id.card_listing_text
            text = ViewBindings.findChildViewById<TextView>(view, R.id.card_listing_text)
        }
        if (text == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        binding = RelativeTextBinding3(
            view as RelativeLayout,
            text
        )
    }

    override fun onBind(whatToBind: Any, listener: Listener) {
        // whatToBind is cast unchecked; binding any model other than CardListingViewModel throws
        // ClassCastException.
        val model = whatToBind as CardListingViewModel

        refreshPosition()
        Sydalio.setText2(binding.title, model.text)
    }

    /**
     * Sets content descriptions indexed by the item position.
     */
    override fun bindPosition(position: Int) {
        binding.title.setContentDescriptionIndexed(R.string.comp_list_item_card_listing_text, position)
    }
}
