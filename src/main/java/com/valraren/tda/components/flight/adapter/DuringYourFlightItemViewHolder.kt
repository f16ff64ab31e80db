/*
 * Binds one during-your-flight card. The constructor resolves the card's image and title views
 * into a CardImageBinding and throws a NullPointerException that names the first missing view.
 * bind sets the title text, loads the image from the item's URL or a fallback drawable, and
 * attaches a debounced click that reports the item to the listener. bindPosition gives both views
 * accessibility descriptions built from the row index and the given column position.
 */
package com.valraren.tda.components.flight.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.image.loader.ImageRequestBuilder
import com.sydalio.android.Sydalio

import com.google.android.material.card.MaterialCardView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionWithTwoIndices
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.uimodels.inner.DuringYourFlightItemUiModel
import app.ui.binding3.CardImageBinding

class DuringYourFLightItemViewHolder(
    view: View,
) : BaseViewHolder<DuringYourFlightItemUiModel>(
    view,
) {

    private val binding: CardImageBinding

    init {
        // Looks up the required child views, reporting the first one that is missing.
        var missingId = R.id.image_background
        val imageBackground = ViewBindings.findChildViewById<ImageView>(view, R.id.image_background)
        // The title is looked up only once the image is found, and missingId is moved to the title
        // first, so the error names whichever view failed.
        val title = if (imageBackground != null) {
            missingId = R.id.title
            ViewBindings.findChildViewById<TextView>(view, R.id.title)
        } else {
            null
        }
        if (imageBackground == null || title == null) {
            // getResourceName turns the numeric ID into a readable name for the exception message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = CardImageBinding(view as MaterialCardView, imageBackground, title)
    }

    /**
     * Title and image get separate string resources but the same row and column indices, so a
     * screen reader can tell both apart by position.
     */
    override fun bindPosition(position: Int) {
        binding.textView.setContentDescriptionWithTwoIndices(
            resId = R.string.flight_during_your_flight_item_title,
            rowIndex = itemPosition,
            colIndex = position,
        )
        binding.imageView.setContentDescriptionWithTwoIndices(
            resId = R.string.flight_during_your_flight_item_image,
            rowIndex = itemPosition,
            colIndex = position,
        )
    }

    override fun bind(item: DuringYourFlightItemUiModel, listener: Listener) {
        refreshPosition()
        Sydalio.setText2(binding.textView, item.title)
        with(binding.imageView) {
            val imageUrl = item.imageUrl
            val builder: ImageRequestBuilder = ImageRequestBuilder.create(context)
            // Without an image URL the placeholder drawable is shown instead.
            if (imageUrl.isNullOrEmpty()) {
                builder.resourceId = R.drawable.ic_camera_strike_through_with_scale_50
            } else {
                builder.url(imageUrl)
            }
            builder.addTransform(2)
            // The same drawable also serves as the placeholder, so a missing URL and a pending
            // load look the same.
            builder.placeHolderId = R.drawable.ic_camera_strike_through_with_scale_50
            builder.target = this
            builder.load()
        }
        // The cast throws ClassCastException on click if the adapter was given any other
        // BaseViewHolder.Listener.
        itemView.setDebouncedClickListener(R.integer.delay_1000_millis) {
            (listener as FlightInteractionListener).onItemClicked(item)
        }
    }
}
