/*
 * Cancels a booking remotely and then removes its local data. It also loads the customer's
 * bookings from the network and falls back to the stored summaries on failure. The RxJava steps
 * are RepositoryCallback objects whose number selects the branch in its apply. handleEmptyResponse
 * is shared by both paths, so a 204 status counts as success.
 */
package com.valraren.tda.components.account.repository

import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.cache.CacheEvictor
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import com.valraren.tda.components.account.mapper.CustomerAccountBookingMapper
import com.valraren.tda.components.flight.menu.repositories.ValmeLioImageRepository
import com.valraren.tda.components.meltemex.interactor.CallbackDispatcher
import com.valraren.tda.landetec.extensions.DispatchRunnable
import com.valraren.tda.data.auth.AuthCallback
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.models.customeraccount.CustomerAccountBooking
import com.valraren.tda.data.storage.provider.room.Transactional
import com.valraren.tda.data.storage.provider.tables.customeraccount.dao.CustomerAccountDao
import io.reactivex.Completable
import io.reactivex.Single
import app.network.error.asNetworkError
import account.bookings.CustomerAccountBookingSummaryEntity
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class CustomerAccountRepository(
    val networkApi: TuiNetworkApi,
    val customerAccountDao: CustomerAccountDao,
    val customerAccountMapper: CustomerAccountBookingMapper,
    val transactionRunner: Transactional,
    val valmeLioRepository: ValmeLioImageRepository,
    val cacheManager: CacheEvictor
) {
    /**
     * Holds the AuthManagerImpl object itself, not a new instance.
     */
    val authSession: AuthCallback = AuthManagerImpl

    fun removeBooking(bookingId: String): Completable {
        // A cancellation error with status 204 becomes a completion through RepositoryCallback 3.
        // Any other error stays an error.
        val remoteDeleteCompletable = networkApi.sendBookingCancellation(bookingId)
            .onErrorResumeNext(RepositoryCallback(this, 3) as Function<Throwable, CompletableSource>)

        // All the deletes run inside one transactionCompletable call.
        val localClearCompletable = transactionRunner.transactionCompletable { it.run {
            // This clear() and excursionsListDao().deleteAllExcursions() remove rows for every booking. The
            // other calls here are limited to bookingId.
            customerAccountDao().clear()
            gardaDao().deleteBookingByReference(bookingId)
            gardaDao().deleteGardaByReference(bookingId)
            messageOnlineDao().deleteByBookingReference(bookingId)
            homeCardDao().deleteByReference(bookingId)
            boardingPassDao().deleteByBookingReference(bookingId)
            flightCheckinDao().deleteByBookingReference(bookingId)
            excursionsListDao().deleteAllExcursions()
            searchShortlistDao().clearBookingRefs(bookingId)
            searchExcursionsDao().clearReservationCode(bookingId)
            valmeLioDao().deleteByReservationCode(bookingId)
        } }

        // Each step starts only after the previous one completes. A failed cancellation leaves
        // local rows and images untouched, and DispatchRunnable 6 runs only on full completion.
        return remoteDeleteCompletable
            .andThen(localClearCompletable)
            .andThen(valmeLioRepository.clearImages(bookingId))
            .doOnComplete(DispatchRunnable(this, bookingId, 6))
    }

    fun getCustomerAccountBookings(): Single<List<CustomerAccountBooking>> {
        // A 204 error becomes an empty list. CallbackDispatcher 11 sees the raw responses before
        // mapping by RepositoryCallback 1.
        return networkApi.getAllCustomerAccountBookings()
            .onErrorResumeNext(RepositoryCallback(this, 0) as Function<Throwable, SingleSource<List<CustomerAccountBookingResponse>>>)
            .doOnSuccess(CallbackDispatcher(this, 11))
            .map(RepositoryCallback(this, 1) as Function<List<CustomerAccountBookingResponse>, List<CustomerAccountBooking>>)
            .onErrorResumeNext(RepositoryCallback(this, 2) as Function<Throwable, SingleSource<List<CustomerAccountBooking>>>)
    }

    fun handleEmptyResponse(exception: Throwable): Single<List<CustomerAccountBookingResponse>> {
        // For example, status 204 gives Single.just(emptyList()), and status 404 re-emits the same
        // exception.
        return if (exception.asNetworkError().status == 204) {
            Single.just(emptyList())
        } else {
            Single.error(exception)
        }
    }

    fun getLocalBookings(): Single<List<CustomerAccountBooking>> {
        // The summary entity is mapped by RepositoryCallback 4, the else branch of its apply.
        return customerAccountDao.getBookingSummaries()
            .map(RepositoryCallback(this, 4) as Function<CustomerAccountBookingSummaryEntity, List<CustomerAccountBooking>>)
    }
}
