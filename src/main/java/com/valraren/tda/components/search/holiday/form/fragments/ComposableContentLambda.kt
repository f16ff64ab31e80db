/*
 * Draws the fragment's merchandising content inside TuiTheme, so that screen takes the theme's
 * styling.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import androidx.compose.runtime.Composable

import com.valraren.tda.ui.theme.TuiTheme

internal class ComposableContentLambda(private val fragment: ZendeRaFormFragment) {

    @Composable
    fun Content() {
        TuiTheme {
            MerchandisingContentLambda(fragment).Content()
        }
    }
}
