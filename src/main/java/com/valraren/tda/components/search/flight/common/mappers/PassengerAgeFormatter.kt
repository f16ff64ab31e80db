/*
 * Joins the ages of the passengers of one type into a comma-separated string, keeping list order.
 * It returns an empty string when no passenger matches.
 */
package com.valraren.tda.components.search.flight.common.mappers

import com.valraren.tda.components.search.pax.model.PaxPassengerModel

internal object PassengerAgeFormatter {
    fun formatAges(list: List<PaxPassengerModel>, type: PaxPassengerModel.Type): String {
        return list
            .filter { it.type == type }
            .map { it.age }
            .joinToString(",")
    }
}
