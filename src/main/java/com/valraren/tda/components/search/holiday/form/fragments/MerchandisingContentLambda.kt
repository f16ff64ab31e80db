/*
 * Shows ZendeRaMerchandisingScreen with 16 dp of top padding, driven by the fragment's
 * merchandisingViewModel. ComposableContentLambda calls it inside TuiTheme.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valraren.tda.components.search.merchandising.ui.ZendeRaMerchandisingScreen

internal class MerchandisingContentLambda(private val fragment: ZendeRaFormFragment) {

    @Composable
    fun Content() {
        // merchandisingViewModel is read from the fragment on each composition, not captured at
        // construction.
        ZendeRaMerchandisingScreen(Modifier.padding(top = 16.dp), fragment.merchandisingViewModel)
    }
}
