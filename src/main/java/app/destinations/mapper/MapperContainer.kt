/*
 * Exposes its DestinationTabContentMapper through a getter that returns that same instance on
 * every read.
 */
package app.destinations.mapper

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class MapperContainer(
    private val mapper: DestinationTabContentMapper
) {
    val destinationTabContentMapper
        get() =  mapper
}
