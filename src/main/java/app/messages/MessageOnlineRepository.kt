/*
 * Gathers the network API, DAOs, the guide JSON parser and a time provider for the message
 * Function classes in this package, which reach into its fields directly. fetchMessages requests
 * online messages with saveGuide set, runs SwitchingCallback with code 4 on success, and on error
 * resumes through MessageFreshnessFunction type 1. The stored entity is therefore mapped back to a
 * response, or the error goes on when none was passed.
 */
package app.messages

import app.booking.types.GuideOnlineType
import appcontext.TimeProvider
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.booking.messages.MessagesOnlineResponse
import com.valraren.tda.components.search.filters.holders.SwitchingCallback
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineDao
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineEntity
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import messages.ui.MessageOnlineMapper

/**
 * Every field is public because MessageMappingFunction, MessageFreshnessFunction and
 * MessageSyncFunction read them from outside.
 */
class MessageOnlineRepository(
    val api: TuiNetworkApi,
    val messageOnlineDao: MessageOnlineDao,
    val gardaDao: GardaDao,
    val json: GuideOnlineType,
    val syncState: TimeProvider
) {
    /**
     * A single shared mapper instance that the Function classes use for entity/response conversion
     * in both directions.
     */
    val mapper = MessageOnlineMapper

    // On a failed request the stored entity, if any, is returned instead
    @Suppress("UNCHECKED_CAST")
    fun fetchMessages(
        entity: MessageOnlineEntity?,
        bookingIdentifier: BookingIdentifier
    ): Single<MessagesOnlineResponse> = SingleDoOnSuccess(
        api.getOnlineMessages(saveGuide = true, reservationCode = bookingIdentifier.reservationCode),
        SwitchingCallback(this, entity, bookingIdentifier, 4)
    )
        .onErrorResumeNext(MessageFreshnessFunction(
            repository = this,
            entity = entity,
            type = 1
        ) as Function<Throwable, Single<MessagesOnlineResponse>>)
}
