/*
 * Binds one image card inside a carousel. It loads the card's image into the avatar view and sets
 * accessibility descriptions that name both the carousel's position and the card's own position.
 * onBindPosition stores the position it receives in carouselPosition. bindPosition reads that
 * value together with its own argument to format both content descriptions.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.highlights.data.uimodels.BaseCardUIModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import app.image.loader.ImageRequestBuilder
import app.ui.binding3.AvatarCardBinding

@StabilityInferred(parameters = 0)
class ImageCardViewHolder constructor(
    view: View,
) : BaseCardViewHolder<BaseCardUIModel>(view) {

    val binding: AvatarCardBinding = AvatarCardBinding.bind(view)
    /**
     * Set in onBindPosition; it is the first number in both content descriptions built by
     * bindPosition.
     */
    var carouselPosition: Int = 0

    override fun onBindPosition(
        item: BaseCardUIModel,
        listener: BaseViewHolder.Listener?,
        position: Int
    ) {
        // Stored first, so later descriptions are formatted with this bind's position.
        this.carouselPosition = position
        refreshPosition()
        with(binding.selectedAvatarImage) {
            // With a URL, the loader shows the crossed-out camera if the load fails, and
            // ImageLoadCallback shrinks the view if the load is cancelled. With no URL, the same
            // drawable is set directly and the view is sized to dimen_30 on both sides.
            if (item.imageUrl.isNotEmpty()) {
                ImageRequestBuilder(context).apply {
                    imageView = this@with
                    setUrl(item.imageUrl)
                    errorPlaceHolderId = R.drawable.ic_camera_strike_through
                    loadedCallback = ImageLoadCallback(this@with)
                }.load()
            } else {
                setImageResource(R.drawable.ic_camera_strike_through)
                layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.dimen_30)
                layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.dimen_30)
            }
        }
    }

    override fun bindPosition(position: Int) {
        super.bindPosition(position)
        // Both descriptions get two numbers in the same order: first the stored carousel position,
        // then the position passed in here.
        binding.rootLayout.contentDescription = Sydalio.getFormattedString(
            itemView.context,
            R.string.home_cards_carousel_item_container,
            this.carouselPosition,
            position
        )
        binding.selectedAvatarImage.contentDescription = Sydalio.getFormattedString(
            itemView.context,
            R.string.home_cards_carousel_item_image,
            this.carouselPosition,
            position
        )
    }
}
