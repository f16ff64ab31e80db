/*
 * Publishes the three internal text field samples as public composable lambdas, in this order:
 * editable, disabled, and disabled with a length limit.
 */
package com.valraren.tda.ui.textfield

import androidx.compose.runtime.Composable

object TextFieldComposables {
    val textFieldLambda1: @Composable () -> Unit = TextFieldComposable1.content
    val textFieldLambda2: @Composable () -> Unit = TextFieldComposable2.content
    val textFieldLambda3: @Composable () -> Unit = TextFieldComposable3.content
}
