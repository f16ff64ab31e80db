/*
 * Shows a full-width Name field in its disabled state, wired to local state in the same way as the
 * editable sample.
 */
package com.valraren.tda.ui.textfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

internal object TextFieldComposable2 {
    internal val content = @Composable {
        // The change handler still writes back here, so this state remains the only source of the
        // field's text.
        var name by remember { mutableStateOf("") }
        val modifier = Modifier.fillMaxWidth()
        TuiStyledTextField(
            value = name,
            label = "Name",
            onValueChange = { newText -> name = newText },
            modifier = modifier,
            enabled = false
        )
    }
}
