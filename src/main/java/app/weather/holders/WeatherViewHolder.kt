/*
 * Generic base for weather rows; because T is contravariant, a holder typed for a supertype can
 * stand in for one typed for a subtype.
 */
package app.weather.holders

import android.view.View
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.weather.viewmodels.TodayWeatherViewModel

open class WeatherViewHolder<in T : BaseViewModel>(
    view: View
) : BaseViewHolder<T>(view) {

    /**
     * Both callbacks default to no-ops, so listeners override only those they need.
     */
    abstract class WeatherListener : BaseViewHolder.Listener() {
        open fun onModelClick(itemView: TodayWeatherViewModel) {}
        open fun onLocationClick(location: TodayWeatherViewModel) {}
    }
}
