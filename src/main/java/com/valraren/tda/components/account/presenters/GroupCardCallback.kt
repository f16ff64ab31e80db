/*
 * Handles the actions of one booking card, with callbackId choosing the behavior: 0 routes a
 * tapped card, 1 records a confirmed deletion, and any other id records a deletion intent and
 * shows the remove dialog. It works through the presenter's public fields: it sets analytics
 * context and event data before each trackEvent, saves the reference type in selectedBookingPrefs
 * and publishes dialogs through navigationEvents. Id 0 expects a Pair of two Booleans and the
 * other-id branch expects DialogParams; a value of another type throws ClassCastException.
 */
package com.valraren.tda.components.account.presenters

import com.valraren.tda.components.account.viewmodels.GroupCardUiModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.Status
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.dialog.DialogAction
import app.dialogs.DialogParams
import io.reactivex.functions.Consumer
import navigation2.ReferenceType

class GroupCardCallback(
    private val presenter: BookingListPresenter,
    private val groupModel: GroupCardUiModel,
    private val callbackId: Int
) : Consumer<Any?> {

    override fun accept(any: Any?) {
        when (callbackId) {
            0 -> {
                // Nothing happens when the first value is false; the second tells whether the tap
                // came from the card itself.
                val pair =  any as Pair<*,*>
                val openSSO = pair.first as Boolean
                val openFromCard = pair.second as Boolean
                if (openSSO) {
                    with(presenter) {
                        // Replaces context left by earlier events, such as bookingReference, with
                        // an empty map.
                        accountAnalytics.contextData = HashMap()
                        accountAnalytics.setEventData(
                            eventCategory = "my_bookings",
                            eventAction = "booking_selected",
                            eventValue = null
                        )
                        accountAnalytics.trackEvent(AnalyticsEvents.bookingSelected)
                        // A null or empty deep link later sends the user to the trip dashboard
                        // instead of the in-app browser.
                        val configReference = groupModel.config.deepLink

                        // Excursion orders open the booked excursion only when both the order uuid
                        // and the excursion id are present. Otherwise routing continues below.
                        groupModel.content.excursionOrderUuid.let { uuid ->
                            if (uuid.isNullOrEmpty().not()) {
                                val excursionId = groupModel.content.excursionId
                                if (excursionId.isNullOrEmpty().not()) {
                                    // The type is saved before navigating, and return@accept skips
                                    // the status and deep link routing below.
                                    selectedBookingPrefs.saveSelectedBooking(ReferenceType.MeltemexReference)
                                    routeFactory.openBookedExcursionDetails(
                                        uuid,
                                        excursionId,
                                        groupModel.content.excursionItems.filterNotNull()
                                    )
                                    return@accept
                                }
                            }
                        }

                        val status = groupModel.config.bookingStatus
                        val statusCanceled = Status.CANCELLED.statusId

                        // A cancelled booking tapped from outside the card shows a message sheet
                        // instead of opening. When it has no dialogModel or is opened from the
                        // card, it takes the normal route below; for example, a status equal to
                        // CANCELLED.statusId with openFromCard false and a dialog model gives the
                        // sheet.
                        if (status == statusCanceled && openFromCard.not()) {
                            groupModel.config.dialogModel.let { dialogModel ->
                                if (dialogModel != null) {
                                    val message = stringProvider.getString(dialogModel.message)
                                    val title = dialogModel.ctaTitle?.let { stringProvider.getString(it) }
                                    // The sheet gets an in-app browser target, built with the
                                    // dialog's ctaType, only when ctaTarget is set; otherwise iab
                                    // is null.
                                    val iab = dialogModel.ctaTarget?.let { url ->
                                        presenter.iabBuilder.buildIab(
                                            type = dialogModel.ctaType, url = url
                                        )
                                    }
                                    navigationEvents.value = DialogAction.Sheet.ShowMessage(
                                        message = message,
                                        ctaTitle = title,
                                        iab = iab
                                    )
                                    return@accept
                                }
                            }
                        }

                        // With no config reference the booking, made the current one, opens its
                        // trip dashboard. Otherwise the reference is loaded as a URL in the in-app
                        // browser.
                        val weblinksBookingRoute = configReference.isNullOrEmpty()
                        if (weblinksBookingRoute) {
                            // The bookings are fetched as part of this update. The type saved next
                            // is BookingReference, and onBookingsLoaded clears that selection when
                            // the list comes back empty.
                            sessionUpdater.config.updateCurrentBooking(
                                bookingIdentifier = BookingIdentifier(
                                    bookingReference = groupModel.bookingReference,
                                    reservationCode = groupModel.reservationCode
                                ),
                                isFetchBookings = true
                            )

                            selectedBookingPrefs.saveSelectedBooking(ReferenceType.BookingReference)
                            routeFactory.openBookingCydaTia()
                        } else {
                            // The saved type follows the package: excursions use the Meltemex
                            // reference and everything else uses the booking reference.
                            val type = when (groupModel.packageType == PackageType.EXCURSION) {
                                true -> ReferenceType.MeltemexReference

                                else -> ReferenceType.BookingReference
                            }
                            selectedBookingPrefs.saveSelectedBooking(type)

                            // The deep link opens as a simple GET page, and openInAppBrowserWithId
                            // gets no id.
                            val iab = iabBuilder.buildIab(
                                type = "simple",
                                action = "GET",
                                url = configReference
                            )

                            routeFactory.openInAppBrowserWithId(iab, null)
                        }
                    }
                }
            }
            // Only analytics are recorded here: the card stays in the list and the presenter's
            // count is unchanged.
            1 -> {
                with(presenter) {
                    accountAnalytics.contextData = mapOf(
                        "bookingReference" to resolveBookingReference(groupModel)
                    )
                    accountAnalytics.setEventData(
                        eventCategory = "my_bookings",
                        eventAction = "booking_deletion",
                        eventValue = "confirmed"
                    )
                    accountAnalytics.trackEvent(AnalyticsEvents.confirmDeleteBooking)
                }
            }
            else -> {
                // Stores this card so that a later completed removal can publish its reservation
                // code, then shows the confirmation dialog built from the given params.
                val dialogParams = any as DialogParams
                with(presenter) {
                    selectedGroupCard = groupModel
                    accountAnalytics.contextData = mapOf(
                        "bookingReference" to resolveBookingReference(groupModel)
                    )
                    accountAnalytics.setEventData(
                        eventCategory = "my_bookings",
                        eventAction = "booking_deletion",
                        eventValue = "intent"
                    )
                    accountAnalytics.trackEvent(AnalyticsEvents.deleteBookings)
                    navigationEvents.value = DialogAction.Dialog.ShowDialog(dialogParams)
                }
            }
        }
    }
}
