/*
 * Holds an IncludedTypeMapper and a CountryInfoHolder together as two read-only properties.
 */
package app.bookings

import app.country2.CountryInfoHolder
import com.valraren.tda.components.excursions.mappers.IncludedTypeMapper

class ExcursionDependencies(
    val excursionMapper: IncludedTypeMapper,
    val dataSource: CountryInfoHolder,
)
