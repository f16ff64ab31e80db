/*
 * Draws the standard magnifier search icon at a fixed 20 dp size, tinted from the app theme, for
 * use as a leading icon in search fields.
 */
package com.valraren.tda.ui.textfield

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.theme.TuiThemeAccessors

internal object SearchIconComposable {
    internal val content = @Composable {
        // The tint uses the theme's icon colour rather than a fixed colour.
        val iconTint = TuiThemeAccessors.colors.icon
        // The content description gives accessibility services a label to read aloud.
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = "Search icon",
            modifier = Modifier.size(20.dp),
            tint = iconTint
        )
    }
}
