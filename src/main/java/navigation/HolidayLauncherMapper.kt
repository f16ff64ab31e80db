/*
 * Chooses how a selected holiday opens: without a package id it opens the booking URL in a web
 * view, otherwise a native screen gets PrideVoExtras built from the holiday and the chosen
 * passengers.
 */
package navigation

import com.valraren.database.models.search.holiday.results.Holiday
import com.valraren.network.models.common.Coordinate
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.tda.core.routes.ScreenLauncher
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import convert.orZero

class HolidayLauncherMapper(
    private val dateUtils: DateUtils,
) {

    fun createLauncher(
        holiday: Holiday,
        paxPassengers: List<PaxPassengerModel>?,
    ): ScreenLauncher {
        // Both a null and an empty packageId select the web view; a null bookingUrl then becomes
        // an empty URL.
        return if (holiday.packageId.isNullOrEmpty()) {
            ScreenLauncher.WebView(url = holiday.bookingUrl.orEmpty())
        } else {
            ScreenLauncher.Native(
                buildPrideVoExtras(
                    holiday = holiday,
                    paxPassengers = paxPassengers
                )
            )
        }
    }

    private fun buildPrideVoExtras(
        holiday: Holiday,
        paxPassengers: List<PaxPassengerModel>?,
    ): PrideVoExtras {
        return PrideVoExtras(
            packageId = holiday.packageId.orEmpty(),
            hotelId = holiday.productCode.orEmpty(),
            geo = holiday.accommodation?.geo?.let {
                Coordinate(
                    it.latitude,
                    it.longitude
                )
            } ?: Coordinate.EMPTY,
            title = holiday.productName,
            bookingUrl = holiday.bookingUrl,
            holidayDate = dateUtils
                .parseDateOrNull(holiday.itinerary?.departureDate, TuiDateFormat.FORMAT_DATE)
                ?.time.orZero(),
            holidayNumberNights = holiday.durationInNights.orZero(),
            holidayPaxAdult = paxPassengers?.count { it.type == PaxPassengerModel.Type.ADULT }.orZero(),
            holidayPaxChild = paxPassengers?.count { it.type == PaxPassengerModel.Type.CHILD }.orZero(),
            holidayPaxInfant = paxPassengers?.count { it.type == PaxPassengerModel.Type.INFANT }.orZero()
        )
    }
}
