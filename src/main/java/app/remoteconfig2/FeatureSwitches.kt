package app.remoteconfig2

/**
 * Feature flags, mostly from remote config. The functions are the names screens use for the
 * flags they depend on.
 */
interface FeatureSwitches {
    val isHotelCheckInEnabled: Boolean
    val isManageBookingEnabled: Boolean
    val isMultiLegTransferEnabled: Boolean
    val searchResultCardsAbTest: String
    val isVelroRixEnabled: Boolean
    val isHighlightsAbTestEnabled: Boolean
    val isCardOptInTripsEnabled: Boolean
    val isTransferReplannedBannerEnabled: Boolean
    val isDigitalIntroOptInEnabled: Boolean
    val isVelroRixProductReservationEnabled: Boolean
    val isExcursionsPickUpMapEnabled: Boolean
    val isReportAppIssueEnabled: Boolean
    val isExcursionDetailsApiEnabled: Boolean
    val isBrazeExcursionsEventsEnabled: Boolean
    val isCdsExcursionsEventsEnabled: Boolean
    val isCdsAppStartEnabled: Boolean
    val isCdsScreenOpenedEventEnabled: Boolean
    val isExcursionFaqEnabled: Boolean

    /** Whether the excursion results lead to the user's excursion bookings. */
    fun isExcursionsBookingsEnabled(): Boolean

    /** Hotel welcome content from the app's own welcome service. */
    val enableWelcomeTuiApp: Boolean

    fun isExcursionExtraInfoEnabled(): Boolean = isExcursionDetailsApiEnabled

    fun isFaqSectionEnabled(): Boolean = isExcursionFaqEnabled

    fun isPickupMapEnabled(): Boolean = isExcursionsPickUpMapEnabled

    fun isFullTransferListEnabled(): Boolean = isMultiLegTransferEnabled

    fun isTransferUpdatesEnabled(): Boolean = isTransferReplannedBannerEnabled

    /** The flight details' "during your flight" links lead to the in-flight menu. */
    fun isDuringYourFlightEnabled(): Boolean = isVelroRixEnabled

    /** The home feed's A/B variant (without the referral card). */
    fun isFeatureEnabled(): Boolean = isHighlightsAbTestEnabled

    /** Whether screen-opened events go to the data ingestion service. */
    fun isAuthenticated(): Boolean = isCdsScreenOpenedEventEnabled
}
