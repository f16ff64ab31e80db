/*
 * Binds a section header and a banner whose title and description come from the model and whose
 * image is a fixed drawable; tapping the banner forwards the model's bannerUrl to the listener.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.view.View
import app.viewconfig.TrapeziumBannerViewConfig
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.TrapeziumBannerUiModel
import sybeno.SybeNoViewHolder
import app.ui.binding3.SectionHeaderBannerBinding

class TrapeziumBannerViewHolder(
    view: View,
) : BaseViewHolder<TrapeziumBannerUiModel>(view) {

    val binding = SectionHeaderBannerBinding.bind(view)

    override fun onBind(model: TrapeziumBannerUiModel, listener: Listener) {
        refreshPosition()
        with(binding) {
            sectionHeaderText.setStringOrHide(model.sectionHeader)
            bannerView.bind(
                TrapeziumBannerViewConfig(
                    titleText = model.bannerTitle,
                    descriptionText = model.bannerDescription,
                    image = R.drawable.select_your_room
                )
            )
            // The listener must be a SybeNoViewHolder.SybeNoListener, or the cast fails when the
            // banner is tapped. The debounce interval is passed as an integer resource ID.
            bannerView.setDebouncedClickListener(R.integer.delay_1000_millis) {
                (listener as SybeNoViewHolder.SybeNoListener).onUrlClicked(model.bannerUrl)
            }
        }
    }

    /**
     * Indexes both the header and banner content descriptions by the holder position.
     */
    override fun bindPosition(position: Int) {
        with (binding) {
            sectionHeaderText.setContentDescriptionIndexed(R.string.select_your_room_section_header, position)
            bannerView.setContentDescriptionIndexed(R.string.select_your_room_banner, position)
        }
    }
}
