/*
 * Fills one list row that shows a month's average climate: a month title, highest, lowest and
 * optional water temperatures, and a count of rain-free days. The view references are found once
 * in bindViews when the holder is built, and the private extension properties at the end give the
 * WeatherBinding fields the names of the ids they hold. onBind writes a MonthlyAverageModel into
 * those views each time the row is bound, and bindPosition tags the same views with descriptions
 * that include the row position. Because a recycled holder is rebound with other models, each
 * conditional view is set in both branches.
 */
package app.weather.holders

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.weather.viewmodels.MonthlyAverageModel
import com.valraren.tda.components.weather.views.WeatherConditionView
import com.valraren.tda.components.weather.views.WeatherPredictionView
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.StringUtils
import com.valraren.utils.date.DateServiceLocator
import appcontext.LocaleProvider
import app.ui.binding3.WeatherBinding

class MonthlyAverageViewHolder(view: View) : WeatherViewHolder<MonthlyAverageModel>(view) {

    /**
     * Resolved during construction, so a layout missing any looked-up id, or with a root that is
     * not a RelativeLayout, fails when the holder is created rather than on the first bind.
     */
    val binding = bindViews(view)

    /**
     * Gives each view a description built from its own string resource and the row position, so
     * two monthly rows on screen get different descriptions. The no-rain view receives a
     * description for itself plus separate ones for its title and subtitle, all indexed by the
     * same position.
     */
    override fun bindPosition(position: Int) {
        binding.monthlyAverageContainer.setContentDescriptionIndexed(R.string.weather_details_monthly_prediction_container, position)
        binding.climateHeader.setContentDescriptionIndexed(R.string.weather_details_monthly_prediction_header, position)
        binding.monthTitle.setContentDescriptionIndexed(R.string.weather_details_monthly_prediction_month_title, position)
        binding.averageHighestTemperature.setContentDescriptionIndexed(R.string.weather_details_monthly_prediction_highest_temperature_label, position)
        binding.averageLowestTemperature.setContentDescriptionIndexed(R.string.weather_details_monthly_prediction_lowest_temperature_label, position)
        binding.averageWaterTemperature.setContentDescriptionIndexed(R.string.weather_details_monthly_prediction_water_temperature_label, position)
        binding.noRainAverage.setContentDescriptionIndexed(R.string.weather_details_monthly_prediction_container, position)

        binding.noRainAverage.setContentDescriptions(
            getIndexedString(R.string.weather_details_monthly_prediction_no_rain_title, position),
            getIndexedString(R.string.weather_details_monthly_prediction_no_rain_subtitle, position)
        )
    }

    override fun onBind(model: MonthlyAverageModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        // The header text comes from a fixed resource on every bind; only its visibility depends
        // on the model.
        binding.climateHeader.setText(getResString(R.string.weather_label_climate_header))
        binding.climateHeader.visibility = if (model.isHeaderVisible) View.VISIBLE else View.GONE

        val context = itemView.context
        // Joins the month name from the date service and the localized average label with a single
        // space, in the current locale. The month always comes first because the pattern is a
        // literal, not a resource. For example, a month name "june" and a label "average" give
        // "june average".
        val month = (String.format(
            LocaleProvider().currentLocale(),
            "%1\$s %2\$s",
            DateServiceLocator.getDateService().getMonthName(model.monthNumber),
            context.getString(R.string.weather_label_average)
        ))

        binding.monthTitle.text = StringUtils.capitalizeFirst(
            month
        )
        // The highest temperature goes into a WeatherConditionView label, while the lowest below
        // it is set as plain TextView text. Both use the same weather_format resource with the
        // model value as its argument.
        binding.averageHighestTemperature.setLabel(
            ResourceHolder.getStringProvider().getStringWithArgs(
                R.string.weather_format,
                model.highestTemperature
            )
        )
        binding.averageLowestTemperature.text = ResourceHolder.getStringProvider()
            .getStringWithArgs(R.string.weather_format, model.lowestTemperature)

        // An empty formatted water temperature hides the view, so a recycled holder never keeps
        // the previous row's value.
        if (model.formatWaterTemperature().length > 0) {
            binding.averageWaterTemperature.setLabel(
                model.formatWaterTemperature()
            )
            binding.averageWaterTemperature.visibility = View.VISIBLE
        } else {
            binding.averageWaterTemperature.visibility = View.GONE
        }

        with(binding.noRainAverage) {
            // The error indicator shows only for a positive count. Zero or a negative value hides
            // it, yet the title below is still set with that number.
            setErrorVisibility(model.daysRainFreeTitle > 0)
            // The prediction view's own context, not the holder's local one
            val viewContext = this.context
            // Formats the count and the localized days word into weather_days_free_title. For
            // example, a count of 5 passes 5 and that word as the resource's two arguments.
            setTitle(
                viewContext.getString(
                    R.string.weather_days_free_title,
                    model.daysRainFreeTitle,
                    viewContext.getString(R.string.weather_label_days)
                )
            )
        }
    }

