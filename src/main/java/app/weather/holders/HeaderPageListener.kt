/*
 * Reacts to page changes of the header pager by reporting a newly chosen location to a
 * WeatherListener and storing that index on the header model.
 */
package app.weather.holders

import com.valraren.tda.landetec.ui.containers.viewpagers.RecyclerViewPager
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.weather.viewmodels.HeaderViewModel
import com.valraren.tda.components.weather.viewmodels.TodayWeatherViewModel

class HeaderPageListener(
    private val holder: WeatherHeaderViewHolder,
    private val listener: BaseViewHolder.Listener,
    private val headerModel: HeaderViewModel,
    private val forecastList: List<TodayWeatherViewModel>
) : RecyclerViewPager.PageChangeListener() {

    override fun onPageSelected(position: Int, lastPosition: Int) {
        if (holder.adapter.currentList.isEmpty()) return

        // Reports only when the index differs from the stored one, so choosing index 2 twice
        // reports once; lastPosition is the index used.
        if (listener is WeatherViewHolder.WeatherListener &&
            headerModel.selectedLocation != lastPosition
        ) {
            // Posted so that the callback runs after the page-change handling returns.
            holder.itemView.post {
                listener.onLocationClick(forecastList[lastPosition])
            }
        }
        headerModel.selectedLocation = lastPosition
    }
}
