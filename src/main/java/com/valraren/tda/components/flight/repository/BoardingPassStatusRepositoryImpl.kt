/*
 * Fetches a reservation's boarding pass status from the network API and keeps a copy through the
 * DAO. If the request fails, the last stored copy is returned instead. A failure with nothing
 * stored raises an exception.
 */
package com.valraren.tda.components.flight.repository

import androidx.room.EmptyResultSetException
import com.valraren.database.tables.boardingpass.BoardingPassStatusDao
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.boardingpass.status.BoardingPassStatusResponse
import boardingpass.BoardingPassMapper

class BoardingPassStatusRepositoryImpl(
    val api: TuiNetworkApi,
    val dao: BoardingPassStatusDao,
    val mapper: BoardingPassMapper
) : BoardingPassService {

    override suspend fun sendBoardingPass(reservationCode: String) {
        // Removes the stored status for this reservation, so a later failed fetch for it throws
        // instead of returning old data.
        dao.deleteByReservationCode(reservationCode)
    }

    override suspend fun getBoardingPassStatus(
        reservationCode: String,
        lastName: String?,
        email: String?,
        refresh: Boolean
    ): BoardingPassStatusResponse {
        // Falls back to the locally cached status only when the remote call fails
        val boardingPasses = try {
            api.getBoardingPassStatus(reservationCode, lastName, email, refresh)
        } catch (ex: Throwable) {
            val entity = dao.findByReservationCode(reservationCode)
            if (entity != null) {
                return mapper.toResponse(entity)
            } else {
                // Reached only when the network call threw and no row exists; the original network
                // exception is not passed on.
                throw EmptyResultSetException("No boarding passes in local cache")
            }
        }
        // The cache is written only after a successful fetch, so a failed call never changes what
        // is stored.
        dao.insert(mapper.toEntity(reservationCode, boardingPasses))
        return boardingPasses
    }
}
