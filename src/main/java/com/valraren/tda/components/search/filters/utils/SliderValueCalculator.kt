package com.valraren.tda.components.search.filters.utils

import com.valraren.tda.components.search.filters.models.SliderModel

/**
 * Utility object for slider value calculations
 */
internal object SliderValueCalculator {

    /**
     * Calculates the current slider value based on progress, rounded to two decimals
     */
    fun calculateSliderValue(
        model: SliderModel,
        maxProgress: Int,
        progress: Int
    ): Float {
        // Example: with min 1, max 2 and progress 1 of 3, this gives 1.3333…, which rounds to
        // 1.33. If maxProgress is 0, the ratio is not finite.
        val progressRatio = progress.toFloat() / maxProgress
        val rangeSize = model.sliderMaxValue - model.sliderMinValue
        return Math.round((model.sliderMinValue + (progressRatio * rangeSize)) * 100.0f) / 100.0f
    }

}
