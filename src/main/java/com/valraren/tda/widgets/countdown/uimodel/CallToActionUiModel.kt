/*
 * Holds one widget call to action's text, optional icon and target, whose value string becomes the
 * suffix of the widget's click action.
 */
package com.valraren.tda.widgets.countdown.uimodel

import androidx.annotation.DrawableRes

data class CallToActionUiModel(
    val title: String,
    val subtitle: String?,
    @DrawableRes val icon: Int?,
    val target: CountdownWidgetCtaTarget
) {
    enum class CountdownWidgetCtaTarget(val value: String) {
        HOLIDAY_EXPERIENCES("holiday_experiences"),
        LATEST_OFFERS("latest_offers"),
        HOTEL("hotel"),
        WIDGET_TAP("widget_tap")
    }
}
