/*
 * Exposes the module-internal search icon and search field samples as public composable lambdas.
 */
package com.valraren.tda.ui.textfield

import androidx.compose.runtime.Composable

object SearchTextFieldComposables {
    val searchIconLambda: @Composable () -> Unit = SearchIconComposable.content
    val searchFieldLambda: @Composable () -> Unit = SearchFieldComposable.content
}
