/*
 * Shows the pickup tooltip once its anchor view is laid out. It fills in the message, wires the
 * dismiss button, then opens an anchored popup from the tooltip layout and keeps it on the
 * fragment, where TooltipDismissAction later closes it.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.views.AnchoredPopupHelper
import com.valraren.tda.databinding.ExcursionPickupPointsMapTooltipLayoutBinding

class TooltipLayoutListener(private val fragment: PickupMapFragment) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first means the popup is built on one layout pass only.
        view.removeOnLayoutChangeListener(this)

        val binding: ExcursionPickupPointsMapTooltipLayoutBinding = fragment.tooltipBinding

        Sydalio.setText2(
            binding.tooltipText,
            fragment.stringProvider.getString(R.string.hotel_pickup_tooltip_message)
        )

        // Clicks are debounced by the delay_1000_millis resource; this button hides the tooltip
        // without navigating away.
        binding.tooltipDismissCta.setDebouncedClickListener(
            R.integer.delay_1000_millis,
            MarkTooltipDismissedAction(fragment)
        )

        val sizeProvider = TooltipSizeProvider(fragment)

        val rootProvider = TooltipRootProvider(binding)

        fragment.tooltipPopup = AnchoredPopupHelper.showPopup(
            anchorView = view,
            calculateSize = sizeProvider,
            popupView = rootProvider
        )
    }
}
