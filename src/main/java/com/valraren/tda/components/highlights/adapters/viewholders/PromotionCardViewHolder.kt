/*
 * Binds a promotion card with a title, an optional subtitle and colours taken from the model. When
 * the model gives no colours, the text falls back to black and the card background to white. A
 * given text colour is parsed through ColorUtils with the context, and a given background through
 * Color.parseColor. bindPosition gives the title and subtitle content descriptions indexed by
 * position.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.graphics.Color
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.data.uimodels.HighlightsCardUIModel
import com.valraren.utils.ColorUtils
import app.ui.binding3.TwoCardBinding

@StabilityInferred(parameters = 0)
class PromotionCardViewHolder constructor(view: View) : BaseCardViewHolder<HighlightsCardUIModel>(view) {

    val binding = TwoCardBinding.bind(view)

    override fun bindPosition(position: Int) {
        super.bindPosition(position)
        binding.titleText.setContentDescriptionIndexed(
            R.string.home_cards_promotion_banner_title,
            position
        )
        binding.valueText.setContentDescriptionIndexed(
            R.string.home_cards_promotion_banner_subtitle,
            position
        )
    }

    override fun bind(item: HighlightsCardUIModel, listener: BaseViewHolder.Listener) {
        super.bind(item, listener)
        with(binding) {
            Sydalio.setText2(titleText, item.title)
            valueText.setStringOrHide(item.subTitle)
            val ctaTextColor = item.ctaTextColor
            // Title and subtitle always share one colour, whether it is the default or the parsed
            // one.
            if (ctaTextColor == null) {
                titleText.setTextColor(Color.BLACK)
                valueText.setTextColor(Color.BLACK)
            } else {
                val textColor = ColorUtils.parseColor(
                    itemView.context,
                    ctaTextColor
                )
                titleText.setTextColor(textColor)
                valueText.setTextColor(textColor)
            }
            val ctaBackgroundColor = item.ctaBackgroundColor
            if (ctaBackgroundColor == null) {
                secondCard.setCardBackgroundColor(Color.WHITE)
            } else {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for a string it cannot parse.
                secondCard.setCardBackgroundColor(
                    Color.parseColor(
                        ctaBackgroundColor
                    )
                )
            }
        }
    }
}
