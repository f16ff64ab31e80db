package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.data.uimodels.BaseCardUIModel
import com.valraren.tda.databinding.HighlightsCarouselItemSubtitleBinding

/**
 * View holder for a carousel item with a subtitle.
 *
 * @param view is the view
 */

@StabilityInferred(parameters = 0)
class SubtitleCarouselItemViewHolder constructor(view: View) : CarouselItemViewHolder(view) {

    /**
     * View Binding
     */
    private val binding = HighlightsCarouselItemSubtitleBinding.bind(view)

    override fun bindPosition(position: Int) {
        super.bindPosition(position)
        // Uses the same carousel and adapter indices as the other item descriptions, which super
        // has already set.
        binding.subtitle.contentDescription = Sydalio.getFormattedString(itemView.context, R.string.home_cards_carousel_item_subtitle,
                positionInCarousel,
                position)
    }

    /**
     * In the binder function for the carousel cards we set
     * all the properties of the images carousel items
     *
     * @param model is the model
     * @param listener is the listener
     * @param position is the position of the item in the carousel
     */
    override fun onBindPosition(model: BaseCardUIModel, listener: BaseViewHolder.Listener?, position: Int) {
        // Super sets positionInCarousel, click handling, title and image before the subtitle is
        // added.
        super.onBindPosition(model, listener, position)

        binding.subtitle.setStringOrHide(model.subTitle)
    }
}
