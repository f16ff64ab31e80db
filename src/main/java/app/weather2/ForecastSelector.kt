package app.weather2

import com.valraren.network.models.response.booking.garda.weather.DailyForecast
import com.valraren.utils.date.DateServiceLocator

object ForecastSelector {
    /**
     * Finds the forecast for today, falling back to the first forecast, or null if empty.
     */
    fun findForecastForToday(forecasts: List<DailyForecast>): DailyForecast? {
        // Returns the first forecast whose date falls on today according to the date service; list
        // order decides between duplicates.
        for (forecast in forecasts) {
            if (DateServiceLocator.getDateService().isSameOrAfter(referenceDate = forecast.date)) {
                return forecast
            }
        }
        return forecasts.firstOrNull()
    }
}
