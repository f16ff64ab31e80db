/*
 * Declares a class with no members, state or behaviour of its own.
 */
package com.valraren.tda.components.excursions.mappers

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ExcursionMappersHolder
