/*
 * Declares an empty singleton object with no members or state.
 */
package search.holiday

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
public object ZendeRaHolder
