/*
 * Holds fixed composable values: five that draw nothing and one that shows GenericUpsErrorScreen
 * with fixed sample text and labels.
 */
package com.valraren.tda.ui.errors

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ErrorComposables {

    /**
     * Each of these five lambdas has an empty body, so invoking one emits no UI; being object
     * properties, each is created once and shared.
     */
    internal val composableLambda1: @Composable () -> Unit = {}
    internal val composableLambda2: @Composable () -> Unit = {}
    internal val composableLambda3: @Composable () -> Unit = {}
    internal val composableLambda4: @Composable () -> Unit = {}
    internal val composableLambda5: @Composable () -> Unit = {}

    // Sample error screen with a no-op retry action; remaining parameters use their defaults
    internal val errorScreenContent: @Composable () -> Unit = {
        GenericUpsErrorScreen(
            Modifier,"Oops! Something went wrong !",
            "Unfortunately we cannot process your details at this time",
            "retry"
        ) {}
    }
}
