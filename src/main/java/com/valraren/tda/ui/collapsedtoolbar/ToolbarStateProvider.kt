package com.valraren.tda.ui.collapsedtoolbar

class ToolbarStateProvider(
    private val heightRange: ClosedFloatingPointRange<Float>
) : () -> CollapsingToolbarState {
    /**
     * Each call builds a new CollapsingToolbarState over heightRange, passing 0F.
     */
    override fun invoke(): CollapsingToolbarState {
        return CollapsingToolbarState(heightRange, 0F)
    }
}
