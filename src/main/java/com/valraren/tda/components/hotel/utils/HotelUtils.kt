/*
 * Shared hotel helpers: a date service and an image mapper obtained lazily, a case-insensitive
 * mapping from tab type names to HotelTabUiModel indices, and joining of passenger names.
 */
package com.valraren.tda.components.hotel.utils

import com.valraren.network.models.response.booking.garda.bookingproduct.Passenger
import com.valraren.tda.components.hotel.uimodels.other.HotelTabUiModel.Companion.FACILITIES
import com.valraren.tda.components.hotel.uimodels.other.HotelTabUiModel.Companion.LOCATION
import com.valraren.tda.components.hotel.uimodels.other.HotelTabUiModel.Companion.OVERVIEW
import com.valraren.tda.components.hotel.uimodels.other.HotelTabUiModel.Companion.ROOMS
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.utils.date.DateServiceLocator

object HotelUtils {
    /**
     * DateServiceLocator is only called when dateProvider.value is first read, and that result is
     * reused afterwards.
     */
    val dateProvider = lazy { DateServiceLocator.getDateService() }

    val imageMapperProvider: Lazy<ImageDtoMapper> = lazy { ImageDtoMapper }

    /** Returns the tab index for the given tab type, or -1 when the type is unknown. */
    fun tabIndexOf(type: String): Int = when {
        type.equals("OVERVIEW", ignoreCase = true) -> OVERVIEW
        type.equals("ROOMS", ignoreCase = true) -> ROOMS
        type.equals("FACILITIES", ignoreCase = true) -> FACILITIES
        type.equals("LOCATION", ignoreCase = true) -> LOCATION
        else -> -1
    }

    fun joinPassengerNames(list: List<Passenger>): String {
        // A passenger with a null fullName adds an empty entry, so [Ann, null] gives "Ann, ". An
        // empty list gives "".
        return list.joinToString(", ") { it.fullName ?:""}
    }
}
