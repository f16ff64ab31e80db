/*
 * Provides a self-contained search field sample that owns its query text and writes every edit
 * back into it, so the field always shows the latest typed value.
 */
package com.valraren.tda.ui.textfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SearchFieldComposable {
    internal val content = @Composable {
        // The query starts empty and survives recompositions, but it is dropped whenever this
        // content leaves composition.
        var text by remember { mutableStateOf("") }
        val modifier = Modifier.fillMaxWidth().padding(16.dp)
        // The hint reads "Name", and each new text from onUpdateQuery replaces the stored query.
        TuiSearchTextField(
            modifier = modifier,
            visible = true,
            value = text,
            searchHint = "Name",
            onUpdateQuery = { newText -> text = newText }
        )
    }
}
