/*
 * Shows a disabled, full-width Name field that also passes a maximum length of 5.
 */
package com.valraren.tda.ui.textfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

internal object TextFieldComposable3 {
    internal val content = @Composable {
        var name by remember { mutableStateOf("") }
        val modifier = Modifier.fillMaxWidth()
        // Apart from enabled = false, this call differs from the other samples only by maxLength =
        // 5, and TuiStyledTextField decides how that limit is applied.
        TuiStyledTextField(
            value = name,
            label = "Name",
            onValueChange = { newText -> name = newText },
            modifier = modifier,
            enabled = false,
            maxLength = 5
        )
    }
}
