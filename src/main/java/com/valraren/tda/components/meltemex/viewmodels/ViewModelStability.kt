/*
 * Empty class that carries only the Compose stability annotation.
 */
package com.valraren.tda.components.meltemex.viewmodels

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ViewModelStability
