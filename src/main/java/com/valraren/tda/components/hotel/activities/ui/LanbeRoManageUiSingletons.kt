/*
 * Holds one shared composable lambda that draws nothing.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.runtime.Composable

internal object LanbeRoManageUiSingletons {
    val lambda1: (@Composable (() -> Unit)) = { }
}
