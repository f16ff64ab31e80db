/*
 * Captures title, subtitle and changedFlags so invoking it inside composition renders a CostsRow
 * with exactly those values.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.runtime.Composable

internal class ExcursionTitleComposable(
    private val title: String,
    private val changedFlags: Int,
    private val subtitle: String
) {
    @Composable
    operator fun invoke() {
        CostsRow(title, changedFlags, subtitle)
    }
}
