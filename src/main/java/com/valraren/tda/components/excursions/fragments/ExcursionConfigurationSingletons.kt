/*
 * Holds shared composable lambdas. Each one creates a new wrapper instance every time it runs and
 * then calls it. loadingLambda passes its Boolean on to LoadingIndicatorLambda, and the other
 * lambdas take no arguments.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.runtime.Composable

/**
 * Composable singletons for ExcursionConfigurationFragment.
 */
internal object ExcursionConfigurationSingletons {
    val loadingLambda: @Composable (Boolean) -> Unit = { LoadingIndicatorLambda()(it) }
    val emptyLambda: @Composable () -> Unit = { EmptyComposableLambda()() }
    val configItemLambda: @Composable () -> Unit = { ConfigItemPreviewLambda()() }
    val surfaceLambda: @Composable () -> Unit = { SurfacePreviewLambda()() }
}
