/*
 * Shows ContentDialog for the given items. A null title becomes an empty string, and a null
 * onChanged becomes a callback that does nothing.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composable

internal class GuardianSelectionContent(
    private val items: List<String>,
    private val title: String?,
    private val stringResolver: (Int) -> String,
    private val onChanged: ((String) -> Unit)?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ContentDialog(
            items,
            title.orEmpty(),
            stringResolver,
            onChanged ?: {}
        )
    }
}
