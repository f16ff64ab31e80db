/*
 * Composable that, when invoked, shows the captured text through HeaderDescription using the
 * captured modifier.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class RalraTixTextLambda(
    private val modifier: Modifier,
    private val text: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HeaderDescription(modifier, text)
    }
}
