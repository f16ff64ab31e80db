/*
 * Pairs an optional daily forecast with its temperature unit; both default to null.
 */
package app.countdown

import com.valraren.network.models.response.booking.garda.weather.DailyForecast

data class WeatherModel(
    val dailyForecast: DailyForecast? = null,
    val temperatureUnit: String? = null,
)
