/*
 * Extends the plain room card holder to show the card image, loaded from the card's boardType
 * text, with a fallback drawable when that text is empty.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders.rooms

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.components.pridevo.uimodels.RoomCard
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import app.image.loader.ImageRequestBuilder
import viewbinding.CardImageBinding

class RoomCardImageViewHolder(binding: CardImageBinding) : RoomCardViewHolder(binding) {

    init {
        // The image view is made visible once per holder, because only this holder type shows it.
        binding.roomCardImage.visibility = View.VISIBLE
    }

    override fun bindPosition(position: Int) {
        binding.roomCardDescription.setContentDescriptionIndexed(R.string.holiday_details_room_card_description, position)
        binding.roomCardImage.setContentDescriptionIndexed(R.string.holiday_details_room_card_image, position)
    }

    override fun onBind(model: RoomCard, listener: BaseViewHolder.Listener) {
        super.onBind(model, listener)
        // boardType is passed as the image address, and an empty value skips the request.
        if (model.boardType.isNotEmpty()) {
            ImageRequestBuilder.create(itemView.context).apply {
                imageView = binding.roomCardImage
                setUrl(model.boardType)
                placeHolderId = R.drawable.grey_placeholder
                errorPlaceHolderId = R.drawable.ic_camera_strike_through_with_scale_50
                addTransform(2)
                load()
            }
        } else {
            // With no address, the holder sets the same drawable the request uses on failure, so a
            // recycled view never keeps an older card's image.
            binding.roomCardImage.setImageResource(R.drawable.ic_camera_strike_through_with_scale_50)
        }
    }
}
