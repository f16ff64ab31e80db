package com.valraren.tda.components.hotel.utils

import app.error.BannerErrorState
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.error.NetworkError
import com.valraren.network.models.response.checkin.submit.validErrorCode
import com.valraren.network.models.response.checkin.submit.validErrorStatus
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState

class HotelErrorMapper (
    private val stringProvider: StringProvider
) {
    /**
     * Maps a check-in error to a banner error state, or returns null when the error is not a handled one.
     */
    fun toErrorState(
        error: NetworkError,
        analyticsAction: ((Int) -> Unit)?
    ): UiState.ErrorUiState? {
        // A code or message in the body takes precedence over the top-level one.
        val code = error.bodyError?.code ?: error.code
        val message = error.bodyError?.message ?: error.message

        // The error is handled only if its status is valid and either the top-level or the body
        // code is valid.
        val shouldHandle =
            validErrorStatus.contains(error.status) &&
                    (validErrorCode.contains(error.code)
                            ||
                            validErrorCode.contains(error.bodyError?.code))

        if (!shouldHandle) return null

        // Analytics receives the top-level code even when the body code is the one that matched.
        analyticsAction?.invoke(error.code)

        return UiState.ErrorUiState(
            BannerErrorState.BannerMessage(
                resolveUserMessage(code),
                stringProvider.getString(message.orEmpty())
            )
        )
    }

    /**
     * Like toErrorState for any failure of an Rx chain: a network error it does not handle, or any
     * other throwable, gives a general error (the screen offers a retry).
     */
    fun handleErrorClasses(
        error: Throwable,
        analyticsAction: ((Int) -> Unit)?
    ): UiState.ErrorUiState = (error as? NetworkError)?.let { toErrorState(it, analyticsAction) } ?: UiState.ErrorUiState(ErrorState.GeneralError(error))

    /**
     * Any code other than 106 or 107, including null, gives an empty string.
     */
    private fun resolveUserMessage(code: Int?): String {
        val id = when (code) {
            106 -> R.string.hotel_checkin_error_checkdin
            107 -> R.string.hotel_checkin_error_canceled
            else -> null
        }
        return id?.let {
                stringProvider.getString(it)
            } ?: ""
    }
}
