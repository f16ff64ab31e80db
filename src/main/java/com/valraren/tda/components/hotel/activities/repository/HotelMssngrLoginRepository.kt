/*
 * Logs the current booking's lead booker into the hotel messenger, guarded by a stored "userLogin"
 * preference: login calls loginUser only while that flag is unset, and loginUser writes the
 * response's success back to it.
 */
package com.valraren.tda.components.hotel.activities.repository

import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import app.di4.LanbeRoStore

class HotelMssngrLoginRepository(
    private val networkApi: TuiNetworkApi,
    private val gardaDao: GardaDao,
    private val preferencesProvider: LanbeRoStore,
    private val authManager: BookingIdentifierRepository
) {
    suspend fun login(login: String, password: String, throwOnError: Boolean): Boolean {
        // A stored true means an earlier login succeeded, so true returns without a network call.
        return if (!preferencesProvider.getPreferences(preferencesProvider.context).getBoolean("userLogin", false)) {
            loginUser(
                login = login,
                password = password,
                throwOnError = throwOnError
            )
        } else {
            true
        }
    }

    private suspend fun loginUser(
        login: String,
        password: String,
        throwOnError: Boolean
    ): Boolean = try {
        // A missing current booking or stored booking returns false without writing the flag.
        val bookingIdentifier = authManager.getCurrentBooking() ?: return false
        val booking = gardaDao.getBookingByReservationCodeSuspend(
            bookingIdentifier.reservationCode
        ) ?: return false
        // first throws if no passenger is the lead booker, which the catch below handles; null
        // names become empty strings.
        val firstName =
            booking.passengers.first { passenger ->
                passenger.leadBookerIndicator
            }.firstName ?: ""
        val lastName =
            booking.passengers.first { passenger ->
                passenger.leadBookerIndicator
            }.surname ?: ""

        val bookingReference = booking.reservationCode

        val userToken = preferencesProvider.getUserToken() ?: ""
        val response = networkApi.loginHotelMessenger(
            password,
            login,
            bookingReference,
            firstName,
            lastName,
            userToken
        )
        val loginSuccessful = response.isSuccessful

        // Storing false lets the next login call retry.
        preferencesProvider.getPreferences(preferencesProvider.context)
            .edit().putBoolean("userLogin", loginSuccessful).apply()

        loginSuccessful
    } catch (throwable: Throwable) {
        // Rethrows only when throwOnError is true; otherwise any failure reads as false.
        if (throwOnError) {
            throw throwable
        } else {
            false
        }
    }
}
