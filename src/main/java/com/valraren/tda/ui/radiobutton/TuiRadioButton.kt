/*
 * Wraps the Material RadioButton with minimum touch target padding switched off; the file-level
 * opt-in is required because that composition local is experimental.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.valraren.tda.ui.radiobutton

import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

@Composable
fun TuiRadioButton(modifier: Modifier, selected: Boolean, onClick: () -> Unit) {
    // Scoped to this block, so only this button loses the enforced padding.
    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
        RadioButton(
            selected = selected,
            onClick = onClick,
            modifier = modifier
        )
    }

}
