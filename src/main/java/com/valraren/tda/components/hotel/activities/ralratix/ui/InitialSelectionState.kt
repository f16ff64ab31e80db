/*
 * Produces a factory for selection state seeded with the initial value, or null if items lack that
 * value.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal fun InitialSelectionState(
    items: List<String>,
    selectedItemInitialValue: String
): () -> MutableState<String?> =
    { mutableStateOf(items.find { it == selectedItemInitialValue }) }
