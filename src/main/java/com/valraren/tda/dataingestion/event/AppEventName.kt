/*
 * Lists the app event names, each with the string sent as the event name. Most values share a
 * common prefix; ScreenOpened's value is just its own name.
 */
package com.valraren.tda.dataingestion.event

enum class AppEventName(val value: String) {
    AppStart("sales-mobile-app-start-event"),
    SearchAndSelect("sales-mobile-excursion-selected-event"),
    Purchase("sales-mobile-excursion-purchased-event"),
    ScreenOpened("ScreenOpened"),
    ExcursionConfiguration("sales-mobile-excursion-configuration-event"),
    ExcursionSummary("sales-mobile-excursion-prepurchase-summary-event"),
}
