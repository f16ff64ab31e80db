/*
 * Loads, creates or updates a guardian record through the repository, turning a generic field list
 * into the flat guardian model and back, and lists the current booking's passenger names from the
 * local DAO. Each public method switches to the IO dispatcher and passes the session's user token,
 * or an empty string when there is none. Guardian ids are strings: an empty id means create, and a
 * numeric id means read or update. A non-numeric id returns null or false without calling the
 * repository.
 */
package com.valraren.tda.components.hotel.activities.ralratix.interactors

import app.di4.LanbeRoStore
import app.dispatch5.DispatcherProvider
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixFieldsDomain
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixGuardianData
import com.valraren.tda.components.hotel.activities.ralratix.repositories.RalraTixAddEditGuardianRepository
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import kotlinx.coroutines.withContext

class RalraTixAddEditGuardianInteractor(
    private val repository: RalraTixAddEditGuardianRepository,
    private val session: LanbeRoStore,
    private val authProvider: BookingIdentifierRepository,
    private val gardaDao: GardaDao,
    private val dispatchers: DispatcherProvider,
) {

    /**
     * A non-integer id such as "abc" returns false without a repository call, while "12" updates
     * guardian 12 and returns the repository's result.
     */
    private suspend fun updateGuardian(guardianId: String, fields: Map<String, String?>) : Boolean {
        return guardianId.toIntOrNull()?.let {
            repository.updateGuardian(session.getUserToken() ?: "", it, fields)
        } ?: false
    }

    /**
     * Returns null for a non-numeric id; otherwise each of the four fields falls back to an empty
     * string when the response lacks it.
     */
    suspend fun getGuardian(guardianId: String): RalraTixGuardianData? = withContext(dispatchers.io()) {
        return@withContext guardianId.toIntOrNull()?.let {
            val domain = repository.getGuardian(session.getUserToken() ?: "", it)
            RalraTixGuardianData(
                guardianId = guardianId,
                fullName = domain.getFieldValue(NAME) ?: EMPTY,
                phoneNumber = domain.getFieldValue(PHONE_NUMBER) ?: EMPTY,
                photoBase64 = domain.getFieldValue(PHOTO) ?: EMPTY,
                signatureBase64 = domain.getFieldValue(SIGNATURE) ?: EMPTY,
            )
        }
    }

    /**
     * Returns an empty list when no booking is current or the booking is not stored locally.
     */
    suspend fun getPassengersFullName(): List<String> = withContext(dispatchers.io()) {
        val booking = authProvider.getCurrentBooking() ?: return@withContext emptyList()
        return@withContext gardaDao.getBookingByReservationCodeSuspend(booking.reservationCode)?.passengers.orEmpty().map {
            // Null or empty name parts are dropped before joining, so firstName "Ana" with a null
            // surname gives "Ana" with no trailing space.
            listOf(it.firstName, it.surname).filter { !it.isNullOrEmpty() }.joinToString(" ")
        }
    }

    suspend fun saveOrUpdateGuardian(data: RalraTixGuardianData) : Boolean = withContext(dispatchers.io()) {
        val fields = mapOf(
            NAME to data.fullName,
            PHONE_NUMBER to data.phoneNumber,
            PHOTO to data.photoBase64,
            SIGNATURE to data.signatureBase64
        )
        // An empty id creates a new guardian; any other id goes through updateGuardian, which
        // rejects non-numeric ids.
        if (data.guardianId.isEmpty()) {
            repository.saveGuardian(session.getUserToken() ?: "", fields)
        } else {
            updateGuardian(data.guardianId, fields)
        }
    }

    private fun RalraTixFieldsDomain.getFieldValue(key: String): String? {
        // Takes the first value of the first field whose id matches; null when that field is
        // absent or its value list is null or empty.
        return fields.firstOrNull { it.id == key }?.value?.firstOrNull()
    }

    private companion object {
        const val EMPTY = ""
        const val NAME = "name"
        const val PHONE_NUMBER = "phone_number"
        const val PHOTO = "photo"
        const val SIGNATURE = "signature"
    }
}
