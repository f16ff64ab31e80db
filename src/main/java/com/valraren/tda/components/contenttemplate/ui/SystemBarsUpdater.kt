package com.valraren.tda.components.contenttemplate.ui

import com.brightcove.player.edge.r_2
import com.google.accompanist.systemuicontroller.b_2

// Applies the captured bar color and icon darkness, leaving the remaining option at its default.
private class SystemBarsUpdater(
    private val systemUiController: b_2,
    private val color: Long,
    private val darkIcons: Boolean
) : () -> Unit {
    /**
     * Each call applies the same captured color and icon setting again to the controller.
     */
    override fun invoke() {
        r_2.G(systemUiController, color, darkIcons, null, 4, null)
    }
}
