/*
 * Binds an interchangeable card whose layout can vary. Every child view is looked up as nullable,
 * so a layout without a title, image or share view simply skips those steps. The model's modelType
 * is kept in imageType. It selects the image description in bindPosition and, in bind, the error
 * placeholder and an extra transform. An image is loaded only for a non-empty URL, and the share
 * view is shown with a click listener only when the model has a share model.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.image.loader.ImageRequestBuilder
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.data.uimodels.InterchangeableCardUIModel

class InterchangeableCardViewHolder(view: View) :
    BaseCardViewHolder<InterchangeableCardUIModel>(view) {

    private val cardView: CardView? = view.findViewById(R.id.card)
    private val titleView: TextView? = view.findViewById(R.id.title)
    private val subtitleView: TextView? = view.findViewById(R.id.subtitle)
    private val copyView: TextView? = view.findViewById(R.id.copy)
    private val imageView: ImageView? = view.findViewById(R.id.image)
    private val shareView: ImageView? = view.findViewById(R.id.share)
    /**
     * Holds the last bound model's modelType. It stays 0 until the first bind, so bindPosition
     * picks the round description before then.
     */
    private var imageType = 0

    override fun bindPosition(position: Int) {
        super.bindPosition(position)
        cardView?.contentDescription =
            getIndexedString(R.string.home_cards_interchangeable_card, position)
        titleView?.contentDescription =
            getIndexedString(R.string.home_cards_interchangeable_title, position)
        subtitleView?.contentDescription =
            getIndexedString(R.string.home_cards_interchangeable_subtitle, position)
        copyView?.contentDescription =
            getIndexedString(R.string.home_cards_interchangeable_copy, position)
        // 6 and 7 select the big and tall descriptions; every other value, including 5 and the
        // initial 0, uses round.
        when (imageType) {
            6 -> imageView?.contentDescription =
                getIndexedString(R.string.home_cards_interchangeable_image_big, position)
            7 -> imageView?.contentDescription =
                getIndexedString(R.string.home_cards_interchangeable_image_tall, position)
            else -> imageView?.contentDescription =
                getIndexedString(R.string.home_cards_interchangeable_image_round, position)
        }
    }

    override fun bind(
        model: InterchangeableCardUIModel,
        listener: BaseViewHolder.Listener
    ) {
        // Set before super.bind, so any later bindPosition call reads this model's type instead of
        // the previous one.
        imageType = model.modelType
        super.bind(model, listener)

        titleView?.setStringOrHide(model.title)
        subtitleView?.setStringOrHide(model.subTitle)
        copyView?.setStringOrHide(model.copy)

        imageView?.let {
            if (model.imageUrl.isNotEmpty()) {
                it.show()
                val imageRequestBuilder =
                    ImageRequestBuilder.create(itemView.context)

                // Only modelType 5 adds transform 0; types 6 and 7 differ only in the error
                // placeholder chosen below.
                if (model.modelType == 5) {
                    imageRequestBuilder.addTransform(0)
                }
                imageRequestBuilder.imageView = it
                imageRequestBuilder.setUrl(model.imageUrl)
                // Error placeholder scale depends on the card's image type.
                imageRequestBuilder.errorPlaceHolderId =
                    when (model.modelType) {
                        6 -> R.drawable.ic_camera_strike_through_with_scale_075
                        7 -> R.drawable.ic_camera_strike_through_with_scale_50
                        else -> R.drawable.ic_camera_strike_through
                    }
                imageRequestBuilder.load()
            } else {
                it.hide()
            }
        }

        shareView?.apply {
            if (model.shareModel == null) hide() else {
                show()
                // The click forwards the model and the item view only when the listener is a
                // CardActionListener; other listeners are ignored.
                setOnClickListener {
                    listener.let { itListener ->
                        if (itListener is BaseCardViewHolder.CardActionListener) {
                            itListener.onCardViewClick(model, itemView)
                        }
                    }
                }
            }
        }
    }
}
