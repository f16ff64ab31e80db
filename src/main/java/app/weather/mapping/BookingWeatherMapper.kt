/*
 * Turns a booking's weather data into station cards in two RxJava stages, as
 * GardaWeatherInteractor.buildUi wires them. The BiFunction apply receives the stored and the
 * remote booking from Single.zip, writes changed weather stations back through gardaDao and passes
 * the remote response on. The Function apply then maps that response into at most one
 * HeaderViewModel. Both stages key their lookups on identifier.reservationCode. Each station
 * becomes a card built from today's daily forecast or, when the station has no daily forecasts,
 * from the climate month matching the booking's first month id.
 */
package app.weather.mapping

import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.R
import com.valraren.tda.components.weather.viewmodels.HeaderViewModel
import com.valraren.tda.components.weather.viewmodels.TodayWeatherViewModel
import com.valraren.tda.core.utils.DrawableMapper
import com.valraren.tda.landetec.ui.spans.ParcelableSpannableString
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.api.booking.booking
import com.valraren.tda.data.models.api.booking.weather
import app.weather2.ForecastSelector
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

//Function that combines the booking into the weather model and then maps that model into a list of [HeaderViewModel]
class BookingWeatherMapper(
    private val formatter:GardaWeatherInteractor,
    private val identifier: BookingIdentifier,
) : BiFunction<Booking, BookingResponse, BookingResponse>,
    Function<BookingResponse, List<HeaderViewModel>> {


    override fun apply(t: BookingResponse): List<HeaderViewModel>  = with(formatter.weatherFormatter) {
            val reservationCode = identifier.reservationCode
            val weatherStations = t.garda.weather(reservationCode)
            val bookingModel = t.garda.booking(reservationCode)
            val viewModels: MutableList<TodayWeatherViewModel> = mutableListOf()

            // Without a booking for the reservation code no station is processed, so the result is
            // an empty list.
            bookingModel?.let {
                // index counts every station, including those that yield no card, so locationId
                // values can have gaps: with three stations where the second has no data, the
                // cards carry 0 and 2.
                weatherStations.forEachIndexed { index, weather ->
                    // Priority 1: use daily forecast when available and include today's forecast
                    val todayForecast = weather.dailyForecasts?.let(ForecastSelector::findForecastForToday)

                    // The when takes the first matching branch, so a station with dailyForecasts
                    // but no forecast for today gets no card and does not fall back to climate
                    // data.
                    val vm: TodayWeatherViewModel? = when {
                        weather.dailyForecasts != null -> if (todayForecast != null) {
                            val forecast = todayForecast
                            val city = weather.city.orEmpty()
                            val country = weather.country.orEmpty()
                            val typeName = forecast.typeName.orEmpty()
                            val weatherCondition = stringProvider.getString(typeName)
                            val dailyWeatherInfoIcon =
                                when (forecast.type) {
                                    0 -> R.raw.weather_sun
                                    3, 2 -> R.raw.weather_cloudy
                                    5, 6, 8, 9 -> R.raw.weather_rain
                                    7 -> R.raw.weather_snow
                                    4 -> R.raw.weather_haze
                                    else ->R.raw.weather_partialy_cloudy
                                }

                            val maxTemperature = formatTemperature(forecast.temperatureMax)
                            val minTemperature = formatTemperature(forecast.temperatureMin)
                            // A missing water temperature becomes an empty string rather than a
                            // formatted value.
                            val waterTemperature = forecast.temperatureWater?.toInt()?.let { intValue ->
                                formatTemperature(intValue)
                            } ?: ""

                            // A result of -1 from nameToIconResource is treated as no match and
                            // replaced by the generic temperature drawable.
                            val waterTemperatureIcon =
                                DrawableMapper.nameToIconResource(forecast.icon).takeIf { it != -1 }
                                    ?: R.drawable.weather_temp
                            val locationTitle = buildLocationTitle(weather.city.orEmpty(), weather.country.orEmpty())

                            TodayWeatherViewModel(
                                city = city,
                                country = country,
                                weatherSummary = weatherCondition,
                                videoRes = dailyWeatherInfoIcon,
                                locationId = index,
                                maxTemp = maxTemperature,
                                minTemp = minTemperature,
                                waterTemp = waterTemperature,
                                weatherIcon = waterTemperatureIcon,
                                // An empty title comes back as null and is shown as no text.
                                formattedLocation = locationTitle ?: ParcelableSpannableString(null),
                                shareModel = buildShareModel(bookingModel, forecast.temperatureMax, weather.city),
                                subtitle = ""
                            )
                        } else null
                        // Climate cards need a month id from the booking; only the first id is
                        // used, and it is matched against each climate month's code as parsed by
                        // dateHelper.
                        weather.climate != null && t.garda.booking(reservationCode) != null -> {
                            val monthIds = bookingHelper.getMonthIds(bookingModel)
                            if (monthIds != null && monthIds.isNotEmpty()) {
                                val monthId = monthIds[0]
                                // If no climate month parses to that id, the station yields no
                                // card.
                                val monthClimate = weather.climate?.months?.firstOrNull { month ->
                                    dateHelper.parseDayCount(month.code) == monthId
                                }
                                monthClimate?.let {
                                    // Climate cards show average max and min temperatures, a fixed
                                    // sun animation, no water temperature and the month name as
                                    // subtitle.
                                    TodayWeatherViewModel(
                                        city = weather.city.orEmpty(),
                                        country = weather.country.orEmpty(),
                                        weatherSummary = "",
                                        videoRes = R.raw.weather_sun,
                                        locationId = index,
                                        maxTemp = formatTemperature(it.temperature.avgMax),
                                        minTemp = formatTemperature(it.temperature.avgMin),
                                        waterTemp = "",
                                        weatherIcon = R.drawable.weather_temp,
                                        formattedLocation = buildLocationTitle(
                                            weather.city.orEmpty() ,
                                            weather.country.orEmpty()
                                        ) ?: ParcelableSpannableString(null),
                                        shareModel = buildShareModel(
                                            bookingModel,
                                            it.temperature.avgMax,
                                            weather.city
                                        ),
                                        subtitle = stringProvider.getString(it.name),
                                    )
                                }
                            } else null
                        }
                        else -> null
                    }
                    vm?.let { viewModels.add(it) }
                }
            }

            // Return a single Header view model holding all station cards
            if (viewModels.isEmpty()) emptyList() else listOf(HeaderViewModel(viewModels))
        }

    /**
     * Runs as the zip combiner, before the map stage, so the stored booking is updated before
     * cards are built. The write happens only when the response has stations and they differ from
     * the stored booking's list, where a null stored list counts as empty. The booking to update
     * is re-read from gardaDao by reservation code, not taken from t1. The remote response is
     * always returned unchanged.
     */
    override fun apply(
        t1: Booking,
        t2: BookingResponse
    ): BookingResponse{
        val reservationCode = identifier.reservationCode
        val orignalWeather = t1.weathers ?: emptyList()
        val weatherStations = t2.garda.weather(reservationCode)
        if(weatherStations.isNotEmpty()&& orignalWeather != weatherStations){
            formatter.gardaDao.getBookingByReservationCode(reservationCode)?.apply {
                this.weatherStations =weatherStations
                formatter.gardaDao.updateBookings(this)
            }
        }
        return t2
    }

}
