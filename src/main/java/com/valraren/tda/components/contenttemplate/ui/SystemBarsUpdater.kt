package com.valraren.tda.components.contenttemplate.ui


import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

// Applies the captured bar color and icon darkness, leaving the remaining option at its default.
private class SystemBarsUpdater(
    private val systemUiController: SystemUiController,
    private val color: Long,
    private val darkIcons: Boolean
) : () -> Unit {
    /**
     * Each call applies the same captured color and icon setting again to the controller.
     */
    override fun invoke() {
        systemUiController.setStatusBarColor(Color(color.toULong()), darkIcons)
    }
}
