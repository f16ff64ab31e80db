/*
 * Lists the screens that analytics can name, and each constant carries its display string in
 * value.
 */
package com.valraren.tda.core.analytics.event

/**
 * The value and the constant name often differ: ZendeRaPanel maps to "Holiday Search Panel" and
 * PrideVo to "Holiday Details". Renaming a constant leaves its value unchanged.
 */
enum class ScreenName(val value: String) {

    AccommodationSearchPanel("Accommodation Search Panel"),
    /**
     * This is the only value in lowercase snake_case; every other value is a title-cased phrase.
     */
    ContentTemplate("generic_content"),
    Highlights("Highlights"),
    ZendeRaPanel("Holiday Search Panel"),
    FlightSearchPanel("Flight Search Panel"),
    ExcursionSearchPanel("Excursion Search Panel"),
    AuthenticationOptions("Authentication Options"),
    BookingsList("Bookings List"),
    Settings("Settings"),
    PrideVo("Holiday Details"),
    PrideVoFacilities("Holiday Details - Facilities"),
    PrideVoLocation("Holiday Details - Location"),
    PrideVoRoomType("Holiday Details - Room Type"),
    ExcursionSearchResults("Excursion Search Results"),
    ExcursionConfiguration("Excursion Configuration"),
    ExcursionConfigurationSummary("Excursion Configuration Summary"),
    /**
     * This value spells "PAX" in capitals, while ZendeRaPanelPaxPicker's value uses "Pax", so the
     * values are not cased uniformly.
     */
    ExcursionConfigurationPAXPicker("Excursion Configuration PAX Picker"),
    Login("Login"),
    Register("Register"),
    ForgotPassword("Forgot Password"),
    AddBooking("Add Booking"),
    AssociateBooking("Associate Booking"),
    Itinerary("Itinerary"),
    /**
     * Sub-screen values repeat the parent screen's value, then " - ", then the step name.
     */
    ZendeRaPanelFlyingFrom("Holiday Search Panel - Flying From"),
    ZendeRaPanelWhereTo("Holiday Search Panel - Where To"),
    ZendeRaPanelDatePicker("Holiday Search Panel - Date Picker"),
    ZendeRaPanelPaxPicker("Holiday Search Panel - Pax Picker"),
    FlightSearchPanelWhereTo("Flight Search Panel - Where To"),
    FlightSearchPanelDatePicker("Flight Search Panel - Date Picker"),
    FlightSearchPanelFlyingFrom("Flight Search Panel - Flying From"),
    ExcursionSearchPanelWhereTo("Excursion Search Panel - Where To"),
    ExcursionSearchPanelDatePicker("Excursion Search Panel - Date Picker");
}
