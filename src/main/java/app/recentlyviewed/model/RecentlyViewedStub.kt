/*
 * Declares an empty class with no fields or behaviour.
 */
package app.recentlyviewed.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class RecentlyViewedStub
