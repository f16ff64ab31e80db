/*
 * Shows a transfer disclaimer's text as start-aligned body text in the theme's text colour, adding
 * the theme's top spacing above it on top of whatever the caller's modifier already sets.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.valraren.tda.components.transfer.models.TransferDisclaimer
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.TuiTypeBodyOne

@Composable
fun TransferDisclaimer(
    modifier: Modifier,
    disclaimer: TransferDisclaimer
) {
    TuiTypeBodyOne(
        modifier = modifier
            .padding(top = TuiThemeAccessors.dimensions.topSpacing),
        textAlign = TextAlign.Start,
        text = disclaimer.text,
        color = TuiThemeAccessors.colors.textColor
    )
}
