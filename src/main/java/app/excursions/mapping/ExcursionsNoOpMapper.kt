/*
 * Implements ExcursionMapping with no state and no overridden members.
 */
package app.excursions.mapping

import com.valraren.tda.components.excursions.mappers.ExcursionMapping

class ExcursionsNoOpMapper : ExcursionMapping
