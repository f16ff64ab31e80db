/*
 * Contract for moving boarding pass status between the stored entity, the network response and
 * screen view models. It also reports whether a response has any valid flight; entities carry a
 * reservation code.
 */
package boardingpass

import com.valraren.database.tables.boardingpass.BoardingPassStatusEntity
import com.valraren.network.models.response.boardingpass.status.BoardingPassStatusResponse
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

interface BoardingPassMapper {
    fun toResponse(entity: BoardingPassStatusEntity): BoardingPassStatusResponse
    fun toViewModels(response: BoardingPassStatusResponse?): List<BaseViewModel>
    fun hasValidFlights(response: BoardingPassStatusResponse?): Boolean
    fun toEntity(reservationCode: String, response: BoardingPassStatusResponse): BoardingPassStatusEntity
}
