/*
 * Holds four composable lambdas, one each for an error state, a boolean, a screen and a surface,
 * and hands them out through getters. Each starts as an empty body that draws nothing, and nothing
 * in this object assigns them again.
 */
package com.valraren.tda.landetec.base.state

import androidx.compose.runtime.Composable
import com.valraren.tda.landetec.base.state.error.ErrorState

object UiStateComposables {

    private var errorStateLambda: @Composable ((ErrorState) -> Unit) = { }

    private var booleanStateLambda: @Composable ((Boolean) -> Unit) = { }

    private var screenLambda: @Composable () -> Unit = {}

    private var surfaceLambda: @Composable () -> Unit = {}

    fun getErrorStateLambda(): @Composable (ErrorState) -> Unit = errorStateLambda

    fun getBooleanStateLambda(): @Composable (Boolean) -> Unit = booleanStateLambda

    fun getScreenLambda(): @Composable () -> Unit = screenLambda

    fun getSurfaceLambda(): @Composable () -> Unit = surfaceLambda
}
