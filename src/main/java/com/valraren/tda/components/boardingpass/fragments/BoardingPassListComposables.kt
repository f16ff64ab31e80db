/*
 * Holds one composable lambda instance built around BoardingPassListComposableLambda, created
 * under the same key its trace events use.
 */
package com.valraren.tda.components.boardingpass.fragments

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object BoardingPassListComposables {
    @JvmField
    var boardingPassLambda: ComposableLambda = composableLambdaInstance(
        -1210672969,
        false,
        BoardingPassListComposableLambda,
    )
}
