/*
 * Holds everything the confirmation fragment needs as public properties, and the fragment drives
 * the whole flow by reading them directly. It also defines the View2 contract that the fragment
 * implements and the pair type used to zip the auth result with a booking.
 */
package com.valraren.tda.components.excursions.fragments.temp

import app.base.BaseScreen
import app.countdown.booking.BookingChangeBus
import app.countdown.booking.BookingChangeListener
import app.excursions.mapper.BookedExcursionMapper
import app.scheduler.SchedulerProvider
import com.valraren.authentication.AuthProvider
import com.valraren.authentication.model.success.AuthResult
import com.valraren.tda.components.auth.interactors.bookingmigration.ExcursionBookingMapper
import com.valraren.tda.components.auth.models.AssociateBookingModel
import com.valraren.tda.landetec.base.basemvp.BaseMvpPresenter
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import tracking.ShortlistAnalytics

class ExcursionConfirmationPresenter(
    val bookingDependencies: BookingDependencies,
    val schedulers: SchedulerProvider,

    val routes: RouteNavigator,
    analytics: ShortlistAnalytics,
    val sessionStore: BookedExcursionMapper,
    val authManager: AuthProvider,
    val authDataSource: CrashReporter,
) : BaseMvpPresenter<ExcursionConfirmationPresenter.View2>() {

    /**
     * The excursion tracker passed in as analytics; the base class already uses that name for its
     * screen tracker.
     */
    val excursionAnalytics: ShortlistAnalytics = analytics

    /**
     * This is the shared BookingChangeBus object; the done button pushes AddedState onto it.
     */
    val eventSink: BookingChangeListener = BookingChangeBus
    val bookingMigrator = ExcursionBookingMapper

    /**
     * Adds the title, error and confirmation methods to BaseScreen.
     */
    interface View2 : BaseScreen {
        fun showTitle(success: Boolean)
        fun showError()
        fun showConfirmation()
    }

    /**
     * Carries the auth result and the one booking to migrate together into flatMapCompletable.
     */
    data class AuthResultToBookings(
        val authResult: AuthResult,
        val bookingToMigrate: AssociateBookingModel
    )

}
