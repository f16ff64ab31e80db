/*
 * Fills the row that shows today's weather: location, maximum and minimum temperatures, summary,
 * an optional condition icon, an optional water temperature and a share button. bindViews resolves
 * each child once at construction into a TodayWeatherBinding. onBind copies a
 * TodayWeatherViewModel into those views on each bind, and bindPosition adds position-indexed
 * descriptions. Icons are drawn through setTintedIcon, which tints them white before they are
 * shown. Optional parts are hidden or shown on every bind, so a recycled row does not keep a
 * previous model's state.
 */
package app.weather.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.TintedIconImageView
import com.valraren.tda.components.search.filters.holders.ClickDispatcher
import com.valraren.tda.components.weather.viewmodels.TodayWeatherViewModel
import com.valraren.utils.ColorUtils
import com.valraren.utils.RecyclerViewUtils
import app.ui.binding3.TodayWeatherBinding

/**
 * Today Weather Details View Holder.
 *
 */
class TodayWeatherViewHolder(view: View) : WeatherViewHolder<TodayWeatherViewModel>(view) {

    /**
     * Resolved during construction, so a layout lacking any of the nine ids, or with a root that
     * is not a ConstraintLayout, throws before the holder can be used.
     */
    val binding: TodayWeatherBinding = bindViews(view)

    /**
     * Sets descriptions that combine a string resource with the row position for the container,
     * both temperatures, the water temperature, the summary and the location. The icons, the label
     * and the share button get none here.
     */
    override fun bindPosition(position: Int) {
        binding.todayWeatherContainer.setContentDescriptionIndexed(R.string.weather_details_today_container, position)
        binding.weatherTodayTempMax.setContentDescriptionIndexed(R.string.weather_details_today_max_temperature, position)
        binding.weatherTodayTempMin.setContentDescriptionIndexed(R.string.weather_details_today_min_temperature, position)
        binding.waterTodayTemp.setContentDescriptionIndexed(R.string.weather_details_today_water_temperature, position)
        binding.weatherTodaySummary.setContentDescriptionIndexed(R.string.weather_details_today_summary, position)
        binding.weatherTodayLocation.setContentDescriptionIndexed(R.string.weather_details_today_location, position)
    }

    override fun onBind(model: TodayWeatherViewModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        // This first label text is replaced by the last statement of the method. That statement
        // picks the model subtitle when it is non-empty, so only the final assignment decides what
        // the label shows.
        binding.weatherTodayLabel.setText(getResString(R.string.weather_label_today_today))
        // The location is shown as the model's spannable text, so any spans it carries reach the
        // TextView.
        binding.weatherTodayLocation.setText(model.formattedLocation.spannableText)
        binding.weatherTodayTempMax.setText(model.maxTemp)
        binding.weatherTodayTempMin.setText(model.minTemp)
        binding.weatherTodaySummary.setText(model.weatherSummary)

        // A weatherIcon of -1 hides the icon view and loads no drawable. Any other value is
        // loaded, tinted and shown.
        if (model.weatherIcon != -1) {
            binding.weatherTodayIcon.visibility = View.VISIBLE
            setTintedIcon(model.weatherIcon, binding.weatherTodayIcon)
        } else {
            binding.weatherTodayIcon.visibility = View.GONE
        }
        // An empty water temperature hides the water icon and its text together. Otherwise both
        // are shown, and the icon is tinted white like the weather icon.
        if (model.waterTemp.length > 0) {
            RecyclerViewUtils.setViewsVisibility(View.VISIBLE, binding.waterIcon, binding.waterTodayTemp)
            binding.waterTodayTemp.setText(model.waterTemp)
            setTintedIcon(R.drawable.weather_water_temperature, binding.waterIcon)
        } else {
            RecyclerViewUtils.setViewsVisibility(View.GONE, binding.waterIcon, binding.waterTodayTemp)
        }
        // A new dispatcher is created on each bind, so the share click reports the model currently
        // bound to this recycled row rather than an earlier one.
        binding.weatherShare.setOnClickListener(ClickDispatcher(listener, model, 9))
        // For example, a subtitle "Tomorrow" is shown as is, while an empty subtitle falls back to
        // the today label resource.
        binding.weatherTodayLabel.setText(if (model.subtitle.length == 0) getResString(R.string.weather_label_today_today) else model.subtitle)
    }

