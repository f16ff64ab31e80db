package com.valraren.tda.ui.collapsedtoolbar

class ToolbarStateProvider(
    private val heightRange: ClosedFloatingPointRange<Float>
) : () -> ToolbarStateImpl {
    /**
     * Each call builds a new ToolbarStateImpl over heightRange, in whole pixels, passing 0F.
     */
    override fun invoke(): ToolbarStateImpl {
        return ToolbarStateImpl(heightRange.start.toInt()..heightRange.endInclusive.toInt(), 0F)
    }
}
