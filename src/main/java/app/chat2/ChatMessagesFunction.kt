/*
 * Implements one RxJava Function whose caseIndex picks a step of the booking chat pipeline,
 * reading repositories and mappers from its BookingChatInteractor owner. Cases 0 and 3 turn a
 * BookingIdentifier into a stream: stored messages, or guide status zipped with booking details.
 * Cases 1 and 2 filter message items and then map them to view models, and every other index
 * converts a network response into entities. The input must have the type its case casts to, or
 * apply throws ClassCastException.
 */
package app.chat2

import app.chat.MessageOnlineItem
import app.chat.MessageOnlineContainer
import app.messages.MessageMappingFunction
import com.valraren.network.models.response.booking.messages.MessagesOnlineResponse
import com.valraren.tda.data.auth.BookingIdentifier
import highlights3.RxStepDispatcher
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.single.SingleMap
class ChatMessagesFunction(private val owner: BookingChatInteractor, private val caseIndex: Int) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        val interactor = owner
        when (caseIndex) {
            0 -> {
                val identifier = o as BookingIdentifier
                val repository = interactor.chatRepository
                // Observes messages stored under this booking reference and reservation code
                // together; each emission then passes through MessageMappingFunction cases 0 and
                // 1, in that order.
                val messages = repository.messageOnlineDao.observeByBookingAndReservation(identifier.bookingReference, identifier.reservationCode)
                val firstMapper = MessageMappingFunction(repository, 0)
                val mapped = FlowableMap(messages, firstMapper)
                val secondMapper = MessageMappingFunction(repository, 1)
                return FlowableMap(mapped, secondMapper)
            }
            1 -> {
                val container = o as MessageOnlineContainer
                val messages = container.messages
                // Keeps only visible messages, those with a body to show, in their original order;
                // an empty input gives an empty list.
                val visibleMessages = ArrayList<MessageOnlineItem>()
                val iterator = messages.iterator()
                while (iterator.hasNext()) {
                    val message = iterator.next()
                    // isNullOrBlank drops null, empty and whitespace-only bodies, so a body of "
                    // " is skipped.
                    if (!message.body.isNullOrBlank()) {
                        visibleMessages.add(message)
                    }
                }
                return visibleMessages
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val list = o as List<MessageOnlineItem>
                return interactor.messageMapper.mapMessages(list)
            }
            3 -> {
                val identifier = o as BookingIdentifier
                val repository = interactor.chatRepository
                val reservationCode = identifier.reservationCode
                val single = repository.gardaDao.getGuideOnline(reservationCode)
                val mapper = MessageMappingFunction(repository, 2)
                // Single.zip waits for both the mapped guide status and the booking lookup and
                // hands both results to RxStepDispatcher case 17; if either source fails, the
                // zipped Single fails.
                return Single.zip(SingleMap(single, mapper), interactor.accountRepository.fetchBookingWithFallback(identifier), RxStepDispatcher(interactor, identifier, 17))
            }
            else -> {
                // Reached by any caseIndex other than 0 to 3, negative ones included.
                val response = o as MessagesOnlineResponse
                return interactor.chatMapper.toEntity(response.messagesList)
            }
        }
    }
}
