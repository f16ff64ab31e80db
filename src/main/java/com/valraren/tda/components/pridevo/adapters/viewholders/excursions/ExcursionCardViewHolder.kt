/*
 * Shows one excursion card: an image loaded from a URL, a collection badge, a description text and
 * a debounced click that reports the card's model to the listener. The constructor resolves the
 * views once and throws, naming the first absent view. onBind then fills the views from an
 * ExcursionCardUiModel and registers the click handler again for that model.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders.excursions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding3.ExcursionCardBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setVisibleOrInvisible
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.pridevo.adapters.ExcursionActions
import com.valraren.tda.components.pridevo.uimodels.ExcursionCardUiModel
import app.image.loader.ImageRequestBuilder

internal class ExcursionCardViewHolder(view: View) : BaseViewHolder<ExcursionCardUiModel>(view) {

    // Binds the layout's views, failing on the first missing one.
    private val binding: ExcursionCardBinding = run {
        var missingId = R.id.excursion_card_container
        // The container is only checked for presence; it is not kept in the binding.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.excursion_card_container) != null) {
            missingId = R.id.excursion_card_description
            val description = ViewBindings.findChildViewById<TextView>(view, R.id.excursion_card_description)
            if (description != null) {
                missingId = R.id.excursion_card_image
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.excursion_card_image)
                if (image != null) {
                    // The root view must itself be a CardView, or this cast throws
                    // ClassCastException.
                    val card = view as CardView
                    val badge = ViewBindings.findChildViewById<ImageView>(view, R.id.excursion_card_tui_collection_badge)
                    if (badge != null) {
                        return@run ExcursionCardBinding(card, description, image, badge)
                    }
                    // This is set only after the badge lookup fails, so the throw below names the
                    // badge rather than the image.
                    missingId = R.id.excursion_card_tui_collection_badge
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun bindPosition(position: Int) {
        binding.image.setContentDescriptionIndexed(R.string.holiday_details_excursion_card_image, position)
        binding.description.setContentDescriptionIndexed(R.string.holiday_details_excursion_card_description, position)
    }

    override fun onBind(model: ExcursionCardUiModel, listener: Listener) {
        refreshPosition()
        // A non-empty URL shows the grey placeholder while loading and the crossed-camera icon on
        // failure. An empty URL sets that icon directly without starting a request.
        if (model.image.isNotEmpty()) {
            ImageRequestBuilder.create(itemView.context)
                .apply {
                    imageView = binding.image
                    setUrl(model.image)
                    placeHolderId = R.drawable.grey_placeholder
                    errorPlaceHolderId = R.drawable.ic_camera_strike_through_with_scale_50
                    addTransform(2)
                    load()
                }
        } else {
            binding.image.setImageResource(R.drawable.ic_camera_strike_through_with_scale_50)
        }

        // Visibility follows isTuiCollection on every bind, so a recycled holder does not keep the
        // badge state of its previous card.
        binding.badge.setVisibleOrInvisible(model.isTuiCollection)

        Sydalio.setText2(binding.description, model.description)
        // The handler captures the current model and is replaced on each bind. If the listener is
        // not an ExcursionActions, the as? cast yields null and the click does nothing.
        itemView.setDebouncedClickListener(R.integer.delay_1000_millis) {
            (listener as? ExcursionActions)?.onExcursionClick(model)
        }
    }
}
