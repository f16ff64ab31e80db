package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding.ImageTextBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.data.uimodels.BaseCardUIModel
import app.image.loader.ImageRequestBuilder

/**
 * View holder for a carousel item.
 *
 * @property binding is the binding info
 */
@StabilityInferred(parameters = 0)
open class CarouselItemViewHolder constructor(view: View) : BaseCardViewHolder<BaseCardUIModel>(view) {

    /**
     * View Binding
     */
    private val binding = ImageTextBinding(
        root = view.findViewById(R.id.carousel_item)
        , image = view.findViewById(R.id.image)
        , title = view.findViewById(R.id.title)
    )

    /**
     * Index of this item inside its carousel; it stays 0 until onBindPosition sets it.
     */
    var positionInCarousel = 0

    override fun bindPosition(position: Int) {
        super.bindPosition(position)
        // Each description takes the carousel index first, then the adapter position.
        binding.root.contentDescription = Sydalio.getFormattedString(itemView.context, R.string.home_cards_carousel_item_container,
                positionInCarousel,
                position)
        binding.image.contentDescription = Sydalio.getFormattedString(itemView.context, R.string.home_cards_carousel_item_image,
                positionInCarousel,
                position)
        binding.title.contentDescription = Sydalio.getFormattedString(itemView.context, R.string.home_cards_carousel_item_title,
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
        // Stored first because bindPosition reads it, so it must hold this item's index before
        // positions are refreshed.
        this.positionInCarousel = position

        refreshPosition()
        // Type 1 marks a carousel item click. The listener may be null, and then clicks do
        // nothing.
        binding.root.setOnClickListener(CardClickListener(listener, model, 1))
        binding.title.setStringOrHide(model.title)
        val image = binding.image
        val imageUrl = model.imageUrl
        // A URL is loaded with an error placeholder, and ImageFallbackCallback shrinks the view if
        // the load is cancelled.
        if (imageUrl.isNotEmpty()) {
            ImageRequestBuilder(image.context).apply {
                imageView = image
                url = imageUrl
                errorPlaceHolderId = R.drawable.ic_camera_strike_through
                loadedCallback = ImageFallbackCallback(image)
            }.load()
        } else {
            // no image, show the placeholder with the fallback size
            image.setImageResource(R.drawable.ic_camera_strike_through)
            // This is the same square size that the fallback callback applies.
            image.layoutParams.height = image.context.resources.getDimensionPixelSize(R.dimen.dimen_30)
            image.layoutParams.width = image.context.resources.getDimensionPixelSize(R.dimen.dimen_30)
        }
    }
}
