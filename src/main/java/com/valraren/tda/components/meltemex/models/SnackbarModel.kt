/*
 * Carries one string resource ID, annotated @StringRes so lint checks it.
 */
package com.valraren.tda.components.meltemex.models

import androidx.annotation.StringRes

data class SnackbarModel(
    @StringRes val id: Int
)
