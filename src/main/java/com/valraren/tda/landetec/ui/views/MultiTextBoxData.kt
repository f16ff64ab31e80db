/*
 * Data class pairing a required title with a nullable default value, compared by value.
 */
package com.valraren.tda.landetec.ui.views

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MultiTextBoxData(
    val title: String,
    val defaultValue: String?,
)
