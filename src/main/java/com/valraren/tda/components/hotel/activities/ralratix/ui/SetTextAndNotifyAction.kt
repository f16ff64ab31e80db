/*
 * Returns an action that writes the given text into state first, then passes it to onChange.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.MutableState

internal fun SetTextAndNotifyAction(
    state: MutableState<String>,
    value: String,
    onChange: (String) -> Unit
): () -> Unit =
    { state.value = value; onChange(value.toString()) }
