/*
 * Empty class that carries only the Compose stability annotation.
 */
package app.marker7

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class StabilityMarker
