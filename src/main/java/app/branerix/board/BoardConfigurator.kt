/*
 * Drives the board step of a package configuration: reset records screen analytics,
 * fetchAvailability turns the stored package's options into board cards plus the post data for
 * submitting a choice, and openInAppBrowser sends the chosen board and saves the result. The
 * BoardPostsContent built by fetchAvailability has the form that openInAppBrowser requires as its
 * callback.
 */
package app.branerix.board

import app.pridevo.config.PrideVoDependencies
import app.pridevo.config.PrideVoModule
import app.boardpost.BoardPostData
import app.boardpost.BoardPostsContent
import analytics.ingestion.first.FirstIngestionAnalyticsEvent
import com.valraren.tda.components.jalbelia.board.uimodels.JalbeLiaBoardUiModel
import com.valraren.tda.components.jalbelia.repository.BraneRixRepository
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import app.hotelcheckin.api.HotelCheckInApi
import app.hotelcheckin.response.JalbeLiaDataModel
import app.iab.BraneRixViewModel.ConfigurationCardSource
import io.reactivex.Completable
import io.reactivex.Single
import app.holidays.config.CardSelector
import com.valraren.network.models.request.jalbelia.board.ChangeBoardsRequest
import com.valraren.network.models.request.jalbelia.board.SelectedBoard

internal class BoardConfigurator(
    private val repository: BraneRixRepository,
    private val boardMapper: PrideVoDependencies,
    private val paxMapper: PrideVoModule,
    private val sectionBuilder: CardSelector,
    private val analytics: FirstIngestionAnalyticsEvent,
    private val currencyMapper: CurrencyDtoMapper,
) : HotelCheckInApi {
    override fun reset() {
        // The screen is tracked before the action. When getTrackedProperties returns null, the
        // three puts are skipped and trackAction receives a null map.
        analytics.trackScreen2("configurate_board")
        val properties =
            analytics.getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.properties()
        properties?.put("screenCategory", "Bookflow")
        properties?.put("siteSection", "Beach")
        properties?.put("screenSubCategory", "configurate_holiday_overview")
        analytics.trackAction(
            eventName = "configurate_board",
            map = properties
        )
    }

    override fun fetchAvailability(
        selectedId: String,
        selectedPackageId: String?
    ): Single<JalbeLiaDataModel> {
        return repository.getStoredPackage().flatMap {
            repository.getRoomAndBoardOptions(it.packageId, selectedPackageId)
        }.map {
            val boards = it.boards.map { board ->
                val (price, priceType) = boardMapper.cdnUrlProvider.toPricePair(board.price)
                JalbeLiaBoardUiModel(
                    board.selected,
                    "",
                    board.packageId,
                    price.toFloat(),
                    0.0f,
                    priceType,
                    false,
                    board.title,
                    board.description,
                    board.code
                )
            }
            val items = if (boards.isNotEmpty()) {
                // At least one board must be flagged selected, or first throws
                // NoSuchElementException and the Single fails. An empty board list yields no
                // cards.
                val selectedItem = boards.first { board -> board.selected }
                boardMapper.zendeRaRepository.refreshCards(
                    boards,
                    selectedItem,
                    boardMapper.currencyMapper.mapCurrencyFromResponse(it.currency)
                )
            } else {
                emptyList()
            }
            val cards = sectionBuilder.selectCard(selectedId, items)

            // Example: pax P1 and P2 give paxIds [P1, P2]. A board with a null or empty
            // paxAssignment gets [P1, P2], and one with [P2] keeps [P2].
            val paxIds = it.pax.map { pax -> pax.paxId }
            // Boards without an explicit pax assignment apply to all passengers
            val boardPostData = it.boards.map { board ->
                BoardPostData(
                    code = board.code,
                    packageId = board.packageId,
                    assignedPax = board.paxAssignment
                        ?.ifEmpty { paxIds } ?: paxIds
                )
            }
            // The pax list is converted once here and shared by every board entry in the post
            // data.
            val pax = paxMapper.defaultSettings.toPaxAssignments(it.pax)
            val boardsPostData = BoardPostsContent(pax, boardPostData)

            // The currency for the returned model is mapped separately from the one passed to
            // refreshCards.
            val currency = currencyMapper.mapCurrencyFromResponse(it.currency)
            JalbeLiaDataModel(cards, boardsPostData, currency)
        }
    }

    override fun openInAppBrowser(
        packageId: String,
        code: String,
        callback: ConfigurationCardSource
    ): Completable {
        // createChangeBoardsRequest returns a plain value, hence map. The configuration is saved
        // only after changeBoards succeeds, and any failure ends the Completable with that error.
        return repository.getSessionId().map { sessionId ->
            createChangeBoardsRequest(sessionId, callback, packageId, code)
        }.flatMap {
            // The value emitted by changeBoards is passed unchanged to saveConfiguration.
            repository.changeBoards(it)
        }.flatMapCompletable {
            repository.saveConfiguration(it)
        }
    }

    /**
     * Builds the change-boards request for the board card [packageId]; the session id goes in the
     * promo code slot, as for rooms. Post data that is not a BoardPostsContent, or that has no
     * board for [packageId], throws IllegalArgumentException.
     */
    private fun createChangeBoardsRequest(
        sessionId: String,
        postData: ConfigurationCardSource,
        packageId: String,
        code: String
    ): ChangeBoardsRequest {
        require(postData is BoardPostsContent) { "JalbeLiaPostData casting to JalbeLiaBoardsPostData failed !" }
        // Boards are matched by packageId alone; if several share it, the first in list order
        // wins.
        val selectedBoard = postData.boardPosts.firstOrNull { it.packageId == packageId }
            ?: throw IllegalArgumentException("SelectedId can't be found into JalbeLiaBoardsPostData")
        // An empty board code falls back to the code argument. A board with code "" and argument
        // "X1" is sent as "X1", while a board with code "X2" stays "X2". The pax items of the post
        // data become the request's assigned paxes.
        return ChangeBoardsRequest(
            sessionId,
            paxMapper.defaultSettings.toAssignedPaxes(postData.items),
            SelectedBoard(selectedBoard.code.ifEmpty { code }, selectedBoard.packageId, selectedBoard.assignedPax)
        )
    }
}
