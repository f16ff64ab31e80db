/*
 * Builds the TdaChat shown for a booking from a MessageOnlineContainer: the messages become view
 * models, then the status decides between a closed banner and response times. The resulting list
 * feeds buildEmptyState, and the state it returns decides whether filterMessages runs. Status,
 * identifier, flags and guide data are fixed at construction, so one instance serves a single
 * booking and status.
 */
package app.chat2

import app.chat.TdaChat
import app.chat.MessageOnlineContainer
import app.chat.TdaChatState
import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.booking.garda.GuideOnlineStatus
import io.reactivex.functions.Function

class GuideOnlineChatFunction(private val owner: BookingChatInteractor, private val status: GuideOnlineStatus, private val item: BookingIdentifier, private val hideGuideMessages: Boolean, private val guideOnline: GuideOnline, private val showAll: Boolean) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        val container = o as MessageOnlineContainer
        val mapper = owner.messageMapper
        var listMessages: List<BaseViewModel> = mapper.mapMessages(container.messages)
        if (status != GuideOnlineStatus.READ_WRITE) {
            // Assumes mapMessages returns an ArrayList; any other List type makes this cast throw.
            val messageList = listMessages as ArrayList<*>
            val iterator: Iterator<*> = messageList.iterator()
            // Adds the "messages closed" banner once, unless one is already present
            while (true) {
                var banner: Any?
                if (iterator.hasNext()) {
                    banner = iterator.next()
                    if (banner !is InfoBannerUiModel) {
                        continue
                    }
                } else {
                    banner = null
                }
                // banner is null only when the loop ran out without meeting an InfoBannerUiModel,
                // and an empty list gets no banner: [text, text] becomes [text, text, banner],
                // while [] stays empty.
                if (banner == null && !messageList.isEmpty()) {
                    listMessages = listMessages.plus(InfoBannerUiModel(mapper.stringProvider.getString(R.string.chat_tda_messages_closed_title), mapper.stringProvider.getString(R.string.Guides_post_holiday_subtitle), mapper.stringProvider.getString(R.string.guides_contact_us_cta)))
                }
                break
            }
        } else {
            // Only a READ_WRITE chat gets response times added, with showAll passed through.
            listMessages = mapper.addResponseTime(listMessages, showAll)
        }
        // hasMessages is computed after the banner step, so an appended banner counts as content.
        val chatState = owner.guideStatusMapper.buildEmptyState(status, item, !listMessages.isEmpty(), hideGuideMessages)
        var filtered: List<BaseViewModel> = listMessages
        // Filtering only applies when guide messages are shown and the chat is online with
        // messages.
        if (!hideGuideMessages && chatState is TdaChatState.Available.Online) {
            filtered = owner.messageMapper.filterMessages(listMessages)
        }
        val smsNumber: String? = guideOnline.smsNumber
        // A missing SMS number becomes an empty string.
        return TdaChat(smsNumber ?: "", chatState, filtered, showAll)
    }
}
