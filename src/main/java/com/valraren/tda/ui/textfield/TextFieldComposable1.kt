/*
 * Shows an editable, full-width styled text field labelled Name, whose text lives in local
 * remembered state that is updated on every edit.
 */
package com.valraren.tda.ui.textfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

internal object TextFieldComposable1 {
    internal val content = @Composable {
        // The text starts empty and is kept across recompositions.
        var name by remember { mutableStateOf("") }
        val modifier = Modifier.fillMaxWidth()
        // enabled = true is the only thing that sets this sample apart from the disabled ones.
        TuiStyledTextField(
            value = name,
            label = "Name",
            onValueChange = { newText -> name = newText },
            modifier = modifier,
            enabled = true
        )
    }
}
