package com.valraren.tda.ui.collapsedtoolbar

import androidx.compose.runtime.Stable

/**
 * State of a collapsing toolbar driven by the nested scroll of a list. All values are pixels.
 */
@Stable
interface ToolbarState {
    /** How far the toolbar is moved up beyond its current height; 0 while it only shrinks. */
    val offset: Float

    /** Current height, between the collapsed and the expanded height. */
    val height: Float

    /** 1 while fully expanded, 0 once collapsed. */
    val progress: Float

    /** Scroll distance the toolbar absorbs: expanded height minus collapsed height. */
    val maxOffset: Float

    /** Scroll distance taken by the toolbar so far, kept within 0..maxOffset. */
    var scrollOffset: Float

    /** Records whether the list shows its first item at zero offset. */
    fun updateAtTop(atTop: Boolean)
}
