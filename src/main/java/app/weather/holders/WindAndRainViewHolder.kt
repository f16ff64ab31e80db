/*
 * Shows wind in a single WeatherPredictionView, whose child views bindViews resolves once at
 * construction. onBind sets a title built from the wind value and a wind speed label, plus the
 * model's subtitle. bindPosition gives that title and subtitle position-indexed descriptions.
 */
package app.weather.holders

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.weather.viewmodels.WindAndRainModel
import com.valraren.tda.components.weather.views.WeatherPredictionView
import app.ui.binding3.WeatherBinding2

class WindAndRainViewHolder(view: View) : WeatherViewHolder<WindAndRainModel>(view) {

    val binding = bindViews(view)

    override fun onBind(model: WindAndRainModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        // Joins the wind value as text and the localized wind speed label through the two_string
        // resource. For example, a windTitle of 12 passes "12" and that label as the two
        // arguments.
        binding.predictionView.setTitle(
            getFormattedString(
                R.string.two_string,
                model.windTitle.toString(),
                getResString(R.string.weather_wind_speed)
            )
        )
        binding.predictionView.setSubtitle(model.windSubtitle)
    }

    override fun bindPosition(position: Int) {
        binding.predictionView.setContentDescriptions(
            getIndexedString(R.string.weather_details_wind_title, position),
            getIndexedString(R.string.weather_details_wind_subtitle, position)
        )
    }

    /**
     * Both ids must exist, or a NullPointerException names the missing resource. The root is cast
     * to LinearLayout only after both checks pass.
     */
    private fun bindViews(view: View): WeatherBinding2 {
        val weather_prediction_view = R.id.weather_prediction_view
        val weather_prediction_view1 = ViewBindings.findChildViewById<LinearLayout>(view, weather_prediction_view)
        val weather_wind_condition = R.id.wind_condition
        val weather_wind_condition1 = ViewBindings.findChildViewById<WeatherPredictionView>(view, weather_wind_condition)
        if (weather_prediction_view1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        weather_prediction_view
                    )
                )
            )
        }
        if (weather_wind_condition1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        weather_wind_condition
                    )
                )
            )
        }
        return WeatherBinding2(
            view as LinearLayout,
            weather_wind_condition1
        )
    }
}
