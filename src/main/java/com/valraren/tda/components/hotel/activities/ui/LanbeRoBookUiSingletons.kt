/*
 * Holds a single shared composable that shows a string as full-width body text. The text uses the
 * theme's primary text colour.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.ui.theme.TuiTheme
import theme.TextStyles

internal object LanbeRoBookUiSingletons {
    /**
     * Because it is stored in an object, every caller reuses the same lambda instance.
     */
    val lambda1: (@Composable (String) -> Unit) = { text ->
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = text,
            style = TextStyles.body,
            color = TuiTheme.colors.textPrimary,
        )
    }
}
