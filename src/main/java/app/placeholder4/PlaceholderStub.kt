/*
 * Declares an empty class with no members, state or behaviour.
 */
package app.placeholder4

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
public class PlaceholderStub
