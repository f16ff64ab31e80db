/*
 * Hands out, unchanged and through one property, the MapperContainer it was built with.
 */
package app.destinations.mapper

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class MapperFactory(private val mapper: MapperContainer) {

    val mapperContainer: MapperContainer
        get() = mapper
}
