/*
 * Holds a chat's SMS number, state, message view models and holiday flag.
 */
package app.chat

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class TdaChat(
    val smsNumber: String,
    val state: TdaChatState,
    val messageUiItems: List<BaseViewModel>,
    val isOnHoliday: Boolean,
)
