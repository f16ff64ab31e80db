/*
 * Empty class whose only content is a Compose stability annotation.
 */
package com.valraren.tda.components.preferences

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class StabilityHolder
