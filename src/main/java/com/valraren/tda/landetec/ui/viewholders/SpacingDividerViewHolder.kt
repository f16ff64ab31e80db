/*
 * Turns the item view into a divider whose colour and height come from the resource ids in the
 * model, applied on every bind.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding3.ViewPairBinding
import com.valraren.tda.landetec.ui.viewmodels.SpacingDividerUIModel

class SpacingDividerViewHolder(inflated: View) : BaseViewHolder<SpacingDividerUIModel>(inflated) {

    /**
     * The root fills both slots, so viewDelimiter is the item view itself.
     */
    private val binding: ViewPairBinding = ViewPairBinding(inflated, inflated)

    override fun onBind(
        item: SpacingDividerUIModel,
        listener: Listener
    ) {
        refreshPosition()
        binding.viewDelimiter.setBackgroundColor(
            ContextCompat.getColor(itemView.context, item.colorRes)
        )
        with(binding.viewDelimiter) {
            // The dimension is truncated to whole pixels. Because the existing layout params are
            // changed in place, requestLayout is needed for the new height to take effect.
            layoutParams.height = with(itemView.context.resources) {
                getDimension(item.dimenRes).toInt()
            }
            requestLayout()
        }
    }

}
