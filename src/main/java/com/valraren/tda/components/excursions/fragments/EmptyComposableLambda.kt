/*
 * Composable that emits no UI. emptyLambda in ExcursionConfigurationSingletons wraps it.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.runtime.Composable

internal class EmptyComposableLambda {
    @Composable
    operator fun invoke() {
        /* empty */
    }
}
