/*
 * Builds a CountdownWidgetModel from a possibly null Booking. It fills in the destination, package
 * type and travel start date, plus a state taken from the raw status code and today's forecast
 * from the first weather entry. A null booking still yields a model, in state Cancelled.
 */
package countdown.widget

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.account.mapper.PackageTypeMapper
import com.valraren.tda.data.models.booking.BookingType
import com.valraren.tda.data.utils.BookingInfoHelper
import com.valraren.tda.data.utils.DestinationNameResolver
import app.countdown.BookingState
import app.countdown.CountdownWidgetModel
import app.countdown.WeatherModel
import app.weather2.ForecastSelector

class BookingCountdownMapper(private val dateFormatter: DestinationNameResolver, private val bookingDateHelper: BookingInfoHelper) {

    fun mapToDomain(booking: Booking?): CountdownWidgetModel {

        // orEmpty turns a null destination name into an empty string.
        val destination = dateFormatter.getDestinationName(
            BookingType.fromString(booking?.bookingType),
            booking?.destinations
        ).orEmpty()

        val packageType = PackageTypeMapper.toPackageType(
            packageType = booking?.packageType
        )

        val bookingStartDate = bookingDateHelper.getTravelDate(booking)

        // getBookingStatus is only called for a non-null booking; for example, status 3 maps to
        // Pending and 5 to Confirmed.
        val bookingStatus = booking?.let { bookingDateHelper.getBookingStatus(it) }

        // Raw booking status codes; anything else, or no booking, counts as cancelled
        val bookingState = when (bookingStatus) {
            0, 1 -> BookingState.Unknown

            2, 3, 4 -> BookingState.Pending

            5 -> BookingState.Confirmed

            else -> BookingState.Cancelled
        }

        // Only the first weather entry is read; a null anywhere in the chain leaves dailyForecast
        // null instead of calling ForecastSelector.
        val dailyForecast = booking?.weathers?.firstOrNull()?.dailyForecasts?.let { r ->
            ForecastSelector.findForecastForToday(r)
        }

        // The unit comes from that same first entry.
        val temperatureUnit = booking?.weathers?.firstOrNull()?.temperatureUnit

        val weatherModel = WeatherModel(
            dailyForecast = dailyForecast,
            temperatureUnit = temperatureUnit,
        )

        return CountdownWidgetModel(
            destinationName = destination,
            bookingStartDate = bookingStartDate,
            bookingState = bookingState,
            weather = weatherModel,
            packageType = packageType
        )
    }
}
