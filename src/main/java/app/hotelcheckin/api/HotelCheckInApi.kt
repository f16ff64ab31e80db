/*
 * Declares the hotel check-in operations: opening an in-app browser as a Completable, fetching
 * availability for a booking placement code as a Single, and a reset.
 */
package app.hotelcheckin.api

import app.hotelcheckin.response.JalbeLiaDataModel
import app.iab.BraneRixViewModel.ConfigurationCardSource
import io.reactivex.Completable
import io.reactivex.Single

interface HotelCheckInApi {

    fun openInAppBrowser(
	andThen: String,
	hotelCheckinUrl: String,
	configurationCardSource: ConfigurationCardSource
    ): Completable

    fun fetchAvailability(
	bookingPlacementCode: String,
	trackId: String?,
    ): Single<JalbeLiaDataModel>

    fun reset()

    /**
     * The empty companion object gives a receiver for companion extension functions.
     */
    companion object
}
