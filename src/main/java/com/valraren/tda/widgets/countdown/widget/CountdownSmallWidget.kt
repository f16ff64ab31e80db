/*
 * Renders the compact countdown widget, which has a single call-to-action button and no weather
 * row, on top of the shared base rendering. The default, on-holiday and expired states show the
 * button bound to the first entry of the model's list. The countdown state hides the button and
 * shows the short title. Each apply method calls the base version first.
 */
package com.valraren.tda.widgets.countdown.widget

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.valraren.tda.R
import com.valraren.tda.widgets.countdown.uimodel.CallToActionUiModel
import widget.countdown.CountdownWidgetUiModel

internal class CountdownSmallWidget : CountdownWidgetBase() {
    override fun getLayoutId(): Int = R.layout.countdown_small_widget

    override fun getCtaTarget(countdownWidgetUiModel: CountdownWidgetUiModel): String {
        // The root tap reuses the first call to action's target, so a first entry targeting hotel
        // makes a root tap open the trip hotel details. With no entries it falls back to
        // widget_tap.
        return countdownWidgetUiModel.ctas.firstOrNull()?.target?.value
            ?: CallToActionUiModel.CountdownWidgetCtaTarget.WIDGET_TAP.value
    }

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
            setTextViewText(R.id.title, uiModel.countdown?.smallTitle)
        }
    }

    private fun RemoteViews.bindCallToActions(
        data: CountdownWidgetUiModel,
        context: Context,
        appWidgetId: Int
    ) {
        // An empty list still binds the visible button, with null texts and a click action
        // carrying no target suffix.
        setViewVisibility(R.id.primaryWidgetCta, View.VISIBLE)

        bindCallToAction(
            R.id.primaryWidgetCta,
            R.id.primaryCtaTitle,
            R.id.primaryCtaDescription,
            R.id.primaryCtaIcon,
            data.ctas.firstOrNull(),
            context,
            appWidgetId
        )
    }
}
