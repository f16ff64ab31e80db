/*
 * Makes the status bar transparent through the accompanist SystemUiController. Whether dark icons
 * are requested depends on the useDarkIcons flag, which is fixed at construction.
 */
package com.valraren.tda.components.contenttemplate.ui

import androidx.compose.ui.graphics.Color

import com.google.accompanist.systemuicontroller.SystemUiController

internal class SetSystemBarsTransparentAction(
    private val systemUiController: SystemUiController,
    private val useDarkIcons: Boolean
) : () -> Unit {

    override fun invoke() {
        // Transparent bars; the colour transform keeps its default (mask 4)
        systemUiController.setStatusBarColor(
            Color.Transparent,
            useDarkIcons,
        )
    }
}
