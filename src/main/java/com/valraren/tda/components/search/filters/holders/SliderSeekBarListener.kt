package com.valraren.tda.components.search.filters.holders

import android.widget.SeekBar
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.models.SliderModel
import com.valraren.tda.components.search.filters.utils.SliderValueCalculator
import searchfilters.SearchFilterViewHolder

/**
 * This keeps the model and holder in step during a drag. The filter holder is notified only when
 * the touch is released.
 */
class SliderSeekBarListener(
    private val listener: BaseViewHolder.Listener,
    private val model: SliderModel,
    private val holder: SliderFilterViewHolder
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        /* VALUE */
        if (fromUser) {
            // Only user drags change the value; the progress assigned in onBind is ignored.
            holder.sliderValue =
                SliderValueCalculator.calculateSliderValue(model, seekBar.max, progress)

            model.sliderSelectedValue = holder.sliderValue

            // The label refreshes on every move, and fromUser is recomputed against the restricted
            // bound.
            holder.updateValueLabel(model)

            /* Check is from user gesture or not  */
            model.isFromUser = holder.isAtLimit(model, holder.sliderValue)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    // we don't want to spam bindings here for every progress move the user makes whilst scrubbing the slider
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        (listener as SearchFilterViewHolder).bindSlider(model)
    }
}
