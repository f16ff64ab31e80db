package com.valraren.tda.components.account.fragments

import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.account.presenters.PresenterCallback as BookingListCallback

/**
 * Both arguments are ignored. The card to delete is always presenter.selectedGroupCard.
 */
internal class PresenterCallback(private val fragment: AccountFragment) : (Any, Int) -> Unit {

    override fun invoke(item: Any, position: Int) {
        val presenter = fragment.presenter
        val groupCard = presenter.selectedGroupCard
        // With no selected card nothing happens.
        if (groupCard != null) {
            // Removes the booking, then reloads the groups. Success publishes the removal
            // (id 3) and shows the reloaded groups (id 4); a failure dismisses the dialog with the
            // delete error (id 5).
            presenter.addDisposableUnchecked(
                presenter.bookingInteractor
                    .cancelBooking(presenter.resolveBookingReference(groupCard), groupCard.packageType, false)
                    .doOnComplete { BookingListCallback(presenter, 3).accept(null) }
                    .andThen(presenter.bookingInteractor.getBookingGroups().map(BookingListCallback(presenter, 0)))
                    .applySingleSchedulers(presenter.appSchedulerProvider)
                    .logSingleErrors(presenter.crashlyticsHandler)
                    .subscribe(BookingListCallback(presenter, 4), BookingListCallback(presenter, 5))
            )
        }
    }
}
