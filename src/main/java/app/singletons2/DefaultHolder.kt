/*
 * Empty singleton object with no members, marked with the Compose stability annotation.
 */
package app.singletons2

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object DefaultHolder
