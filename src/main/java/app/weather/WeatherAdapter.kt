/*
 * Lists today-weather models with a single layout: every view type inflates the today weather
 * layout into a TodayWeatherViewHolder, and binding passes the item and the shared listener.
 * WeatherDiffCallback drives list updates.
 */
package app.weather

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.weather.holders.TodayWeatherViewHolder
import com.valraren.tda.R
import com.valraren.tda.components.weather.viewmodels.TodayWeatherViewModel
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

class WeatherAdapter : ListAdapter<TodayWeatherViewModel, RecyclerView.ViewHolder>(WeatherDiffCallback()) {
    /**
     * Must be assigned before the first bind, because reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: BaseViewHolder.Listener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent inflateWithContext R.layout.weather_viewholder_today_weather
        return TodayWeatherViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only TodayWeatherViewHolder instances.
        val weatherViewHolder = holder as TodayWeatherViewHolder
        val weatherViewModel = getItem(position)
        weatherViewHolder.onBind(weatherViewModel, listener)
    }
}
