package com.valraren.tda.components.search.filters.holders

import app.messages.MessageOnlineRepository
import app.recentlyviewed2.RecentlyViewedHolidayRepository
import com.valraren.network.models.response.booking.messages.MessagesOnlineResponse
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedHolidayDetailEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Shared success callback whose behaviour is selected by [kind]; [target], [value] and [extra] are
 * the values captured by the caller and are interpreted by the branch.
 */
class SwitchingCallback(
    private val target: Any?,
    private val value: Any?,
    private val extra: Any?,
    private val kind: Int,
) : Consumer<Any>, Function<Any, SingleSource<Any?>> {

    override fun accept(t: Any) {
        when (kind) {
            // Kind 4 stores freshly fetched online messages: target is the repository, value the
            // stored entity (null when there is none yet) and extra the booking the messages
            // belong to. The row for the booking is replaced by one holding the new messages.
            4 -> {
                val repository = target as MessageOnlineRepository
                val stored = value as MessageOnlineEntity?
                val bookingIdentifier = extra as BookingIdentifier
                val response = t as MessagesOnlineResponse
                val entity = stored ?: MessageOnlineEntity()
                entity.bookingReference = bookingIdentifier.bookingReference
                entity.reservationCode = bookingIdentifier.reservationCode
                entity.messageList = repository.mapper.toEntity(response.messagesList)
                // The newest message is the first one, as in the freshness check.
                response.messagesList?.messages?.firstOrNull()?.timestamp?.time?.let {
                    entity.lastMessageTimeStamp = it
                }
                entity.timeStamp = repository.syncState.currentTimeMillis()
                repository.messageOnlineDao.replaceForBookingReference(bookingIdentifier.bookingReference, entity)
            }
            else -> throw IllegalArgumentException("No success callback for kind $kind")
        }
    }

    override fun apply(t: Any): SingleSource<Any?> {
        when (kind) {
            // Kind 5 runs once the holiday details have loaded: target is the recently viewed
            // repository, value the details extras and extra the loaded details. t is the stored
            // recently viewed entry of this holiday; when it exists its timestamp is moved to now,
            // so the holiday opened again goes back to the top of the recently viewed list. Any
            // other t (no stored entry) leaves the table unchanged. t is passed on either way.
            5 -> {
                val repository = target as RecentlyViewedHolidayRepository
                val stored = t as? RecentlyViewedHolidayDetailEntity ?: return Single.just<Any?>(t)
                val dataSource = repository.dataSource
                return Completable.fromAction {
                    dataSource.recentlyViewedPrideVoDao.updateTimestamp(
                        stored.holidayId,
                        dataSource.dateHelper.currentTimeMillis()
                    )
                }.toSingleDefault<Any?>(t)
            }
            else -> throw IllegalArgumentException("No mapping for kind $kind")
        }
    }
}
