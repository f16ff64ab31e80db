/*
 * Holds a GenericContentWithTextArrayDBMapper as a public read-only property, so that it can be
 * passed as one object.
 */
package app.destinations.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.data.models.generic.mappers.GenericContentWithTextArrayDBMapper

@StabilityInferred(parameters = 0)
class GenericContentWithTextArrayMapperHolder(
    val genericContentWithTextArrayDBMapper: GenericContentWithTextArrayDBMapper
)
