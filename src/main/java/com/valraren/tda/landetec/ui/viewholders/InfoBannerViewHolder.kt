/*
 * Fills a refund-confirmation layout from an info banner model: title, subtitle, action text,
 * refund text, an optional icon and optional root margins. onBind calls refreshPosition before
 * filling the views. bindPosition gives each of the five views a content description indexed by
 * the adapter position.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applyMargins
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewmodels.InfoBannerUiModel
import app.ui.binding3.RefundConfirmationBinding

internal class InfoBannerViewHolder(view: View) : BaseViewHolder<InfoBannerUiModel>(view) {

    private val binding: RefundConfirmationBinding = RefundConfirmationBinding.bind(view)

    override fun onBind(item: InfoBannerUiModel, listener: Listener) {
        with(binding) {
            refreshPosition()
            title.setStringOrHide(item.title)
            subTitle.setStringOrHide(item.subTitle)
            viewMore.setStringOrHide(item.actionText)
            // A new InfoBannerClickAction is built on every bind and carries the listener and the
            // item bound this time; the delay is passed as an integer resource id.
            viewMore.setDebouncedClickListener(R.integer.delay_1000_millis, InfoBannerClickAction(listener, item))
            refund.setStringOrHide(item.confirmationRefund)
            // -1 marks a banner without an icon resource
            item.iconRes?.takeIf { it != -1 }?.let { icon.setImageResource(it) }
            // Visibility requires iconRes to be non-null and not -1, so a banner without an icon
            // hides the image.
            icon.setErrorVisibility(item.iconRes != null && item.iconRes != -1)
            // A null margins value leaves the root's current margins, including any applied by an
            // earlier bind, unchanged.
            item.margins?.let { binding.root.applyMargins(it) }
        }
    }

    /**
     * Each view gets its own label string paired with the position, so rows at different positions
     * get different descriptions.
     */
    override fun bindPosition(position: Int) {
        binding.apply {
            title.setContentDescriptionIndexed(R.string.info_banner_title, position)
            subTitle.setContentDescriptionIndexed(R.string.info_banner_sub_title, position)
            viewMore.setContentDescriptionIndexed(R.string.info_banner_view_more, position)
            refund.setContentDescriptionIndexed(R.string.info_banner_confirmation_refund, position)
            icon.setContentDescriptionIndexed(R.string.info_banner_icon, position)
        }
    }
}