    /**
     * Looks up each child by id in the row view and throws a NullPointerException naming the id's
     * resource when one is missing, so a layout mismatch surfaces with a readable message. The
     * root is cast to RelativeLayout between the checks, so a wrong root type throws
     * ClassCastException before the last two ids are verified.
     */
    private fun bindViews(view: View): WeatherBinding {
        val weather_average_highest_temperature = R.id.average_highest_temperature
        val weather_average_highest_temperature1 = ViewBindings.findChildViewById<WeatherConditionView>(view, weather_average_highest_temperature)
        val weather_average_lowest_temperature = R.id.average_lowest_temperature
        val weather_average_lowest_temperature1 = ViewBindings.findChildViewById<TextView>(view, weather_average_lowest_temperature)
        val weather_average_water_temperature = R.id.average_water_temperature
        val weather_average_water_temperature1 = ViewBindings.findChildViewById<WeatherConditionView>(view, weather_average_water_temperature)
        val weather_climate_header = R.id.climate_header
        val weather_climate_header1 = ViewBindings.findChildViewById<TextView>(view, weather_climate_header)
        val weather_daily_light_watter_temperature_container = R.id.daily_light_watter_temperature_container
        val weather_daily_light_watter_temperature_container1 = ViewBindings.findChildViewById<LinearLayout>(view, weather_daily_light_watter_temperature_container)
        val weather_month_title = R.id.month_title
        val weather_month_title1 = ViewBindings.findChildViewById<TextView>(view, weather_month_title)
        val weather_no_rain_average = R.id.no_rain_average
        val weather_no_rain_average1 = ViewBindings.findChildViewById<WeatherPredictionView>(view, weather_no_rain_average)
        val weather_temperature_container = R.id.temperature_container
        val weather_temperature_container1 = ViewBindings.findChildViewById<RelativeLayout>(view, weather_temperature_container)
        if (weather_average_highest_temperature1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        weather_average_highest_temperature
                    )
                )
            )
        }
        if (weather_average_lowest_temperature1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        weather_average_lowest_temperature
                    )
                )
            )
        }
        if (weather_average_water_temperature1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        weather_average_water_temperature
                    )
                )
            )
        }
        if (weather_climate_header1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        weather_climate_header
                    )
                )
            )
        }
        if (weather_daily_light_watter_temperature_container1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        weather_daily_light_watter_temperature_container
                    )
                )
            )
        }
        if (weather_month_title1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        weather_month_title
                    )
                )
            )
        }
        val root = view as RelativeLayout
        if (weather_no_rain_average1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        weather_no_rain_average
                    )
                )
            )
        }
        if (weather_temperature_container1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        weather_temperature_container
                    )
                )
            )
        }
        // The same RelativeLayout fills two parameters, so two binding fields refer to the row
        // root itself.
        return WeatherBinding(
            root,
            weather_average_highest_temperature1,
            weather_average_lowest_temperature1,
            weather_average_water_temperature1,
            weather_climate_header1,
            weather_month_title1,
            root,
            weather_no_rain_average1
        )
    }
}

// The views under the names of their ids, in the order bindViews passes them to WeatherBinding.
private val WeatherBinding.averageHighestTemperature get() = morningCondition
private val WeatherBinding.averageLowestTemperature get() = morningTemperature
private val WeatherBinding.averageWaterTemperature get() = eveningCondition
private val WeatherBinding.climateHeader get() = eveningTemperature
private val WeatherBinding.monthTitle get() = summary
private val WeatherBinding.monthlyAverageContainer get() = predictionContainer
private val WeatherBinding.noRainAverage get() = prediction
