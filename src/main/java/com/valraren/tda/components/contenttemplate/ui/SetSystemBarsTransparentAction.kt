package com.valraren.tda.components.contenttemplate.ui

import androidx.compose.ui.graphics.Color
import com.brightcove.player.edge.r_2
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * The icon choice is fixed at construction, so every call applies the same dark-icon setting.
 */
internal class SetSystemBarsTransparentAction(
    private val systemUiController: SystemUiController,
    private val useDarkIcons: Boolean
) : () -> Unit {

    override fun invoke() {
        // Transparent bars; the colour transform keeps its default (mask 4)
        r_2.G(
            systemUiController,
            Color.Transparent.value.toLong(),
            useDarkIcons,
            null,
            4,
            null
        )
    }
}
