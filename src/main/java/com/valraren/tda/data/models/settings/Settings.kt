package com.valraren.tda.data.models.settings

/**
 * The app settings from the settings endpoint (or the bundled defaults), as SettingsMapper and
 * SettingsFunction build them; the parameter order is the one SettingsFunction passes.
 */
data class Settings(
    val showCheckInCountdown: Boolean,
    val weblinks: Weblinks?,
    val analyticsWhiteList: List<String>?,
    val review: Review?,
    val abTests: AbTests?,
    val carriers: List<FlightCarrier>?,
    val isWishlistActive: Boolean,
    val isNativeWishlist: Boolean,
    val inFlightEntertainment: InFlightEntertainment?,
    val isGeolocationActive: Boolean
) {
    /** The review settings with their default day gaps. */
    val reviewSettings: ReviewSettings
        get() = ReviewSettings(review)

    /** Shortlisting is what the settings call the wishlist (shortListing.isActive). */
    fun isShortlistActive(): Boolean = isWishlistActive
}
