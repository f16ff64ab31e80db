/*
 * Declares an empty class with no members or behavior.
 */
package com.valraren.tda.landetec.utils

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class UtilsMarker
