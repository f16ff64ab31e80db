/*
 * Declares an empty class with no fields or behaviour.
 */
package placeholder2

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class PlaceholderMarker
