/*
 * Renders the string passed as title through FooterDescription with the given modifier. The text
 * is fixed when the instance is built.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TitleSectionWrapper(
    private val modifier: Modifier,
    private val title: String
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        FooterDescription(
            modifier = modifier,
            text = title
        )
    }
}
