/*
 * Compares today-weather models for list diffing: items match when they are equal, yet contents
 * are always reported as changed, so matching items are rebound on each update.
 */
package app.weather

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.weather.viewmodels.TodayWeatherViewModel

class WeatherDiffCallback : DiffUtil.ItemCallback<TodayWeatherViewModel>() {
    override fun areItemsTheSame(
        oldItem: TodayWeatherViewModel,
        newItem: TodayWeatherViewModel
    ): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(
        oldItem: TodayWeatherViewModel,
        newItem: TodayWeatherViewModel
    ): Boolean =
        false
}
