/*
 * Fills a weather card with a title, a header and a row of monthly bars that is rebuilt on every
 * bind. The header shows a location, a month name, an average temperature and an image loaded from
 * a URL. The constructor resolves all views once into a binding and throws if any is absent, so a
 * layout mismatch fails when the holder is created, not during binding. onBind casts the item to
 * WeatherUIModel, writes the texts, then clears the bar container and adds one inflated bar per
 * month. bindPosition gives the main views position-indexed content descriptions.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding3.ConstraintTextLinearBinding
import app.ui.binding3.HeaderInclude
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.pridevo.uimodels.WeatherUIModel
import com.valraren.utils.RecyclerViewUtils
import app.image.loader.ImageRequestBuilder

internal class WeatherViewHolder(
    view: View
) : BaseViewHolder<Any>(view) {

    // Binds the layout's views, failing on the first missing one.
    private val binding: ConstraintTextLinearBinding = run {
        // missingId holds the ID about to be looked up in the root view, so when a lookup returns
        // null the throw at the end names that view.
        var missingId = R.id.prideVoWeatherTitle
        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.prideVoWeatherTitle)
        if (titleText != null) {
            missingId = R.id.layoutHolidayTemp
            val tempLayout = ViewBindings.findChildViewById<View>(view, R.id.layoutHolidayTemp)
            if (tempLayout != null) {
                // Header views are searched inside tempLayout, not the root. They are tracked in a
                // separate missingTempId, so their error comes from the throw after this block.
                var missingTempId = R.id.holidayLocation
                val holidayLocation = ViewBindings.findChildViewById<TextView>(tempLayout, R.id.holidayLocation)
                if (holidayLocation != null) {
                    missingTempId = R.id.holidayMonth
                    val holidayMonth = ViewBindings.findChildViewById<TextView>(tempLayout, R.id.holidayMonth)
                    if (holidayMonth != null) {
                        missingTempId = R.id.holidayWeatherTemp
                        val holidayWeatherTemp =
                            ViewBindings.findChildViewById<TextView>(tempLayout, R.id.holidayWeatherTemp)
                        if (holidayWeatherTemp != null) {
                            missingTempId = R.id.thermometerImage
                            val thermometerImage =
                                ViewBindings.findChildViewById<ImageView>(tempLayout, R.id.thermometerImage)
                            if (thermometerImage != null) {
                                // The header root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                val headerInclude = HeaderInclude(
                                    tempLayout as ConstraintLayout,
                                    holidayLocation,
                                    holidayMonth,
                                    holidayWeatherTemp,
                                    thermometerImage
                                )
                                // The bar container is searched in the root view again and has its
                                // own throw, because missingId is not updated for it.
                                val monthlyAverageContainer =
                                    ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.monthlyAverageContainer)
                                if (monthlyAverageContainer != null) {
                                    return@run ConstraintTextLinearBinding(
                                        view as ConstraintLayout,
                                        titleText,
                                        headerInclude,
                                        monthlyAverageContainer
                                    )
                                }
                                throw NullPointerException(
                                    "Missing required view with ID: " +
                                        view.resources.getResourceName(R.id.monthlyAverageContainer)
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + tempLayout.resources.getResourceName(missingTempId)
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    /**
     * Start margin in whole pixels for each bar after the first. It is resolved on first use and
     * reused on later binds, and toInt truncates getDimension's float.
     */
    private val marginStart by lazy { itemView.context.resources.getDimension(R.dimen.dimen_10).toInt() }

    override fun onBind(item: Any, listener: Listener) {
        // Any item other than a WeatherUIModel makes this cast throw ClassCastException.
        val uiModel = item as WeatherUIModel
        refreshPosition()
        Sydalio.setText2(binding.titleText, uiModel.title)

        // The description field carries the thermometer image URL. When it is null or empty, no
        // request is made and the image view keeps whatever it already shows.
        if (!uiModel.description.isNullOrEmpty()) {
            ImageRequestBuilder.create(itemView.context).apply {
                setUrl(uiModel.description)
                addTransform(2)
                imageView = binding.headerInclude.thermometerImage
                load()
            }
        }

        Sydalio.setText2(binding.headerInclude.holidayWeatherTemp, uiModel.holidayMonthAvTemp)
        Sydalio.setText2(binding.headerInclude.holidayLocation, uiModel.subtitle.orEmpty())
        Sydalio.setText2(binding.headerInclude.holidayMonth, uiModel.holidayMonthName)
        // Clearing first matters because a recycled holder keeps the bars from its previous bind;
        // without it each bind would append another full set.
        binding.actionBar.run {
            removeAllViews()
            uiModel.monthAverages.forEachIndexed { index, monthlyAverageUiModel ->
                val view = LayoutInflater.from(context).inflate(R.layout.holiday_details_weather_temp_bar, null)
                val params = LinearLayoutCompat.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    gravity = Gravity.BOTTOM
                }
                view.layoutParams = params
                val isFirstItem = index == 0
                val tempBarView = view.findViewById<View>(R.id.tempBarMonth)
                val tempValueText = view.findViewById<TextView>(R.id.tempMonthValue)
                val monthName = view.findViewById<TextView>(R.id.monthName)

                val layoutParams = tempBarView.layoutParams as ConstraintLayout.LayoutParams
                // Scales the bar's preset layout height by daysOfRain, read as a percentage.
                // Multiplying before dividing keeps integer precision: a preset of 200 px with
                // daysOfRain 40 gives 40 * 200 / 100 = 80, whereas dividing 40 / 100 first would
                // give 0.
                layoutParams.height = monthlyAverageUiModel.daysOfRain * layoutParams.height / 100
                layoutParams.marginStart = if (isFirstItem) {
                    0
                } else {
                    marginStart
                }
                // The holiday month's bar uses full yellow and its labels use bold styles. Every
                // other month gets the lighter colour and regular styles.
                tempBarView.background = RecyclerViewUtils.getMutableDrawable(
                    itemView.context,
                    if (monthlyAverageUiModel.isHolidayMonth) R.color.tui_yellow else R.color.tui_yellow_25
                )
                Sydalio.setText2(tempValueText, monthlyAverageUiModel.averageTemp.toString())
                Sydalio.setText2(monthName, monthlyAverageUiModel.monthCode)
                TextViewCompat.setTextAppearance(tempValueText,
                    if (monthlyAverageUiModel.isHolidayMonth) R.style.BodySmall15DarkBold else R.style.BodySmall15Grey
                )

                TextViewCompat.setTextAppearance(monthName,
                    if (monthlyAverageUiModel.isHolidayMonth) R.style.BodySmall12DarkBold else R.style.BodySmall12Dark
                )
                addView(view)
            }
        }
    }

    override fun bindPosition(position: Int) {
        // Each description combines a string resource with the adapter position, so the same view
        // in different rows gets a distinct description.
        binding.titleText.setContentDescriptionIndexed(R.string.holiday_details_weather_title, position)
        binding.headerInclude.holidayWeatherTemp.setContentDescriptionIndexed(R.string.holiday_details_weather_month_temp, position)
        binding.headerInclude.holidayLocation.setContentDescriptionIndexed(R.string.holiday_details_weather_location_name, position)
        binding.headerInclude.thermometerImage.setContentDescriptionIndexed(R.string.holiday_details_weather_thermometer_image, position)
        binding.actionBar.setContentDescriptionIndexed(R.string.holiday_details_weather_monthly_average_view_container, position)
    }
}
