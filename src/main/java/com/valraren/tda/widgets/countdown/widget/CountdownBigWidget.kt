/*
 * Renders the large countdown widget on top of the shared base rendering. Every state except the
 * countdown shows two call-to-action buttons, filled from the first two entries of the model's
 * list. The countdown and on-holiday states also show a weather row. Each apply method calls the
 * base version first and then adds its own views to the same RemoteViews.
 */
package com.valraren.tda.widgets.countdown.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.RemoteViews
import com.valraren.tda.R
import com.valraren.tda.widgets.countdown.uimodel.CallToActionUiModel
import widget.countdown.CountdownWidgetUiModel
import widget.countdown.WeatherUiModel

internal class CountdownBigWidget : CountdownWidgetBase() {

    override fun getLayoutId() = R.layout.countdown_big_widget

    /**
     * Root taps always carry the widget_tap target, which onCountdownAction routes to the home
     * highlights tab. The buttons carry their own targets.
     */
    override fun getCtaTarget(countdownWidgetUiModel: CountdownWidgetUiModel): String {
        return CallToActionUiModel.CountdownWidgetCtaTarget.WIDGET_TAP.value
    }

    /**
     * The default and expired states never call bindWeather. The weather row therefore keeps
     * whatever the layout declares, since each update starts from a freshly inflated RemoteViews.
     */
    override fun applyDefaultState(
        remoteViews: RemoteViews,
        uiModel: CountdownWidgetUiModel,
        context: Context,
        appWidgetId: Int
    ) {
        super.applyDefaultState(remoteViews, uiModel, context, appWidgetId)
        remoteViews.bindCallToActions(uiModel, context, appWidgetId)
    }

    override fun applyWeatherState(
        remoteViews: RemoteViews,
        uiModel: CountdownWidgetUiModel,
        context: Context,
        appWidgetId: Int
    ) {
        super.applyWeatherState(remoteViews, uiModel, context, appWidgetId)
        remoteViews.bindCallToActions(uiModel, context, appWidgetId)
        remoteViews.bindWeather(uiModel.weather)
    }

    override fun applyExpiredState(
        remoteViews: RemoteViews,
        uiModel: CountdownWidgetUiModel,
        context: Context,
        appWidgetId: Int
    ) {
        super.applyExpiredState(remoteViews, uiModel, context, appWidgetId)
        remoteViews.bindCallToActions(uiModel, context, appWidgetId)
    }

    override fun applyCountdownState(remoteViews: RemoteViews, uiModel: CountdownWidgetUiModel) {
        super.applyCountdownState(remoteViews, uiModel)
        with(remoteViews) {
            setViewVisibility(R.id.primaryWidgetCta, View.GONE)
            setViewVisibility(R.id.secondaryWidgetCta, View.GONE)

            // A null countdown sets null text, clearing the title.
            setTextViewText(R.id.title, uiModel.countdown?.bigTitle)

            bindWeather(uiModel.weather)
        }
    }

    /**
     * Both slots are made visible even when the list has fewer than two entries. A missing entry
     * still binds, leaving empty texts and a click action with no target suffix.
     */
    private fun RemoteViews.bindCallToActions(
        data: CountdownWidgetUiModel,
        context: Context,
        appWidgetId: Int
    ) {
        setViewVisibility(R.id.primaryWidgetCta, View.VISIBLE)
        setViewVisibility(R.id.secondaryWidgetCta, View.VISIBLE)

        bindCallToAction(
            R.id.primaryWidgetCta,
            R.id.primaryCtaTitle,
            R.id.primaryCtaDescription,
            R.id.primaryCtaIcon,
            data.ctas.firstOrNull(),
            context,
            appWidgetId
        )
        bindCallToAction(
            R.id.secondaryWidgetCta,
            R.id.secondaryCtaTitle,
            R.id.secondaryCtaDescription,
            R.id.secondaryCtaIcon,
            data.ctas.getOrNull(index = 1),
            context,
            appWidgetId
        )
    }

    private fun RemoteViews.bindWeather(weather: WeatherUiModel?) {
        // A null weather hides the icon, label and temperature, and the code below then sets the
        // label and temperature to null or empty text.
        val visibility = if (weather == null) View.GONE else View.VISIBLE

        setViewVisibility(R.id.weather_icon, visibility)
        setViewVisibility(R.id.today_label, visibility)
        setViewVisibility(R.id.temp, visibility)

        weather?.icon?.let { setImageViewResource(R.id.weather_icon, it) }
        setTextViewText(R.id.today_label, weather?.todayLabel)

        val temp = SpannableStringBuilder()

        // Builds max, then a space, then min, and bolds only the max part. For max "24°" and min
        // "15°" the text is "24° 15°", with characters 0 to 3 bold.
        if (weather != null) {
            temp.append(weather.temperatureMax)
            temp.append(" ")
            temp.append(weather.temperatureMin)

            temp.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                weather.temperatureMax.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        setTextViewText(R.id.temp, temp)
    }
}
