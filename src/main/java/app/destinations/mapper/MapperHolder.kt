/*
 * Exposes the EmptyMapper passed to its constructor through a read-only property.
 */
package app.destinations.mapper

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class MapperHolder(
    private val mapper: EmptyMapper
) {

    val emptyMapper: EmptyMapper
        get() = mapper
}
