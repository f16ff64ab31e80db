/*
 * Fills a recently viewed holiday card and keeps its shortlist toggle in step with the model. A
 * full bind goes through bind, which loads the image, sets the text, colours the dates and wires
 * the card tap, then calls updateShortlist. A payload bind only refreshes the position and the
 * toggle, leaving image and text as they were. The toggle is shown and wired only when the
 * listener is a RecentlyViewedViewHolder.
 */
package com.valraren.tda.components.search.recentsearches.adapter.viewholders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import bindings.RecentlyViewedHolidayBinding
import app.image.loader.ImageRequestBuilder
import app.viewholders.RecentlyViewedViewHolder
import com.sydalio.android.Sydalio
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.debounceFavoriteAnimation
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedPrideVoUiModel
import java.util.Locale

@StabilityInferred(parameters = 0)
class RecentlyViewedHolidayViewHolder(view: View) : BaseViewHolder<Any>(view) {

    val binding = RecentlyViewedHolidayBinding.bind(view)

    override fun onBind(data: Any, listener: Listener) {
        bind(data as RecentlyViewedPrideVoUiModel, listener)
    }

    /**
     * Payloads are not inspected. Any partial update redoes just the shortlist, and only the
     * position when the listener is null.
     */
    override fun onBindPayloads(data: Any, listener: Listener?, payloads: List<Any>?) {
        val model = data as RecentlyViewedPrideVoUiModel
        refreshPosition()
        if (listener != null) {
            updateShortlist(model, listener)
        }
    }

    override fun bindPosition(
        position: Int
    ) {
        binding.apply {
            hotelName.setContentDescriptionIndexed(R.string.product_section_listing_description, position)
            location.setContentDescriptionIndexed(R.string.product_section_listing_description, position)
            passengers.setContentDescriptionIndexed(R.string.product_section_listing_description, position)
            dates.setContentDescriptionIndexed(R.string.product_section_listing_description, position)
        }
    }

    fun bind(model: RecentlyViewedPrideVoUiModel, listener: Listener) {
        refreshPosition()
        with(ImageRequestBuilder(binding.holidayImage.context)) {
            setUrl(model.imageUrl)
            errorPlaceHolderId = R.drawable.holiday_image_error
            placeHolderId = R.drawable.grey_placeholder
            transition = DrawableTransitionOptions.withCrossFade()
            imageView = binding.holidayImage
            load()
        }
        binding.apply {
            Sydalio.setText(hotelName, model.hotelName)
            Sydalio.setText(location, model.location)
            // The passenger text is lower-cased with the device's default locale before it is
            // displayed.
            model.passengersText.lowercase(Locale.getDefault())
                .also { Sydalio.setText(passengers, it) }
            // Empty date text leaves the dates view and its colours untouched, so a recycled card
            // keeps what it showed before. Otherwise the text and icon share one colour: grey when
            // invalid and dark when not.
            model.dateAndValidation.also { (text, isInvalid) ->
                if (text.isNotEmpty()) {
                    Sydalio.setText(dates, text)
                    with(if (isInvalid) {
                        ContextCompat.getColor(itemView.context, R.color.tui_grey_25)
                    } else {
                        ContextCompat.getColor(itemView.context, R.color.dark_font)
                    }) {
                        dates.setTextColor(this)
                        datesIcon.setColorFilter(this)
                    }
                }
            }

            // A tap reaches the listener only if it is a RecentlyViewedViewHolder. That listener
            // gets the adapter position and the invalid flag.
            recentlyViewedRoot.setDebouncedClickListener(R.integer.delay_1000_millis) {
                (listener as? RecentlyViewedViewHolder)?.let {
                    it.bindFlags(
                        bindingAdapterPosition,
                        model.dateAndValidation.second
                    )
                }
            }
        }

        updateShortlist(model, listener)
    }

    fun updateShortlist(model: RecentlyViewedPrideVoUiModel, listener: Listener) = with(binding) {
        // A shortlistId of -2 hides the toggle, -1 shows it unchecked, and any other id, such as
        // 42, shows it checked. A listener of another type also hides it.
        if (model.shortlistId != -2L && listener is RecentlyViewedViewHolder) {
            shortlist.isChecked = model.shortlistId != -1L
            // Tapping the toggle passes the whole model to the listener's bindDetails.
            shortlist.debounceFavoriteAnimation {
                (listener as? RecentlyViewedViewHolder)?.bindDetails(model)
            }
            shortlist.show()
        } else {
            shortlist.hide()
        }
    }
}
