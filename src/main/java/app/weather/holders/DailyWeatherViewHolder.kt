/*
 * Binds one day of a weather forecast into a row: the day name, the calendar date, the high and
 * low temperatures formatted through a string resource, and an icon. onBind fills or hides these
 * views from the model. bindPosition gives each view an accessibility description indexed by the
 * row's position.
 */
package app.weather.holders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.weather.viewmodels.DailyPredictionModel
import com.valraren.utils.RecyclerViewUtils
import app.ui.binding3.WeatherDailyBinding

class DailyWeatherViewHolder(
    view: View
) : WeatherViewHolder<DailyPredictionModel>(view) {

    val binding = WeatherDailyBinding.bind(view)


    override fun onBind(model: DailyPredictionModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        // A day is shown only when both date and dayOfWeek are present; otherwise the four text
        // views are set GONE and the icon is cleared, while the icon view itself keeps its
        // visibility.
        if (model.date != null && model.dayOfWeek != null) {
            // Set back to VISIBLE on every bind because a recycled holder may still carry GONE
            // from an earlier bind that had no date or day.
            RecyclerViewUtils.setViewsVisibility(
                View.VISIBLE,
                binding.dayOfWeek,
                binding.calendarDate,
                binding.temperatureDayHighest,
                binding.temperatureDayLowest,
            )
            Sydalio.setText(
                binding.dayOfWeek,
                model.dayOfWeek,
            )
            Sydalio.setText(
                binding.calendarDate,
                model.date
            )

            // Both temperatures go through the same weather_format resource, with the value as its
            // argument.
            Sydalio.setText(
                binding.temperatureDayHighest,
                stringProvider.getStringWithArgs(
                    R.string.weather_format,
                    model.highestTemperature
                )
            )

            Sydalio.setText(
                binding.temperatureDayLowest,
                stringProvider.getStringWithArgs(
                    R.string.weather_format,
                    model.lowestTemperature
                )
            )

            // -1 marks a day without an icon; the drawable is cleared rather than left alone, so a
            // recycled row does not keep showing the previous day's icon.
            if (model.weatherIcon != -1) {
                binding.weatherIcon.setImageResource(model.weatherIcon)
            } else {
                binding.weatherIcon.setImageDrawable(null)
            }
        } else {
            RecyclerViewUtils.setViewsVisibility(
                View.GONE,
                binding.dayOfWeek,
                binding.calendarDate,
                binding.temperatureDayHighest,
                binding.temperatureDayLowest
            )
            binding.weatherIcon.setImageDrawable(null)
        }
    }

    /**
     * Each view gets its own string resource combined with the position, so that the same view in
     * different rows, such as the date in row 3, can be told apart.
     */
    override fun bindPosition(position: Int) {
        binding.weatherDailyPredictionContainer.setContentDescriptionIndexed(
            R.string.weather_details_daily_weather_container,
            position
        )
        binding.dayOfWeek.setContentDescriptionIndexed(
            R.string.weather_details_daily_weather_day_of_week,
            position
        )
        binding.calendarDate.setContentDescriptionIndexed(
            R.string.weather_details_daily_weather_date,
            position
        )
        binding.temperatureDayHighest.setContentDescriptionIndexed(
            R.string.weather_details_daily_weather_highest_temperature,
            position
        )
        binding.temperatureDayLowest.setContentDescriptionIndexed(
            R.string.weather_details_daily_weather_lowestTemperature,
            position
        )

        binding.weatherIcon.setContentDescriptionIndexed(
            R.string.weather_details_daily_weather_icon,
            position
        )
    }
}
