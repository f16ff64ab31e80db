/*
 * Chooses the chat screen state from the guide's online status, the inactive flag and online
 * availability. A read-only status gives an unavailable state. A read-write status gives an
 * available state: online, offline with a prompt built from string resources, or fallback. Closed,
 * pending and unknown statuses give an inactive screen with texts and an image; for closed and
 * pending that screen also carries the booking's reservation code and reference.
 */
package messages.ui

import app.chat.TdaChatState
import app.chat.TdaInactiveState
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.messages.data.STATE
import com.valraren.tda.components.messages.uimodels.TdaChatOfflineUiModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.booking.garda.GuideOnlineStatus

class EmptyStateBuilder(private val stringProvider: StringProvider) {
    fun buildEmptyState(
        guideOnlineStatus: GuideOnlineStatus,
        bookingIdentifier: BookingIdentifier,
        inActive: Boolean,
        isOnLineAvailable: Boolean
    ): TdaChatState =
        when (guideOnlineStatus) {
            // For a read-only guide only the inActive flag decides the state, and online
            // availability is ignored.
            GuideOnlineStatus.READ_ONLY -> if (inActive) {
                TdaChatState.Unavailable.Open
            } else {
                TdaChatState.Unavailable.Closed
            }
            // Order matters here, because inActive is checked first. An inactive chat reports
            // Online even when online availability is false. With inActive false, availability
            // false gives Offline and availability true gives Fallback.
            GuideOnlineStatus.READ_WRITE -> when {
                inActive          -> TdaChatState.Available.Online
                !isOnLineAvailable -> {
                    // Uses the same four string resources, in the same order, as
                    // ChatMessagesMapper.offlineModel.
                    TdaChatState.Available.Offline(
                        TdaChatOfflineUiModel(
                            title = stringProvider.getString(R.string.message_online_offline_title),
                            message = stringProvider.getString(R.string.message_online_offline_message),
                            actionText = stringProvider.getString(R.string.offline_send_text_message),
                            smsMessage = stringProvider.getString(R.string.chat_tda_sms_charges_warning)
                        )
                    )
                }
                else               -> TdaChatState.Available.Fallback
            }
            // Both the subtitle and the action title use the post-holiday placeholder string, and
            // the subtitle gets it in place of the \[x\] key.
            GuideOnlineStatus.CLOSED -> TdaChatState.Inactive(
                TdaInactiveState(
                    infoTitle = stringProvider.getString(R.string.chat_empty_state_post_holiday_title),
                    infoSubTitle = stringProvider.getStringWithParams(
                        R.string.chat_empty_state_post_holiday_text,
                        "\\[x\\]" to stringProvider.getString(R.string.chat_empty_state_post_holiday_text_placeholder)
                    ),
                    infoActionTitle = stringProvider.getString(R.string.chat_empty_state_post_holiday_text_placeholder),
                    reservationCode = bookingIdentifier.reservationCode,
                    bookingRef = bookingIdentifier.bookingReference,
                    state = STATE.CLOSED,
                    imageSrc = R.drawable.ic_chat_closed
                )
            )
            // The pre-holiday text has its [x] key filled with the same placeholder string as the
            // closed case, and that string is also the action title. This case differs from CLOSED
            // in its title, its text, the PENDING state and the pending image.
            GuideOnlineStatus.PENDING -> TdaChatState.Inactive(
                TdaInactiveState(
                    infoTitle = stringProvider.getString(R.string.chat_empty_state_pre_holiday_title),
                    infoSubTitle = stringProvider.getStringWithParams(
                        R.string.chat_empty_state_pre_holiday_text,
                        "\\[x\\]" to stringProvider.getString(R.string.chat_empty_state_post_holiday_text_placeholder)
                    ),
                    infoActionTitle = stringProvider.getString(R.string.chat_empty_state_post_holiday_text_placeholder),
                    reservationCode = bookingIdentifier.reservationCode,
                    bookingRef = bookingIdentifier.bookingReference,
                    state = STATE.PENDING,
                    imageSrc = R.drawable.ic_chat_pending
                )
            )
            // Only a title and an image are given. The other TdaInactiveState fields, including
            // both booking codes, take their default values.
            GuideOnlineStatus.UNKNOWN -> TdaChatState.Inactive(
                TdaInactiveState(
                    infoTitle = stringProvider.getString(R.string.messages_notification_label),
                    imageSrc = R.drawable.meet_my_rep_empty_image
                )
            )
        }
}
