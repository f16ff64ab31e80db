/*
 * Turns stored chat messages into chat list rows and adds the extra rows the list shows.
 * mapMessages gives each message a sender code, body text, relative time and id. addResponseTime
 * appends at most one response-time row after the last item. filterMessages keeps only message
 * rows and appends a fresh offline row, whose texts, like all others here, come from the string
 * provider.
 */
package messages.ui

import app.chat.MessageOnlineItem
import app.chat.time.ChatTimeProviders
import app.timeformat.RelativeTimeFormatter
import appcontext.TimeProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.messages.uimodels.BaseTdaChatUiModel
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel
import com.valraren.tda.components.messages.uimodels.TdaChatOfflineUiModel
import com.valraren.tda.components.messages.uimodels.TdaChatResponseTimeUiModel
import convert.NumberUtils

import java.util.Date


class ChatMessagesMapper internal constructor(internal val dateFormatter: RelativeTimeFormatter, internal val stringProvider: StringProvider) {

    private val logger: TimeProvider = ChatTimeProviders.timeFormatterHelper

    /**
     * Returns the input list unchanged when it is empty, already holds a response-time row, or
     * ends with an item whose modelType is not 1. Otherwise it returns a new list with one row
     * appended at the end.
     */
    fun addResponseTime(viewModels: List<BaseViewModel>, isPreHoliday: Boolean): List<BaseViewModel> {
        var result = viewModels
        val alreadyContainsResponseTime =
            viewModels.firstOrNull { it is TdaChatResponseTimeUiModel } != null
        if (!alreadyContainsResponseTime && viewModels.isNotEmpty() && viewModels.last().modelType == 1) {
            val greeting =
                if (isPreHoliday) {
                    stringProvider.getString(R.string.chat_tda_reply_eta)
                } else {
                    stringProvider.getString(R.string.chat_tda_reply_eta_pre_holiday)
                }
            val sent = stringProvider.getString(R.string.common_sent)
            result = result + TdaChatResponseTimeUiModel(greeting, sent)
        }
        return result
    }

    /**
     * Builds a new offline row on each call from four string resources: title, description,
     * send-text action and SMS charges warning, in that order.
     */
    fun offlineModel(): TdaChatOfflineUiModel {
        val title = stringProvider.getString(R.string.message_online_offline_title)
        val description = stringProvider.getString(R.string.message_online_offline_message)
        val negative = stringProvider.getString(R.string.offline_send_text_message)
        val positive = stringProvider.getString(R.string.chat_tda_sms_charges_warning)
        return TdaChatOfflineUiModel(
            title,
            description,
            negative,
            positive
        )
    }

    /**
     * A message whose sentDispatchId is -1 gets SENT_TEAM. Otherwise the alert flag wins, then a
     * category equal to "transfer" in any letter case gives TRANSFERS, and a missing or other
     * category gives ONLINE. For example, alert false with category "Transfer" gives TRANSFERS and
     * so code 3.
     */
    fun mapMessages(messages: List<MessageOnlineItem>): List<TdaChatMessageUiModel> =
        messages.map { message ->
            val team =
                if (message.sentDispatchId != -1) {
                if (message.alert) {
                    TeamType.ALERT.value
                } else {
                    when {
                        message.category.isNullOrEmpty() -> TeamType.ONLINE
                        message.category.equals(
                            "transfer",
                            true
                        ) ->
                            TeamType.TRANSFERS
                        else -> TeamType.ONLINE
                    }.value
                }
            } else {
                TeamType.SENT_TEAM.value
            }
            // A null body becomes an empty string, and each row's relative time is measured
            // against a fresh Date. The id comes from the timestamp's milliseconds cut to an Int,
            // so messages with the same millisecond share an id.
            TdaChatMessageUiModel(
                when (team) {
                    TeamType.ONLINE.value -> {
                        2
                    }
                    TeamType.TRANSFERS.value -> {
                        3
                    }
                    TeamType.ALERT.value -> {
                        4
                    }
                    else -> {
                        1
                    }
                },
                message.body ?: "",
                message.timestamp,
                dateFormatter.format(message.timestamp, Date()),
                "",

                NumberUtils.toId(message.timestamp.time.toInt()).toInt(),
                2
            )
        }

    /**
     * Drops every row that is not a message, including any response-time or earlier offline row,
     * then appends one new offline row. The result therefore always ends with an offline model,
     * even for an empty input.
     */
    fun filterMessages(currentMessages: List<BaseViewModel>): List<BaseTdaChatUiModel> =
        currentMessages.filterIsInstance<TdaChatMessageUiModel>() + offlineModel()


    /**
     * Each value here is one lower than the code mapMessages writes into the row: SENT_TEAM 0
     * gives 1, ONLINE 1 gives 2, TRANSFERS 2 gives 3 and ALERT 3 gives 4.
     */
    private enum class TeamType(val value: Int) {
        SENT_TEAM(0),
        ONLINE(1),
        TRANSFERS(2),
        ALERT(3);
    }

    companion object
}
