/*
 * Declares a singleton object with no members.
 */
package vq

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object SearchResultsDefaults {
}