    /**
     * Loads the drawable for the given resource through RecyclerViewUtils.getMutableDrawable and
     * wraps it with DrawableCompat so tinting works on older API levels. ColorUtils then tints it
     * with the white color resource before it is set on the target view. Both the weather icon and
     * the water icon go through here.
     */
    fun setTintedIcon(iconResID: Int, view: ImageView) {
        var icon = DrawableCompat.wrap(RecyclerViewUtils.getMutableDrawable(itemView.context, iconResID))
        val context = itemView.context
        ColorUtils.tintDrawable(icon, ContextCompat.getColor(context, R.color.white))
        view.setImageDrawable(icon)
    }

    /**
     * Casts the root to ConstraintLayout before any lookup, so a different root type fails with
     * ClassCastException first. Each child id is then resolved, and a missing one throws a
     * NullPointerException carrying its resource name.
     */
    private fun bindViews(view: View): TodayWeatherBinding {
        val weather_today_view = view as ConstraintLayout

        val weather_water_icon = R.id.water_icon
        val weather_water_icon1 = ViewBindings.findChildViewById<ImageView>(view, weather_water_icon)
        val weather_water_today_temp = R.id.water_today_temp
        val weather_water_today_temp1 = ViewBindings.findChildViewById<TextView>(view, weather_water_today_temp)
        val weather_weather_share = R.id.weather_share
        val weather_weather_share1 = ViewBindings.findChildViewById<TintedIconImageView>(view, weather_weather_share)
        val weather_weather_today_icon = R.id.weather_today_icon
        val weather_weather_today_icon1 = ViewBindings.findChildViewById<ImageView>(view, weather_weather_today_icon)
        val weather_weather_today_label = R.id.weather_today_label
        val weather_weather_today_label1 = ViewBindings.findChildViewById<TextView>(view, weather_weather_today_label)
        val weather_weather_today_location = R.id.weather_today_location
        val weather_weather_today_location1 = ViewBindings.findChildViewById<TextView>(view, weather_weather_today_location)
        val weather_weather_today_summary = R.id.weather_today_summary
        val weather_weather_today_summary1 = ViewBindings.findChildViewById<TextView>(view, weather_weather_today_summary)
        val weather_weather_today_temp_max = R.id.weather_today_temp_max
        val weather_weather_today_temp_max1 = ViewBindings.findChildViewById<TextView>(view, weather_weather_today_temp_max)
        val weather_weather_today_temp_min = R.id.weather_today_temp_min
        val weather_weather_today_temp_min1 = ViewBindings.findChildViewById<TextView>(view, weather_weather_today_temp_min)
        if (weather_water_icon1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        weather_water_icon
                    )
                )
            )
        }
        if (weather_water_today_temp1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        weather_water_today_temp
                    )
                )
            )
        }
        if (weather_weather_share1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        weather_weather_share
                    )
                )
            )
        }
        if (weather_weather_today_icon1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        weather_weather_today_icon
                    )
                )
            )
        }
        if (weather_weather_today_label1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        weather_weather_today_label
                    )
                )
            )
        }
        if (weather_weather_today_location1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        weather_weather_today_location
                    )
                )
            )
        }
        if (weather_weather_today_summary1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        weather_weather_today_summary
                    )
                )
            )
        }
        if (weather_weather_today_temp_max1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        weather_weather_today_temp_max
                    )
                )
            )
        }
        if (weather_weather_today_temp_min1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        weather_weather_today_temp_min
                    )
                )
            )
        }
        // The ConstraintLayout root fills two parameters, so two binding fields point at the row
        // view itself.
        return TodayWeatherBinding(
            weather_today_view,
            weather_today_view,
            weather_water_icon1,
            weather_water_today_temp1,
            weather_weather_share1,
            weather_weather_today_icon1,
            weather_weather_today_label1,
            weather_weather_today_location1,
            weather_weather_today_summary1,
            weather_weather_today_temp_max1,
            weather_weather_today_temp_min1
        )
    }
}
