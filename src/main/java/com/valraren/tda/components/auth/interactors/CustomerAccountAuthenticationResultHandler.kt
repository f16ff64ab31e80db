/*
 * Runs the steps that follow a successful customer account sign-in, all on the IO dispatcher. It
 * first runs a dispatched runnable built from this handler and the result, then waits for the
 * account bookings load, then fetches bookings. The fetched identifier goes to a consumer and is
 * then returned.
 */
package com.valraren.tda.components.auth.interactors

import com.valraren.authentication.model.success.AuthResult
import com.valraren.network.cache.CacheEvictor
import com.valraren.tda.landetec.extensions.DispatchRunnable
import com.valraren.tda.components.account.repository.CustomerAccountRepository
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardDao
import app.auth.AuthStore
import app.auth2.JwtParser
import app.dispatch5.DispatcherProvider
import io.reactivex.Completable
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Handles the result of a successful authentication attempt to CA
 */
class CustomerAccountAuthenticationResultHandler(
    val authRepository: BookingIdentifierRepository,
    val accountRepository: CustomerAccountRepository,
    val highlightsDao: HomeCardDao,
    val sessionProvider: JwtParser,
    val scopeProvider: DispatcherProvider,
    val cacheManager: CacheEvictor
) {
    /**
     * Points at the AuthManagerImpl object, so this field shares its state with every other user
     * of that object instead of being injected.
     */
    val authSettings: AuthStore = AuthManagerImpl

    suspend fun handleSuccessfulAuthResult(authResult: AuthResult): BookingIdentifier {
        return withContext(scopeProvider.ioDispatcher()) {
            /**
             * Fetch the CA bookings
             */
            val bookings = accountRepository.getCustomerAccountBookings()

            // The steps run strictly in order. A failed account bookings load is swallowed by
            // onErrorComplete, so only the runnable or fetchBookings(false) can fail the call. The
            // doOnSuccess consumer runs before await returns the identifier.
            return@withContext Completable.fromRunnable(
                DispatchRunnable(this@CustomerAccountAuthenticationResultHandler, authResult, 7)
            )
                .andThen(bookings.ignoreElement().onErrorComplete())
                .andThen(authRepository.fetchBookings(false))
                    .doOnSuccess(AuthResultConsumer(this@CustomerAccountAuthenticationResultHandler))
                    .await()
        }
    }

}
