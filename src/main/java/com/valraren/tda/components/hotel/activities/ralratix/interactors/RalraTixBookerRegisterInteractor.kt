/*
 * Fetches the booker registration form from the repository as UI field models and saves the edited
 * models back. The reservation number and the start and end dates are taken out of the form, so
 * the user never edits them. At save time they are filled in from the cached booking's record in
 * the local DAO. Both calls run on the IO dispatcher with the session token, or an empty string
 * when there is none.
 */
package com.valraren.tda.components.hotel.activities.ralratix.interactors

import app.di4.LanbeRoStore
import app.dispatch5.DispatcherProvider
import app.ralratix.mapper.FieldUIModelMapper
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.components.fields.compose.mapper.FieldValueMapper
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixFieldsDomain
import com.valraren.tda.components.hotel.activities.ralratix.repositories.RalraTixBookerRegisterRepository
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import kotlinx.coroutines.withContext

class RalraTixBookerRegisterInteractor(
    private val repository: RalraTixBookerRegisterRepository,
    private val fieldsMapper: FieldUIModelMapper,
    private val composeFieldMapper: FieldValueMapper,
    private val session: LanbeRoStore,
    private val gardaDao: GardaDao,
    private val dispatchers: DispatcherProvider,
    bookingProvider: BookingIdentifierRepository,
): BookingRetriever(bookingProvider) {

    suspend fun getFields() : List<BaseFieldUIModel> = withContext(dispatchers.io()) {
        val domainFields = repository.getRalraTixBookerRegisterFields(session.getUserToken() ?: "").fields.toMutableList()
        // These three keys are hidden from the form here and are restored by saveFields from the
        // stored booking.
        domainFields.removeFieldById(RESERVATION_NUMBER)
        domainFields.removeFieldById(STARTS_ON)
        domainFields.removeFieldById(ENDS_ON)
        return@withContext  fieldsMapper.toFieldUIModels(domainFields)
    }

    suspend fun saveFields(fields: List<BaseFieldUIModel>) : Boolean = withContext(dispatchers.io()) {
        val map = composeFieldMapper.toFieldMap(fields).toMutableMap()

        // When no booking is cached, or the DAO has no record for it, all three values are empty
        // and putIfNotBlank skips them, so only user-entered fields are sent.
        val (reservationNumber, startsOn, endsOn) = getCachedBooking()?.let {
            gardaDao.getBookingByReservationCodeSuspend(it.reservationCode)?.let {
                Triple(it.reservationCode, it.startDate, it.endDate)
            }
        } ?: Triple("", "", "")

        // A non-blank booking value replaces any form value under the same key.
        map.putIfNotBlank(reservationNumber, RESERVATION_NUMBER)
        map.putIfNotBlank(startsOn, STARTS_ON)
        map.putIfNotBlank(endsOn, ENDS_ON)

        return@withContext repository.saveRalraTixBookerRegisterFields(session.getUserToken() ?: "", map)
    }

    private fun MutableList<RalraTixFieldsDomain.Field>.removeFieldById(id: String) {
        // Only the first matching field is removed; when none matches, removing null leaves the
        // list unchanged.
        remove(this.firstOrNull { it.id == id })
    }

    /**
     * Null, empty or whitespace-only values are not put, so any existing entry under that key
     * stays as it was.
     */
    private fun MutableMap<String, Any?>.putIfNotBlank(value: String?, key: String) {
        value?.let {
            if (it.isNotBlank()) {
                put(key, it)
            }
        }
    }

    /**
     * Returns the value of the first text input field with that key, or an empty string when no
     * such field exists or its value is null.
     */
    fun List<BaseFieldUIModel>.getTextFieldValue(key: String): String {
        return filterIsInstance<TextInputFieldUIModel>().find { it.key == key }?.value.orEmpty()
    }

    private companion object {
        const val RESERVATION_NUMBER = "reservation_number"
        const val STARTS_ON = "starts_on"
        const val ENDS_ON = "ends_on"
    }
}
