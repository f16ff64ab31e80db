/*
 * Declares a class with no members, state or behaviour.
 */
package app.destinations.mapper

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class EmptyMapper
