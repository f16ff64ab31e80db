/*
 * Fills a recently viewed excursion card. It loads the image through ImageRequestBuilder, sets
 * title, location and date text, and wires a debounced tap that passes the model and its adapter
 * position to the listener when it is a ModelViewHolder. bindPosition sets indexed content
 * descriptions on the four views.
 */
package com.valraren.tda.components.search.recentsearches.adapter.viewholders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import bindings.RecentlyViewedExcursionBinding
import app.image.loader.ImageRequestBuilder
import app.viewholders.ModelViewHolder
import com.sydalio.android.Sydalio
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionUiModel

@StabilityInferred(parameters = 0)
class RecentlyViewedExcursionViewHolder(view: View) : BaseViewHolder<Any>(view) {

    val binding = RecentlyViewedExcursionBinding.bind(view)

    override fun onBind(data: Any, listener: Listener) {
        val model = data as RecentlyViewedExcursionUiModel
        refreshPosition()

        // The grey placeholder shows while the image loads, and the error drawable replaces it if
        // loading fails. The result cross-fades in. load() comes last, after the target view is
        // set.
        with(ImageRequestBuilder(itemView.context)) {
            setUrl(model.imageUrl)
            placeHolderId = R.drawable.grey_placeholder
            errorPlaceHolderId = R.drawable.holiday_image_error
            transition = DrawableTransitionOptions.withCrossFade()
            imageView = binding.excursionImage
            load()
        }

        binding.apply {
            Sydalio.setText(excursionTitle, model.title)
            Sydalio.setText(location, model.location)
            Sydalio.setText(dates, model.date)

            // The type argument is erased at runtime, so this cast succeeds for any
            // ModelViewHolder. The position is sent unshifted.
            recentlyViewedRoot.setDebouncedClickListener(R.integer.delay_1000_millis) {
                (listener as? ModelViewHolder<RecentlyViewedExcursionUiModel>)?.bindModel(model, bindingAdapterPosition)
            }
        }
    }

    override fun bindPosition(
        position: Int
    ) {
        binding.apply {
            excursionImage.setContentDescriptionIndexed(R.string.excursion_recent_searches_image, position)
            excursionTitle.setContentDescriptionIndexed(R.string.excursion_recent_searches_title, position)
            location.setContentDescriptionIndexed(R.string.excursion_recent_searches_location, position)
            dates.setContentDescriptionIndexed(R.string.excursion_recent_searches_dates, position)
        }
    }
}
