/*
 * Describes one sorting choice by its id and display name, and flags whether it is selected.
 */
package com.valraren.tda.components.search.results.list.models.ui

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SortingOptionUiModel(val id:String, val name:String, val isSelected:Boolean)
