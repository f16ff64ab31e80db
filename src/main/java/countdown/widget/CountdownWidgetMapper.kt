/*
 * Turns a CountdownWidgetModel into widget UI, with the layout chosen by booking state. Confirmed
 * and Cancelled get two fixed no-booking calls to action. Pending gets two calls to action plus
 * weather, and the second one depends on whether the package is a flight. Unknown gets a
 * days-and-hours countdown to the start date under the destination name, plus weather.
 * computeTimeLeft feeds the countdown and mapForecastWidget builds the weather part.
 */
package countdown.widget

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.core.utils.DrawableMapper
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.widgets.countdown.uimodel.CallToActionUiModel
import convert.orZero
import app.countdown.BookingState
import app.countdown.CountdownWidgetModel
import app.countdown.WeatherModel
import widget.countdown.CountdownUiModel
import widget.countdown.CountdownWidgetUiModel
import widget.countdown.WeatherUiModel
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class CountdownWidgetMapper(val stringProvider: StringProvider) {

    fun toWidgetModel(domain: CountdownWidgetModel): CountdownWidgetUiModel {
        return when (domain.bookingState) {
            // Both states reuse the no-booking strings, pointing to latest offers and holiday
            // experiences.
            BookingState.Confirmed, BookingState.Cancelled -> {

                val ctas = listOf(
                    CallToActionUiModel(
                        title = stringProvider.getString(R.string.os_widget_small_title_nobooking),
                        subtitle = stringProvider.getString(R.string.os_widget_small_subtitle_nobooking),
                        icon = R.drawable.ic_tab_countdown,
                        target = CallToActionUiModel.CountdownWidgetCtaTarget.LATEST_OFFERS
                    ),
                    CallToActionUiModel(
                        title = stringProvider.getString(R.string.os_widget_medium_title2_nobooking),
                        subtitle = stringProvider.getString(R.string.os_widget_medium_subtitle2_nobooking),
                        icon = R.drawable.ic_camera,
                        target = CallToActionUiModel.CountdownWidgetCtaTarget.HOLIDAY_EXPERIENCES
                    )
                )

                // Only ctas are passed, so no weather is shown here even when the model has a
                // forecast.
                return CountdownWidgetUiModel(ctas = ctas)
            }

            BookingState.Pending -> {
                // Both FLIGHT and FLIGHTS count as flight packages.
                val isFlight =
                    domain.packageType == PackageType.FLIGHT || domain.packageType == PackageType.FLIGHTS

                val ctas = listOf(
                    CallToActionUiModel(
                        title = stringProvider.getString(R.string.os_widget_small_title_onholiday),
                        subtitle = stringProvider.getString(R.string.os_widget_small_subtitle_onholiday),
                        icon = R.drawable.ic_camera,
                        target = CallToActionUiModel.CountdownWidgetCtaTarget.HOLIDAY_EXPERIENCES
                    ),
                    if (isFlight) {
                        // Flight packages send the second call to action to latest offers.
                        CallToActionUiModel(
                            title = stringProvider.getString(R.string.os_widget_medium_title2_onholiday_fly),
                            subtitle = stringProvider.getString(R.string.os_widget_medium_subtitle2_onholiday_fly),
                            icon = R.drawable.ic_highlights,
                            target = CallToActionUiModel.CountdownWidgetCtaTarget.LATEST_OFFERS
                        )
                    } else {
                        // Any other package sends it to the hotel.
                        CallToActionUiModel(
                            title = stringProvider.getString(R.string.os_widget_medium_title2_onholiday),
                            subtitle = stringProvider.getString(R.string.os_widget_medium_subtitle2_onholiday),
                            icon = R.drawable.ic_hotel,
                            target = CallToActionUiModel.CountdownWidgetCtaTarget.HOTEL
                        )
                    },
                )

                // A null weather model, or one without a forecast, leaves weather null.
                val weather = domain.weather?.let { mapForecastWidget(it) }
                return CountdownWidgetUiModel(
                    ctas = ctas,
                    weather = weather
                )
            }

            BookingState.Unknown -> {
                val smallTitle =
                    stringProvider.getString(R.string.os_widget_countdown_small_text)

                val destinationName = when (domain.bookingState) {
                    BookingState.Unknown -> domain.destinationName
                    else -> ""
                }

                // Days and hours come from the same millisecond gap. Example: 277,200,000 ms gives
                // 3 days and leaves 18,000,000 ms, which is 5 hours, and padStart(2) renders " 3"
                // and " 5". A start 30 hours in the past gives -108,000,000 ms: toDays truncates
                // to -1, the remainder is -21,600,000 ms, and abs turns it into 6 hours, so the
                // sign shows only in the days value.
                val countdown = CountdownUiModel(
                    bigTitle = destinationName,
                    smallTitle = smallTitle,
                    daysRemaining = TimeUnit.MILLISECONDS.toDays(computeTimeLeft(domain)).toString()
                        .padStart(2),
                    hoursRemaining = TimeUnit.MILLISECONDS.toHours(
                        abs(
                            computeTimeLeft(domain) - TimeUnit.DAYS.toMillis(
                                TimeUnit.MILLISECONDS.toDays(computeTimeLeft(domain))
                            )
                        )
                    ).toString()
                        .padStart(2),
                    daysLabel = stringProvider.getString(R.string.os_widget_days),
                    hoursLabel = stringProvider.getString(R.string.os_widget_hours)
                )

                // Weather is mapped exactly as in the Pending branch.
                val weather = domain.weather?.let { mapForecastWidget(it) }

                // ctas is left to its default here.
                return CountdownWidgetUiModel(
                    countdown = countdown,
                    weather = weather
                )
            }
        }
    }

    /**
     * Milliseconds from currentDate to bookingStartDate, positive while the start lies ahead; a
     * null start date makes the chain null before orZero.
     */
    fun computeTimeLeft(domain: CountdownWidgetModel): Long {
        return domain.bookingStartDate
            ?.time
            ?.minus(domain.currentDate.time)
            .orZero()
    }

    /**
     * Returns null when there is no forecast. temperatureMin holds the minimum plus the unit, with
     * the string resource used when the unit is null; temperatureMax holds the maximum with only a
     * degree sign.
     */
    fun mapForecastWidget(weather: WeatherModel): WeatherUiModel? {
        // The icon comes from the forecast's icon name via DrawableMapper. Example: min 18 and max
        // 25 with unit F give "18°F" and "25°".
        return weather.dailyForecast?.let { forecast ->
            WeatherUiModel(
                icon = DrawableMapper.instance.weatherNameToColoredIcon(forecast.icon),
                todayLabel = stringProvider.getString(R.string.os_widget_medium_today),
                temperatureMin = "${forecast.temperatureMin}°${
                    weather.temperatureUnit ?: stringProvider.getString(R.string.os_widget_celsius_c)
                }",
                temperatureMax = "${forecast.temperatureMax}°"
            )
        }
    }
}
