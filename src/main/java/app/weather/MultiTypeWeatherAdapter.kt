/*
 * Shows a mixed weather list in a RecyclerView, where each model's modelType picks both a layout
 * and its matching holder, and every holder is bound with the same WeatherListener. Types 0 to 3
 * are built here, and any other type is handed to BaseRecyclerAdapter's own creation. List updates
 * are diffed with BaseViewModelDiffCallback.
 */
package app.weather

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import app.weather.holders.DailyWeatherViewHolder
import app.weather.holders.MonthlyAverageViewHolder
import app.weather.holders.WeatherHeaderViewHolder
import app.weather.holders.WeatherViewHolder
import app.weather.holders.WindAndRainViewHolder
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class MultiTypeWeatherAdapter(
    private val listener: WeatherViewHolder.WeatherListener
) : BaseRecyclerAdapter<BaseViewModel>(
    diffUtil = BaseViewModelDiffCallback
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        modelType: Int
    ): BaseViewHolder<BaseViewModel> {

        // Unknown types return straight from the base call inside this when, so the second when
        // only ever sees types 0 to 3.
        val view = when (modelType) {
            0 -> parent inflateWithContext R.layout.weather_viewholder_header
            1 -> parent inflateWithContext R.layout.weather_viewholder_wind_and_rain
            2 -> parent inflateWithContext R.layout.weather_viewholder_daily_prediction
            3 -> parent inflateWithContext R.layout.weather_viewholder_monthly_average
            else -> return super.onCreateViewHolder(parent, modelType)
        }

        // Each concrete holder is cast to BaseViewHolder<BaseViewModel> so it matches the
        // adapter's holder type; the generic part of this cast is not checked at runtime.
        return when (modelType) {
            0 -> WeatherHeaderViewHolder(view)
            1 -> WindAndRainViewHolder(view)
            2 -> DailyWeatherViewHolder(view)
            3 -> MonthlyAverageViewHolder(view)
            else -> super.onCreateViewHolder(parent, modelType)
        } as BaseViewHolder<BaseViewModel>
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseViewModel>,
        position: Int
    ) {
        // Takes the item at this position from the current list and binds it with the shared
        // listener.
        holder.onBind(
            item = getItem(position),
            listener = listener
        )
    }

    /**
     * Each model's modelType must be 0 to 3 or a type the base adapter handles.
     */
    override fun getItemViewType(position: Int): Int = currentList[position].modelType
}
