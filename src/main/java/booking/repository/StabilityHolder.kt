/*
 * Declares an empty class that carries only the Compose stability annotation.
 */
package booking.repository

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class StabilityHolder
