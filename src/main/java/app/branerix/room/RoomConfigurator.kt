/*
 * Drives the room step of a package configuration through the same three calls as the board step:
 * reset records analytics, fetchAvailability builds room cards and RoomPostsContent from the
 * stored package's options, and openInAppBrowser submits a room change and saves the returned
 * configuration. Here the post data is built before the UI models, and the change request comes
 * from CallbackDispatcher rather than from a local builder.
 */
package app.branerix.room

import com.valraren.tda.R
import com.valraren.tda.components.jalbelia.repository.BraneRixRepository
import com.valraren.tda.components.jalbelia.rooms.uimodels.JalbeLiaRoomUiModel
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import app.hotelcheckin.api.HotelCheckInApi
import app.hotelcheckin.response.JalbeLiaDataModel
import app.iab.BraneRixViewModel.ConfigurationCardSource
import io.reactivex.Completable
import io.reactivex.Single
import app.search.config.SearchSettingsHolder
import app.search.config.SearchUiStateFactory
import app.roompost.RoomPostData
import app.roompost.RoomPostsContent
import analytics.ingestion.second.SecondIngestionAnalyticsEvent
import app.holidays.config.CardSelector
import app.dispatch3.CallbackDispatcher
import com.valraren.network.models.request.jalbelia.room.ChangeRoomsRequest

internal class RoomConfigurator(
    private val repository: BraneRixRepository,
    private val roomMapper: SearchUiStateFactory,
    private val boardMapper: CardSelector,
    private val paxMapper: SearchSettingsHolder,
    private val analytics: SecondIngestionAnalyticsEvent,
    private val currencyMapper: CurrencyDtoMapper,
) : HotelCheckInApi {

    override fun reset() {
        // When getTrackedProperties returns null, the puts are skipped and trackAction receives a
        // null map.
        analytics.trackScreen2("configurate_room_options")
        val properties =
            analytics.getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.properties()
        properties?.put("screenCategory", "Bookflow")
        properties?.put("siteSection", "Beach")
        properties?.put("screenSubCategory", "configurate_room_options")
        analytics.trackAction(
            eventName = "configurate_room_options",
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
            // Example: with pax P1 and P2, a room whose paxAssignment is null or empty is posted
            // for [P1, P2]. roomIndex and sellingCode pass through unchanged.
            val paxIds = it.pax.map { pax -> pax.paxId }
            // Rooms without an explicit pax assignment apply to all passengers
            val roomPostData = it.rooms.map { room ->
                RoomPostData(
                    code = room.code,
                    roomIndex = room.roomIndex,
                    packageId = room.packageId,
                    paxAssignement = room.paxAssignment
                        ?.ifEmpty { paxIds } ?: paxIds,
                    sellingCode = room.sellingCode
                )
            }
            val pax = paxMapper.defaultSettings.toPaxAssignments(it.pax)
            val roomPostContents = RoomPostsContent(pax, roomPostData)

            // A room with no maxLines in the response gets Int.MAX_VALUE.
            val items = it.rooms.map { roomDto ->
                val maxLines = roomDto.maxLines ?: Int.MAX_VALUE
                // A null moreInfo counts as false and gives an empty label; only true loads the
                // show-more string resource.
                val moreInfo = if (roomDto.moreInfo == true) {
                    roomMapper.stringProvider.getString(R.string.holidays_rooms_show_more)
                } else {
                    ""
                }
                // The price becomes a Float value plus a price type, and the remaining slots get
                // the same placeholders as for boards.
                val (price, priceType) = roomMapper.cdnUrlProvider.toPricePair(roomDto.price)
                JalbeLiaRoomUiModel(
                    roomDto.selected,
                    "",
                    roomDto.packageId,
                    price.toFloat(),
                    0.0f,
                    priceType,
                    false,
                    roomDto.image,
                    roomDto.title,
                    roomDto.description,
                    maxLines,
                    moreInfo
                )
            }
            val rooms = if (items.isNotEmpty()) {
                // Despite its name, deselectedItem is the first room flagged selected. With no
                // such room, first throws and the Single fails; an empty list skips straight to no
                // cards.
                val deselectedItem = items.first { it.selected }
                roomMapper.zendeRaRepository.refreshCards(
                    items,
                    deselectedItem,
                    roomMapper.currencyMapper.mapCurrencyFromResponse(it.currency)
                )
            } else {
                emptyList()
            }
            val cards = boardMapper.selectCard(
                selectedId = selectedId,
                models = rooms
            )

            // The currency for the returned model is mapped separately from the one given to
            // refreshCards.
            val currency = currencyMapper.mapCurrencyFromResponse(it.currency)
            JalbeLiaDataModel(cards, roomPostContents, currency)
        }
    }

    /**
     * If the dispatcher's result is not a ChangeRoomsRequest, the cast throws ClassCastException
     * inside map and the Completable fails.
     */
    override fun openInAppBrowser(
        packageId: String,
        code: String,
        callback: ConfigurationCardSource
    ): Completable {
        // The change-rooms request (CallbackDispatcher step 21) is a plain value, hence map rather
        // than flatMap. The save runs only after changeRooms succeeds.
        return repository.getSessionId().map { sessionId ->
            CallbackDispatcher(callback, this, packageId, 21).apply(sessionId) as ChangeRoomsRequest
        }.flatMap {
            repository.changeRooms(it)
        }.flatMapCompletable {
            // The response of changeRooms is saved unchanged.
            repository.saveConfiguration(it)
        }
    }
}
