/*
 * Names the performance traces; value is the name passed to Firebase when a trace is created.
 */
package com.valraren.tda.dataingestion.performance

enum class PerformanceTraceName(val value: String) {
    APP_LAUNCH("appLaunch"),
    LOGIN_FLOW("loginFlow"),
    ADD_BOOKING("addABooking"),
    HOME_CARDS("homecards"),
    TRIPS_DASHBOARD("tripsDashboard"),
    SEARCH_LOAD("searchLoad")
}
