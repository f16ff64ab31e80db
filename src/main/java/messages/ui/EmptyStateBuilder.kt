package messages.ui

import app.chat.EmptyStateUiModel
import app.chat.TdaChatState
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.messages.data.STATE
import com.valraren.tda.components.messages.uimodels.TdaChatOfflineUiModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.booking.garda.GuideOnlineStatus

class EmptyStateBuilder(private val stringProvider: StringProvider) {
    /**
     * inActive affects only READ_ONLY and READ_WRITE, and isOnLineAvailable affects only
     * READ_WRITE.
     */
    fun buildEmptyState(
        guideOnlineStatus: GuideOnlineStatus,
        bookingIdentifier: BookingIdentifier,
        inActive: Boolean,
        isOnLineAvailable: Boolean
    ): TdaChatState =
        when (guideOnlineStatus) {
            GuideOnlineStatus.READ_ONLY -> if (inActive) {
                TdaChatState.ReadOnly.Active
            } else {
                TdaChatState.ReadOnly.Inactive
            }
            // inActive is checked first, so Online wins even when isOnLineAvailable is false.
            // Fallback needs inActive false and isOnLineAvailable true.
            GuideOnlineStatus.READ_WRITE -> when {
                inActive          -> TdaChatState.ReadWrite.Online
                !isOnLineAvailable -> {
                    // Uses the same four strings as ChatMessagesMapper.offlineModel, passed by
                    // name.
                    TdaChatState.ReadWrite.Offline(
                        TdaChatOfflineUiModel(
                            title = stringProvider.getString(R.string.message_online_offline_title),
                            description = stringProvider.getString(R.string.message_online_offline_message),
                            buttonNegative = stringProvider.getString(R.string.offline_send_text_message),
                            buttonPositive = stringProvider.getString(R.string.chat_tda_sms_charges_warning)
                        )
                    )
                }
                else               -> TdaChatState.ReadWrite.Fallback
            }
            // Both text and text_second use the post-holiday placeholder string, and text gets it
            // in place of the \[x\] key.
            GuideOnlineStatus.CLOSED -> TdaChatState.Empty(
                EmptyStateUiModel(
                    title = stringProvider.getString(R.string.chat_empty_state_post_holiday_title),
                    text = stringProvider.getStringWithParams(
                        R.string.chat_empty_state_post_holiday_text,
                        "\\[x\\]" to stringProvider.getString(R.string.chat_empty_state_post_holiday_text_placeholder)
                    ),
                    text_second = stringProvider.getString(R.string.chat_empty_state_post_holiday_text_placeholder),
                    reservationCode = bookingIdentifier.reservationCode,
                    bookingReference = bookingIdentifier.bookingReference,
                    status = STATE.CLOSED,
                    illustration = R.drawable.ic_chat_closed
                )
            )
            // Same shape as CLOSED, but with the pre-holiday title and text, PENDING status and
            // the pending illustration.
            GuideOnlineStatus.PENDING -> TdaChatState.Empty(
                EmptyStateUiModel(
                    title = stringProvider.getString(R.string.chat_empty_state_pre_holiday_title),
                    text = stringProvider.getStringWithParams(
                        R.string.chat_empty_state_pre_holiday_text,
                        "\\[x\\]" to stringProvider.getString(R.string.chat_empty_state_post_holiday_text_placeholder)
                    ),
                    text_second = stringProvider.getString(R.string.chat_empty_state_post_holiday_text_placeholder),
                    reservationCode = bookingIdentifier.reservationCode,
                    bookingReference = bookingIdentifier.bookingReference,
                    status = STATE.PENDING,
                    illustration = R.drawable.ic_chat_pending
                )
            )
            // Only a title and an illustration are set, and no booking identifiers are passed.
            GuideOnlineStatus.UNKNOWN -> TdaChatState.Empty(
                EmptyStateUiModel(
                    title = stringProvider.getString(R.string.messages_notification_label),
                    illustration = R.drawable.meet_my_rep_empty_image
                )
            )
        }
}
