/*
 * Binds one holiday tile in the map results carousel: hotel name, image, first review, date and
 * price text, a tap action and a shortlist checkbox. The view binding is assembled by hand at
 * construction, so each required child is looked up once and a missing one fails at once with its
 * resource name. A full bind sets every field and rebuilds the click handlers. The payload path
 * only refreshes the position and the shortlist state, leaving text and image as they were.
 * Indexed content descriptions are set per adapter position for the reviews views.
 */
package com.valraren.tda.components.search.results.map.adapters

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.debounceFavoriteAnimation
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.isTabletDevice
import com.valraren.tda.landetec.extensions.loadImage
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.results.list.util.ReviewMapView
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsCarouselTileUiModel
import app.ui.binding3.HotelCardBinding

class ZendeRaMapResultsViewHolder(view: View) :
    BaseViewHolder<ZendeRaMapResultsCarouselTileUiModel>(view) {

    /**
     * Each lookup first records its id in missingId, so when the chain stops, the exception names
     * the first child that was not found. For example, a layout without the price text names
     * price_info_line_tv even if later views are missing too.
     */
    private val binding: HotelCardBinding = run {
        var missingId = R.id.hotel_image
        val hotelImage = ViewBindings.findChildViewById<ImageView>(view, R.id.hotel_image)
        if (hotelImage != null) {
            missingId = R.id.info_line_tv
            val infoLineTv = ViewBindings.findChildViewById<TextView>(view, R.id.info_line_tv)
            if (infoLineTv != null) {
                missingId = R.id.optional_reviews_container
                val optionalReviewsContainer =
                    ViewBindings.findChildViewById<ReviewMapView>(view, R.id.optional_reviews_container)
                if (optionalReviewsContainer != null) {
                    missingId = R.id.price_info_line_tv
                    val priceInfoLineTv = ViewBindings.findChildViewById<TextView>(view, R.id.price_info_line_tv)
                    if (priceInfoLineTv != null) {
                        missingId = R.id.result_card_container
                        val resultCardContainer =
                            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.result_card_container)
                        if (resultCardContainer != null) {
                            // The root itself must be a CardView; this cast throws for any other
                            // root view.
                            val root = view as CardView
                            missingId = R.id.result_hotel_name_tv
                            val resultHotelNameTv =
                                ViewBindings.findChildViewById<TextView>(view, R.id.result_hotel_name_tv)
                            if (resultHotelNameTv != null) {
                                missingId = R.id.shortlist
                                val shortlist = ViewBindings.findChildViewById<CheckBox>(view, R.id.shortlist)
                                if (shortlist != null) {
                                    return@run HotelCardBinding(
                                        root,
                                        hotelImage,
                                        infoLineTv,
                                        optionalReviewsContainer,
                                        priceInfoLineTv,
                                        resultCardContainer,
                                        resultHotelNameTv,
                                        shortlist)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Uses bindingAdapterPosition so each description carries the tile's current index; inside
     * with, this is the reviews container itself.
     */
    override fun bindPosition(position: Int) {
        with(binding.optionalReviewsContainer) {
            setContentDescriptionIndexed(this, R.string.result_card_reviews, bindingAdapterPosition)
            setContentDescriptionIndexed(binding.optionalReviewsMapImage, R.string.result_card_hotel_tripadvisor_rating_image,
                    bindingAdapterPosition)
            setContentDescriptionIndexed(binding.optionalReviewsMapTv, R.string.result_card_hotel_tripadvisor_rating_text,
                    bindingAdapterPosition)
            setContentDescriptionIndexed(binding.optionalReviewsMapRatingBadge, R.string.result_card_hotel_rating_badge,
                    bindingAdapterPosition)
        }
    }

    /**
     * This is a partial update: no text, image or click handler is touched, and with a null
     * listener the checkbox keeps whatever state it had.
     */
    override fun onBindPayloads(item: ZendeRaMapResultsCarouselTileUiModel, listener: Listener?, payloads: List<Any>?) {
        refreshPosition()

        if (listener != null) {
            bindShortlist(item, listener)
        }
    }

    override fun bind(model: ZendeRaMapResultsCarouselTileUiModel, listener: Listener) {
        refreshPosition()

        Sydalio.setText2(binding.resultHotelNameTv, model.hotelInfo.hotelName)
        binding.hotelImage.loadImage(model.image?.imageUrl)
        // Only the first review is shown; an empty list passes null.
        binding.optionalReviewsContainer.bind(model.reviews.firstOrNull(), model.hotelInfo)
        Sydalio.setText2(binding.infoLineTv, model.departureDateText)
        Sydalio.setText2(binding.priceInfoLineTv, model.price)

        // Both branches are needed because holders are recycled: without the reset to transparent,
        // a tile reused for an unselected item would keep the selection stroke. Phones never
        // change this background.
        if (itemView.context.isTabletDevice()) {
            if (model.isSelected) {
                binding.resultCardContainer.background = ContextCompat.getDrawable(itemView.context, R.drawable.holiday_map_results_stroke)
            } else {
                binding.resultCardContainer.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.transparent))
            }
        }

        // The listener is set again on every bind so the debounced tap reports this bind's model,
        // not one left over from a recycled position.
        binding.resultCardContainer.setDebouncedClickListener(R.integer.delay_1000_millis) {
            listener.onModelAction(model)
        }

        bindShortlist(model, listener)
    }

    /**
     * Also reached from onBindPayloads, where the listener is non-null; any listener that is not a
     * MapResultsListener hides the checkbox.
     */
    private fun bindShortlist(model: ZendeRaMapResultsCarouselTileUiModel, listener: Listener?) {
        // A shortlist id of -2 hides the checkbox; -1 means the holiday is not shortlisted.
        if (model.shortlistId != -2L && listener is MapResultsListener) {
            // For example, shortlist id 57 checks the box, and -1 leaves it visible but unchecked.
            binding.shortlist.isChecked = model.shortlistId != -1L
            binding.shortlist.debounceFavoriteAnimation { listener.onShortlistClick(model) }
            binding.shortlist.show()
        } else {
            // The checkbox is hidden explicitly rather than left as is, so a recycled tile never
            // keeps a checkbox from its previous item.
            binding.shortlist.hide()
        }
    }
}
