/*
 * Holds a booking's destination, start date, state, weather and package type, with currentDate
 * defaulting to construction time.
 */
package app.countdown

import com.valraren.tda.data.models.booking.PackageType
import java.util.Date

data class CountdownWidgetModel(
    val destinationName: String?,
    val bookingStartDate: Date?,
    val currentDate: Date = Date(),
    val bookingState: BookingState,
    val weather: WeatherModel?,
    val packageType: PackageType?,
)
