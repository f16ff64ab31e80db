/*
 * Binds one carousel tile: the constructor finds the card, image and title views and fails at once
 * if any is absent. Each bind then sets the title, starts the image load and points the image's
 * click at the current model's target. Taps go to the constructor's interactionListener, not to
 * the listener passed to onBind, and content descriptions carry the holder's adapter position.
 */
package com.valraren.tda.components.cydatia.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.cydatia.models.ui.widgets.CydaTiaWidgetCarouselItemUiModel
import app.ui.binding3.ImageLabelBinding
import app.image.loader.ImageRequestBuilder

class CydaTiaWidgetCarouselItemViewHolder(
    view: View,
    internal val interactionListener: CydaTiaInteractionListener
) : BaseViewHolder<Any>(view) {

    private val binding: ImageLabelBinding

    init {
        // Looks up the bound views and reports the first missing id.
        var missingId = R.id.card_view
        var boundViews: ImageLabelBinding? = null
        // The card view is only checked for presence and is not kept in the binding; the root must
        // be a ConstraintLayout or the cast below throws.
        if (ViewBindings.findChildViewById<CardView>(view, R.id.card_view) != null) {
            missingId = R.id.image
            val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
            if (image != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (title != null) {
                    boundViews = ImageLabelBinding(view as ConstraintLayout, image, title)
                }
            }
        }
        // missingId holds the last id looked up, so if the image is absent the message names
        // R.id.image.
        binding = boundViews ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBind(model: Any, listener: BaseViewHolder.Listener) {
        // Any model other than CydaTiaWidgetCarouselItemUiModel throws ClassCastException here.
        model as CydaTiaWidgetCarouselItemUiModel
        refreshPosition()
        Sydalio.setText2(binding.title, model.title)
        intializeImage(
            imageUrl = model.image
        )
        // The listener is replaced on every bind, so a recycled holder acts on its current model,
        // not an earlier one.
        // The item's target is handed to the listener, as ClickDispatcher kind 7 does for this
        // holder.
        binding.image.setOnClickListener {
            interactionListener.onTargetOpened(model.target)
        }
    }

    override fun bindPosition(position: Int) {
        // Both descriptions read bindingAdapterPosition rather than the position argument.
        setContentDescriptionIndexed(
            binding.image,
            R.string.trip_widget_carousel_image,
            this.bindingAdapterPosition
        )
        setContentDescriptionIndexed(
            binding.title,
            R.string.trip_widget_carousel_image_title,
            this.bindingAdapterPosition
        )
    }

    private fun intializeImage(
        imageUrl: String?
    ) {
        // A fresh request is built on every bind, and target is set before load() so the result
        // lands in this holder's image view.
        val imageRequest = ImageRequestBuilder(itemView.context)
        imageRequest.url(imageUrl)
        imageRequest.transition = DrawableTransitionOptions.withCrossFade()
        imageRequest.target = binding.image
        imageRequest.errorImageRes = R.drawable.ic_camera_strike_through_with_scale_20
        imageRequest.load()
    }
}
