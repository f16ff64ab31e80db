/*
 * Joins destination names into one comma-separated string and holds a lazily resolved date
 * service.
 */
package com.valraren.tda.components.guides.utils

import com.valraren.network.models.response.booking.destination.DestinationInfoResponse
import com.valraren.utils.date.DateServiceLocator

object DestinationNamesFormatter {

    /**
     * The date service is fetched on the first read of value, not when the object is created.
     */
    val currentDate = lazy {
        DateServiceLocator.getDateService()
    }

    fun joinNames(list: List<DestinationInfoResponse>?): String {
        // Null names are skipped, and a null list gives an empty string; names "A", null, "B"
        // become "A, B".
        return list?.mapNotNull { it.name }?.joinToString(", ") ?: ""
    }
}
