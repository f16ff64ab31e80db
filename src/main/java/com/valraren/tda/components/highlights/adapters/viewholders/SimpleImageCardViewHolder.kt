/*
 * Binds a simple image card: title and subtitle text, plus an image loaded from the model's URL
 * into the card image view. Its four views are resolved eagerly as non-null properties, and
 * bindPosition gives each one an indexed content description.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.image.loader.ImageRequestBuilder
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.data.uimodels.InterchangeableCardUIModel

class SimpleImageCardViewHolder(view: View) :
    BaseCardViewHolder<InterchangeableCardUIModel>(view) {

    /**
     * findViewById returns a platform type, so a missing id makes this non-null assignment throw
     * NullPointerException when the holder is created.
     */
    private val cardView: CardView = view.findViewById(R.id.card)
    private val cardImage: ImageView = view.findViewById(R.id.cardImage)
    private val titleView: TextView = view.findViewById(R.id.title)
    private val subtitleView: TextView = view.findViewById(R.id.subtitle)

    override fun bindPosition(position: Int) {
        super.bindPosition(position)
        cardView.setContentDescriptionIndexed(
            R.string.home_cards_image_text_card,
            position
        )
        cardImage.setContentDescriptionIndexed(
            R.string.home_cards_image_text_card_image,
            position
        )
        titleView.setContentDescriptionIndexed(
            R.string.home_cards_image_text_card_title,
            position
        )
        subtitleView.setContentDescriptionIndexed(
            R.string.home_cards_image_text_card_subtitle,
            position
        )
    }

    override fun bind(model: InterchangeableCardUIModel, listener: BaseViewHolder.Listener) {
        super.bind(model, listener)
        titleView.setStringOrHide(model.title)
        subtitleView.setStringOrHide(model.subTitle)

        // Unlike the interchangeable card, the image is requested on every bind with no empty-URL
        // check. It uses a grey placeholder and the 0.75-scaled camera error drawable.
        val imageRequestBuilder =
            ImageRequestBuilder.create(itemView.context)

        imageRequestBuilder.setUrl(model.imageUrl)
        imageRequestBuilder.imageView = cardImage
        imageRequestBuilder.placeHolderId = R.drawable.grey_placeholder
        imageRequestBuilder.errorPlaceHolderId =
            R.drawable.ic_camera_strike_through_with_scale_075
        imageRequestBuilder.load()
    }
}
