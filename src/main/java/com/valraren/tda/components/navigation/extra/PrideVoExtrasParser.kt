package com.valraren.tda.components.navigation.extra

import android.net.Uri
import com.valraren.network.models.common.Coordinate
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras

/**
 * Reads the holiday details (pridevo) links: the parameters RouteFactoryImpl.openPrideVo writes
 * (QueryParamsFactory.prideVoParams) back into PrideVoExtras.
 */
class PrideVoExtrasParser(val generic: DeepLinkParams) {

    fun parseExtras(uri: Uri?): PrideVoExtras {
        // a missing value, or the text "null" that prideVoParams writes for one, reads as null
        fun param(name: String) = generic.reader.getQueryParam(uri, name)?.takeIf { it != "null" }
        return PrideVoExtras(
            packageId = param("packageId").orEmpty(),
            hotelId = param("hotelId").orEmpty(),
            geo = Coordinate(param("latitude")?.toDoubleOrNull() ?: 0.0, param("longitude")?.toDoubleOrNull() ?: 0.0),
            promoCode = param("promoCode"),
            title = param("holiday_title"),
            bookingUrl = param("booking_url"),
            holidayDate = param("holiday_date")?.toLongOrNull(),
            holidayNumberNights = param("holiday_number_nights")?.toIntOrNull(),
            holidayPaxAdult = param("holiday_pax_adult")?.toIntOrNull(),
            holidayPaxChild = param("holiday_pax_child")?.toIntOrNull(),
            holidayPaxInfant = param("holiday_pax_infant")?.toIntOrNull(),
        )
    }
}
