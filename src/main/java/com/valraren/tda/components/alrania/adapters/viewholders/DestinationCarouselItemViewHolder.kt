/*
 * Shows one destination carousel item as a card with a title, an optional subtitle and an image,
 * and reports clicks on it. The constructor looks up the child views and fails early if any is
 * absent. onBind fills the views, loads the image and sets a debounced click that forwards the
 * model to an AlraNiaBinder. bindPosition gives every view an indexed content description.
 */
package com.valraren.tda.components.alrania.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding3.CarouselItemBinding
import com.sydalio.android.Sydalio
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setOneSecondDebouncedClick
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.alrania.uimodels.DestinationCarouselItemUiModel
import app.destination2.AlraNiaBinder
import app.image.loader.ImageRequestBuilder

class DestinationCarouselItemViewHolder constructor(
    itemView: View
) : DestinationCarouselBaseViewHolder(itemView) {

    private val binding: CarouselItemBinding

    init {
        // Binds the child views by id; the first missing one is reported by its resource name
        var missingId = R.id.carousel_card
        var bound: CarouselItemBinding? = null
        if (ViewBindings.findChildViewById<CardView>(itemView, R.id.carousel_card) != null) {
            // Only reached once the card exists, and the item view itself must be a
            // ConstraintLayout or this cast throws.
            val root = itemView as ConstraintLayout
            missingId = R.id.image
            val image = ViewBindings.findChildViewById<ImageView>(itemView, R.id.image)
            if (image != null) {
                missingId = R.id.subtitle
                val subtitle = ViewBindings.findChildViewById<TextView>(itemView, R.id.subtitle)
                if (subtitle != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(itemView, R.id.title)
                    if (title != null) {
                        // The root is passed twice, once as the binding's root and once as a
                        // second view argument.
                        bound = CarouselItemBinding(root, root, image, subtitle, title)
                    }
                }
            }
        }
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }

    override fun onBind(
        model: DestinationCarouselItemUiModel,
        listener: BaseViewHolder.Listener
    ) {
        refreshPosition()

        Sydalio.setText2(binding.title, model.title)

        binding.subtitle.setStringOrHide(model.subtitle)

        val imageUrl = model.imageUrl
        val request = ImageRequestBuilder(itemView.context)
        // A null or empty URL loads the placeholder drawable instead. The same drawable is also
        // set as the error placeholder, so a failed load looks the same as no image.
        if (imageUrl.isNullOrEmpty()) {
            request.resourceId = R.drawable.ic_camera_strike_through_with_scale_50
        } else {
            request.url(imageUrl)
        }
        request.transition = DrawableTransitionOptions.withCrossFade()
        request.errorPlaceHolderId = R.drawable.ic_camera_strike_through_with_scale_50
        request.target = binding.image
        // load() is called only after the target and all options are set.
        request.load()

        // Repeat clicks within the debounce delay are dropped. Listeners that are not a
        // AlraNiaBinder ignore the click.
        binding.destinationCarouselItemRoot.setOneSecondDebouncedClick(R.integer.delay_1000_millis) {
            if (listener is AlraNiaBinder) {
                listener.bindCarousel(model)
            }
        }
    }

    override fun bindPosition(position: Int) {
        binding.apply {
            // Each view's description takes the adapter position, so the items in one carousel can
            // be told apart.
            destinationCarouselItemRoot.setContentDescriptionIndexed(
                R.string.destination_carousel_item_root_view,
                position
            )
            title.setContentDescriptionIndexed(R.string.destination_carousel_item_title, position)
            subtitle.setContentDescriptionIndexed(R.string.destination_carousel_item_subtitle,
                position
            )
            image.setContentDescriptionIndexed(R.string.destination_carousel_item_image, position)
        }
    }
}
