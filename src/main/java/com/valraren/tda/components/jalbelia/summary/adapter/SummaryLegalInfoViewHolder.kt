/*
 * Binds the legal info row: a description, an optional terms link and a row of images loaded from
 * URLs. Taps on the terms text or on a linked image reach onUrlClicked only when the listener is a
 * PricingDetailLinkListener. The image container is rebuilt on every bind. Whether any image was
 * added is passed to its setErrorVisibility.
 */
package com.valraren.tda.components.jalbelia.summary.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import app.image.loader.ImageRequestBuilder
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.jalbelia.summary.uimodels.SummaryCollapsibleLegalInfoUIModel
import app.ui.binding3.TitleFooterBinding

class SummaryLegalInfoViewHolder(view: View) : BaseViewHolder<SummaryCollapsibleLegalInfoUIModel>(view) {

    private val binding = TitleFooterBinding.bind(view)
    private val smallPadding by lazy {
        view.context.resources.getDimension(R.dimen.dimen_8).toInt()
    }

    private val imageHeight by lazy {
        view.context.resources.getDimension(R.dimen.dimen_64).toInt()
    }

    override fun onBind(item: SummaryCollapsibleLegalInfoUIModel, listener: Listener) {
        refreshPosition()
        binding.titleText.text = item.description
        // The terms link needs both a title and a URL. If either is empty the footer is hidden, so
        // a recycled row does not show the previous item's link.
        if (item.termsTitle.isNotEmpty() && item.termsUrl.isNotEmpty()) {
            binding.footerText.text = item.termsTitle
            binding.footerText.setDebouncedClickListener(R.integer.delay_1000_millis) {
                // The listener type is checked when the tap happens, so with any other listener
                // the tap does nothing.
                if (listener is PricingDetailLinkListener) {
                    listener.onUrlClicked(item.termsUrl)
                }
            }
            binding.footerText.show()
        } else {
            binding.footerText.hide()
        }
        // The container is cleared before images are added, so rebinding does not duplicate
        // them or keep an earlier item's images.
        binding.contentContainer.removeAllViews()
        if (item.images.isNotEmpty()) {
            for (image in item.images) {
                // Each pair holds an image URL and a link URL. Entries with an empty image URL are
                // skipped. An empty link URL gets a null listener, so tapping that image does
                // nothing.
                if (image.first.isNotEmpty()) {
                    binding.contentContainer.addPopupImage(
                        image.first,
                        image.second,
                        if (image.second.isNotEmpty()) listener as? PricingDetailLinkListener else null
                    )
                }
            }
        }
        // Example: two pairs, one with an empty image URL, leave one child and pass true.
        binding.contentContainer.setErrorVisibility(binding.contentContainer.childCount > 0)
    }

    private fun LinearLayoutCompat.addPopupImage(imageUrl: String, linkUrl: String, listener: PricingDetailLinkListener?) {
        val imageView = ImageView(itemView.context)
        // Images are built in code, so each one gets a generated unique id.
        imageView.id = View.generateViewId()
        imageView.setPadding(0, smallPadding, smallPadding, smallPadding)
        // Height is fixed at dimen_64 with wrap-content width and weight 1. The padding leaves the
        // left edge at 0 and puts smallPadding on the other three sides.
        imageView.layoutParams =
            LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, imageHeight, 1f)
        // The click listener is set even when listener is null, and the safe call then ignores the
        // tap.
        imageView.setOnClickListener {
            listener?.onUrlClicked(linkUrl)
        }
        ImageRequestBuilder(itemView.context).apply {
            setUrl(imageUrl)
            this.imageView = imageView
        }.load()
        this.addView(imageView)
    }

    /**
     * These descriptions are fixed strings, and unlike the other holders, the position is not
     * used.
     */
    override fun bindPosition(position: Int) {
        binding.titleText.setContentDescriptionRes(R.string.holiday_configuration_summary_legal_info_description)
        binding.footerText.setContentDescriptionRes(R.string.holiday_configuration_summary_legal_info_terms)
        binding.contentContainer.setContentDescriptionRes(R.string.holiday_configuration_summary_legal_info_images)
    }
}
