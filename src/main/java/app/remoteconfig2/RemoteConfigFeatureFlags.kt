/*
 * Answers the FeatureSwitches properties by looking up fixed string keys. Each getter is evaluated
 * on every access rather than stored, so results follow whatever the sources hold at call time.
 * Most flags go through isFlagEnabled against the remote-config repository. One flag reads local
 * boolean preferences instead, and one getter returns a string.
 */
package app.remoteconfig2

import app.prefs.BooleanPrefs
import firebase.CertificateRepository

class RemoteConfigFeatureFlags(
    private val featureSwitches: BooleanPrefs,
    private val firebaseRemoteConfigUtils: CertificateRepository,
) : FeatureSwitches {
    override val isHotelCheckInEnabled: Boolean
        get() = isFlagEnabled("hotel_check_in_enabled")

    /**
     * This is the only flag read from featureSwitches; because defValue is true, it counts as
     * enabled while the key has no stored value.
     */
    override val isManageBookingEnabled: Boolean
        get() = featureSwitches.readBoolean("feature_switch_manage_booking_enabled", defValue = true)

    override val isMultiLegTransferEnabled: Boolean
        get() = isFlagEnabled("multi_leg_transfer")

    /**
     * Returns the raw string for an A/B test key rather than a Boolean, so callers interpret the
     * variant themselves.
     */
    override val searchResultCardsAbTest: String
        get() = firebaseRemoteConfigUtils.getPreference("search_result_cards_ab_test")

    override val isVelroRixEnabled: Boolean
        get() = isFlagEnabled("in_flight_menu_enabled")

    override val isHighlightsAbTestEnabled: Boolean
        get() = isFlagEnabled("highlights_ab_test")

    override val isCardOptInTripsEnabled: Boolean
        get() = isFlagEnabled("card_opt_in_trips")

    override val isTransferReplannedBannerEnabled: Boolean
        get() = isFlagEnabled("transfer_re_planned_banner")

    override val isDigitalIntroOptInEnabled: Boolean
        get() = isFlagEnabled("digital_intro_opt_in")

    override val isVelroRixProductReservationEnabled: Boolean
        get() = isFlagEnabled("in_flight_menu_product_reservation_enabled")

    override val isExcursionsPickUpMapEnabled: Boolean
        get() = isFlagEnabled("excursions_pick_up_map_enabled")

    override val isReportAppIssueEnabled: Boolean
        get() = isFlagEnabled("report_app_issue_enabled")

    override val isExcursionDetailsApiEnabled: Boolean
        get() = isFlagEnabled("excursion_details_api_enabled")

    override val isBrazeExcursionsEventsEnabled: Boolean
        get() = isFlagEnabled("braze_excursions_events_enabled")

    override val isCdsExcursionsEventsEnabled: Boolean
        get() = isFlagEnabled("cds_excursions_events_enabled")

    override val isCdsAppStartEnabled: Boolean
        get() = isFlagEnabled("cds_app_start_enabled")

    override val isCdsScreenOpenedEventEnabled: Boolean
        get() = isFlagEnabled("cds_screen_opened_event_enabled")

    override val isExcursionFaqEnabled: Boolean
        get() = isFlagEnabled("excursion_faq_enabled")

    /**
     * It is declared as a function rather than a property, but it is looked up the same way as the
     * other flags.
     */
    override fun isExcursionsBookingsEnabled(): Boolean = isFlagEnabled("excursions_bookings_enabled")

    override val enableWelcomeTuiApp: Boolean
        get() = isFlagEnabled("welcome_tui_app_enabled")

    /**
     * A flag is on exactly when the repository's isCached returns true for its key. Internal
     * visibility lets code in the module query keys that have no property here.
     */
    internal fun isFlagEnabled(flag: String): Boolean = firebaseRemoteConfigUtils.isCached(flag)
}
