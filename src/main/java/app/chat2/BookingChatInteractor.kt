/*
 * Holds the repositories, mappers and date helper that the chat function classes reach through
 * their owner reference, and decides whether a booking counts as current. Only
 * bookingIdentifierRepository goes up to BookingRetriever; the other constructor arguments are
 * kept as fields.
 */
package app.chat2

import app.messages.MessageOnlineRepository
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.utils.date.DateUtils
import messages.ui.ChatMessagesMapper
import messages.ui.EmptyStateBuilder
import messages.ui.MessageOnlineMapper

class BookingChatInteractor(accountRepository: BookingDetailsRepository, chatRepository: MessageOnlineRepository, val messageMapper: ChatMessagesMapper, val guideStatusMapper: EmptyStateBuilder, dateUtils: DateUtils, bookingIdentifierRepository: BookingIdentifierRepository) : BookingRetriever(bookingIdentifierRepository) {
    val accountRepository: BookingDetailsRepository
    val chatMapper: MessageOnlineMapper
    val chatRepository: MessageOnlineRepository
    val dateUtils: DateUtils

    init {
        this.accountRepository = accountRepository
        this.chatRepository = chatRepository
        // chatMapper is not a constructor argument: it is always the MessageOnlineMapper object,
        // which ChatMessagesFunction uses to turn a response's message list into entities.
        this.chatMapper = MessageOnlineMapper
        this.dateUtils = dateUtils
    }

    /**
     * True only when dateUtils reports the start date as today and the end date as a weekend day;
     * a booking starting today with an end that fails isWeekend gives false.
     */
    fun isBookingCurrent(booking: Booking): Boolean {
        return dateUtils.isToday(booking.startDate) && dateUtils.isWeekend(booking.endDate)
    }
}
