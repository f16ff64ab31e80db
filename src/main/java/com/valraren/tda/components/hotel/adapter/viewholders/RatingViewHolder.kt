/*
 * Shows a hotel's rating row: a title, an optional TripAdvisor image with a counter text, and an
 * optional TUI rating image. Each image is fetched by URL through ImageRequestBuilder. The init
 * block resolves the four children into a RatingBinding, onBind fills them from
 * HotelRatingUiModel, and bindPosition labels each with the row position.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.image.loader.ImageRequestBuilder
import app.ui.binding3.RatingBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.hotel.uimodels.HotelRatingUiModel
import sybeno.SybeNoViewHolder

internal class RatingViewHolder(view: View): SybeNoViewHolder(view) {
    private val binding: RatingBinding

    // Binds the item layout's views, failing with the id of the first missing one.
    init {
        var missingId = R.id.rating_title
        var bound: RatingBinding? = null
        val ratingTitle = ViewBindings.findChildViewById<TextView>(view, R.id.rating_title)
        if (ratingTitle != null) {
            missingId = R.id.trip_advisor_counter
            val tripAdvisorCounter = ViewBindings.findChildViewById<TextView>(view, R.id.trip_advisor_counter)
            if (tripAdvisorCounter != null) {
                missingId = R.id.trip_advisor_image
                val tripAdvisorImage = ViewBindings.findChildViewById<ImageView>(view, R.id.trip_advisor_image)
                if (tripAdvisorImage != null) {
                    missingId = R.id.tui_rating_image
                    val tuiRatingImage = ViewBindings.findChildViewById<ImageView>(view, R.id.tui_rating_image)
                    if (tuiRatingImage != null) {
                        bound = RatingBinding(
                            view as ConstraintLayout,
                            ratingTitle,
                            tripAdvisorCounter,
                            tripAdvisorImage,
                            tuiRatingImage
                        )
                    }
                }
            }
        }
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBind(
        item: Any,
        listener: Listener
    ) {
        val itemModel = item as HotelRatingUiModel
        refreshPosition()
        binding.ratingTitle.text = itemModel.title
        // tripAdvisorImageUrl is used without a null check. A blank URL such as "" or "  " skips
        // both the image and the counter.
        itemModel.tripAdvisorImageUrl.let { url ->
            if (url.isNotBlank()) {
                binding.tripAdvisorImage.show()
                // load() comes last, after the URL and the target ImageView are set on the
                // builder.
                ImageRequestBuilder.create(binding.tripAdvisorImage.context).apply {
                    setUrl(url)
                    target = binding.tripAdvisorImage
                    load()
                }
                // The counter is shown only when the image URL is non-blank and the description
                // text is non-empty.
                if (itemModel.tripAdvisorDescriptionText.isNotEmpty()) {
                    binding.tripAdvisorCounter.show()
                    binding.tripAdvisorCounter.text = itemModel.tripAdvisorDescriptionText
                }
            }
        }
        // The TUI image is hidden first on every bind, so a recycled row shows it only when this
        // model has a URL. This check uses isNotEmpty rather than isNotBlank, so a URL of "  " is
        // still shown and loaded.
        binding.tuiRatingImage.visibility = View.GONE
        itemModel.tuiRatingImageUrl?.let { url ->
            if (url.isNotEmpty()) {
                binding.tuiRatingImage.show()
                ImageRequestBuilder.create(binding.tuiRatingImage.context).apply {
                    setUrl(url)
                    target = binding.tuiRatingImage
                    load()
                }
            }
        }
    }

    /**
     * Each of the four views gets its own label string, indexed with the position passed in.
     */
    override fun bindPosition(position: Int) {
        binding.ratingTitle.setContentDescriptionIndexed(R.string.hotel_list_item_rating_title, position)
        binding.tuiRatingImage.setContentDescriptionIndexed(R.string.hotel_list_item_tui_rating_image, position)
        binding.tripAdvisorImage.setContentDescriptionIndexed(R.string.hotel_list_item_tripadvisor_rating_image, position)
        binding.tripAdvisorCounter.setContentDescriptionIndexed(R.string.hotel_list_item_tripadvisor_rating_description, position)
    }
}
