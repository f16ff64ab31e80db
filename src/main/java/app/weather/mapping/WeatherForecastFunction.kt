/*
 * Builds the forecast rows for one weather station of a booking in two chained steps chosen by
 * lowEnd. With lowEnd 0 the input is a BookingIdentifier whose booking is fetched and mapped by a
 * new instance with lowEnd 1, so the result is a Single of rows. Any other lowEnd takes a Booking
 * and returns the row list itself. Rows come from the station at position: today's wind and rain,
 * every daily forecast, then monthly averages.
 */
package app.weather.mapping

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.weather.viewmodels.DailyPredictionModel
import com.valraren.tda.components.weather.viewmodels.WindAndRainModel
import com.valraren.tda.landetec.ui.containers.ContainerHelpers
import com.valraren.tda.core.utils.DrawableMapper
import com.valraren.tda.data.auth.BookingIdentifier
import app.weather2.ForecastSelector
import io.reactivex.functions.Function

class WeatherForecastFunction(

    private val interactor :GardaWeatherInteractor,
    private val position: Int,
    private val lowEnd :Int
) : Function<Any, Any> {
    /**
     * Input and output are typed Any, so an input that does not match the lowEnd step fails with a
     * ClassCastException.
     */
    override fun apply(t: Any): Any  = when(lowEnd){

        0 ->(t as BookingIdentifier).let { id ->
            interactor.bookingRepository.fetchBooking(
                id.bookingReference,
                id.reservationCode
            ).map(WeatherForecastFunction(interactor, position, 1))
        }
        else-> (t as Booking).let { booking ->
            val climate = interactor.climateMapper
            val returnModelList = mutableListOf<Any>()


            // A position outside the booking's weathers, or a null weathers list, leaves the list
            // empty.
            booking.weathers?.getOrNull(position)?.let { weatherModel->
                weatherModel.dailyForecasts?.takeIf { it.isNotEmpty() }?.let { forecasts ->
                    val todayForecast = ForecastSelector.findForecastForToday(
                        forecasts
                    )

                    todayForecast?.let {
                        returnModelList.add(
                            WindAndRainModel(
                                windTitle = it.windSpeed,
                                windSubtitle = it.windDirectionName,
                                rainTitle = it.chanceOfRain
                            )
                        )
                    }
                    // Every daily forecast becomes a row, not only today's.
                    // addAll, as += on a list of Any could also mean adding the list itself.
                    returnModelList.addAll(forecasts.map {
                        DailyPredictionModel(
                            timestamp = it.date,
                            highestTemperature = it.temperatureMax,
                            lowestTemperature = it.temperatureMin,
                            weatherIcon =
                            DrawableMapper.weatherNameToColoredIcon(
                                it.icon
                            )
                        )
                    }
                        )
                    // With forecasts present, a separator and the monthly averages for every month
                    // id follow the daily rows.
                    weatherModel.climate?.months?.let {
                       ContainerHelpers.addSeparatorModel(
                           20009,
                           0,
                           null,
                           30, returnModelList
                       )
                        returnModelList.addAll(climate.toMonthlyAverages(
                            weatherModel.climate,
                            climate.dataUtils.getMonthIds(booking = booking)
                        ))
                    }
                }


                    ?: weatherModel.climate?.months?.let {

                    // This branch runs when dailyForecasts is null or empty. When forecasts exist,
                    // the block above yields addAll's non-null result, or null only when climate
                    // months are missing, and then this branch adds nothing either.
                    val weatherMonths =   climate.dataUtils.getMonthIds(booking = booking)
                    // Example: month ids [a, b, c] give averages for b and c; a single id gives an
                    // empty range.
                    if (weatherMonths.isNotEmpty()){
                        // The first month is skipped
                        returnModelList.addAll(climate.toMonthlyAverages(
                            weatherModel.climate,
                            weatherMonths.copyOfRange(1, weatherMonths.size)
                        ))
                    }

                }
            }




                // Returned as a list of Any; getForecast casts the wrapped result to
                // List<BaseViewModel>.
                returnModelList
        }

    }
}
