/*
 * Converts boarding pass status between the stored entity, the network response and screen models.
 * toEntity and toResponse mirror each other: enums are saved as ordinals and read back by indexing
 * values(), so a saved row reads back correctly only while the enum constant order is unchanged.
 * toViewModels adds a title, a separator and status-specific rows for each flight, then appends an
 * optional refresh row; a null response gives a single empty-state row.
 */
package boardingpass

import com.valraren.core.resources.StringProvider
import com.valraren.database.tables.boardingpass.BoardingPassStatusEntity
import com.valraren.database.tables.boardingpass.Flight as Flight2
import com.valraren.database.tables.boardingpass.Pax as Pax2
import com.valraren.database.tables.boardingpass.PaxList as PaxList2
import com.valraren.network.models.response.boardingpass.status.BoardingPassStatusResponse
import com.valraren.network.models.response.boardingpass.status.Cta
import com.valraren.network.models.response.boardingpass.status.Flight
import com.valraren.network.models.response.boardingpass.status.Pax
import com.valraren.network.models.response.boardingpass.status.PaxList
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.ContainerHelpers
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.boardingpass.uimodels.EmptyBoardingPassUiModel
import com.valraren.tda.components.boardingpass.uimodels.PassengerBoardingPassUiModel
import com.valraren.tda.components.boardingpass.uimodels.RefreshBoardingPassUiModel
import com.valraren.tda.components.boardingpass.uimodels.UnsupportedBoardingPassUiModel

class BoardingPassMapperImpl(
    private val stringProvider: StringProvider,
) : BoardingPassMapper {

    override fun toResponse(entity: BoardingPassStatusEntity): BoardingPassStatusResponse {
        // Each stored status must be a valid Flight.Status ordinal, for example 0 for its first
        // constant; any other value makes the values() lookup throw.
        val flights = entity.flights.map {
            Flight(
                title = it.title,
                status = Flight.Status.values()[it.status],
                flightNumber = it.flightNumber,
                messageTitle = it.messageTitle,
                messageText = it.messageText,
                paxList = it.paxList?.let { poaList ->
                    PaxList(poaList.icon, poaList.deeplink, poaList.pax.map {
                        Pax(it.name, it.id)
                    })
                }
            )
        }

        // A missing call to action stays null; when present, its style must likewise index into
        // Cta.Style.values().
        val cta = entity.cta?.let {
            Cta(
                title = it.title,
                subtitle = it.subtitle,
                target = it.target,
                style = Cta.Style.values()[it.style],
                params = it.params
            )
        }

        return BoardingPassStatusResponse(flights, cta)
    }

    override fun toViewModels(response: BoardingPassStatusResponse?): List<BaseViewModel> {
        // A null response means there is no boarding pass data, so the screen shows one empty row
        // with the no-boarding-pass text.
        if (response == null) {
            return listOf(
                EmptyBoardingPassUiModel(
                    stringProvider.getString(R.string.mbp_listing_no_boarding_pass)
                )
            )
        }

        // A call to action, if present, becomes a refresh row that is placed last; a null subtitle
        // is shown as empty text.
        val refreshItemModel = response.cta?.let {
            RefreshBoardingPassUiModel(it.title, it.subtitle.orEmpty())
        }

        val flightModels = mutableListOf<BaseViewModel>()
        response.flights.forEach { flight ->
            flightModels.add(TitleViewModel(title = flight.title, isTitleCenter = false, fontStyleId = R.style.Title20BlackBold))
            ContainerHelpers.addSeparatorModel(20012, 0, null, 30, flightModels)
            flightModels.addAll(
                when (flight.status) {
                    // An unsupported flight shows its message title and text, with nulls replaced
                    // by empty strings.
                    Flight.Status.UNSUPPORTED -> listOf(
                        UnsupportedBoardingPassUiModel(
                            flight.messageTitle.orEmpty(),
                            flight.messageText.orEmpty()
                        )
                    )

                    // An empty flight shows only its message text.
                    Flight.Status.EMPTY -> listOf(
                        EmptyBoardingPassUiModel(flight.messageText.orEmpty())
                    )

                    // A valid flight yields one passenger row per pax, all sharing the list's
                    // deeplink and the flight number. Without a pax list it adds no rows, leaving
                    // just the title and separator.
                    Flight.Status.VALID -> flight.paxList?.let { paxList ->
                        paxList.pax.map {
                            PassengerBoardingPassUiModel(
                                it.name,
                                paxList.deeplink,
                                flight.flightNumber,
                                it.id,
                                1
                            )
                        }
                    } ?: emptyList()
                }
            )
        }

        // Appending the nullable refresh row and then filtering out nulls drops it when there is
        // no call to action. For example, two valid flights with one passenger each, plus a call
        // to action, give each flight's title, separator and passenger row in order, followed by
        // the refresh row.
        return (flightModels + refreshItemModel).filterNotNull()
    }

    override fun hasValidFlights(response: BoardingPassStatusResponse?): Boolean {
        // False for a null response. Otherwise it is true only if at least one flight is VALID, so
        // a response holding only EMPTY and UNSUPPORTED flights gives false.
        return response?.flights?.any { it.status == Flight.Status.VALID } ?: false
    }

    override fun toEntity(
        reservationCode: String,
        response: BoardingPassStatusResponse
    ): BoardingPassStatusEntity {
        // Statuses and styles are stored as ordinals, which toResponse reverses, so reordering
        // either enum changes how saved rows read back.
        val flights = response.flights.map {
            Flight2(
                title = it.title,
                status = it.status.ordinal,
                flightNumber = it.flightNumber,
                messageTitle = it.messageTitle,
                messageText = it.messageText,
                paxList = it.paxList?.let { paxList ->
                    PaxList2(paxList.icon, paxList.deeplink, paxList.pax.map {
                        Pax2(it.name, it.id)
                    })
                }
            )
        }

        val cta = response.cta?.let {
            com.valraren.database.tables.boardingpass.Cta(
                title = it.title,
                subtitle = it.subtitle,
                target = it.target,
                style = it.style.ordinal,
                params = it.params
            )
        }

        return BoardingPassStatusEntity(reservationCode, flights, cta)
    }
}
