/*
 * Binds a cross-sell banner into the itinerary list. The banner shows the model's title and
 * description with a fixed placeholder image. A debounced tap passes the banner URL to the
 * listener. The holder extends BaseViewHolder directly, yet it expects an itinerary interaction
 * listener when clicked.
 */
package com.valraren.tda.components.solrotor.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.landetec.ui.viewmodels.TrapeziumBannerUiModel
import itinerary.ItineraryBaseViewHolder
import app.ui.binding3.SectionHeaderBannerBinding
import app.viewconfig.TrapeziumBannerViewConfig

class TrapeziumBannerViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val binding = SectionHeaderBannerBinding.bind(view)

    override fun onBind(model: Any, listener: Listener) {
        model as TrapeziumBannerUiModel
        refreshPosition()

        // The image is always the placeholder drawable; the model supplies no image.
        binding.trapeziumBanner.bind(
            TrapeziumBannerViewConfig(
                titleText = model.bannerTitle,
                descriptionText = model.bannerDescription,
                image = R.drawable.cross_sell_placeholder
            )
        )

        // The delay is a resource value. The listener is cast only when a tap arrives, so a
        // listener of another type throws ClassCastException on the first click rather than at
        // bind time.
        binding.trapeziumBanner.setDebouncedClickListener(R.integer.delay_1000_millis) {
            listener as ItineraryBaseViewHolder.ItineraryInteractionListener
            listener.onUrlClick(model.bannerUrl)
        }
    }

    override fun bindPosition(position: Int) {
        // The description combines the cross-sell banner string with the position.
        binding.trapeziumBanner.setContentDescriptionIndexed(R.string.cross_sell_banner, position)
    }
}

// The views under the names of their ids (SectionHeaderBannerBinding looks them up by these ids).
private val SectionHeaderBannerBinding.trapeziumBanner get() = bannerView
