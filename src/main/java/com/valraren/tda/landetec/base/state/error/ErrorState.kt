package com.valraren.tda.landetec.base.state.error

import com.valraren.network.models.error.NetworkError

abstract class ErrorState(
    open val code: Int = 0
) {
    object IdleState : ErrorState()
    object HiddenState : ErrorState()
    object DismissedState : ErrorState()
    class DataError(val data: Any? = null) : ErrorState()
    class EmptyError : ErrorState()
    class CodeError(code: Int) : ErrorState(code)
    class DefaultError(code: Int = 0) : ErrorState(code)
    class StatusError(code: Int) : ErrorState(code)
    /** A failure reported by the server; code is its error code, 0 when it gave none. */
    class ServerError(code: Int) : ErrorState(code)
    class NetworkFailure @JvmOverloads constructor(
        val networkError: NetworkError,
        val onRetry: (() -> Unit)? = null
    ) : ErrorState()

    class GenericError(code: Int) : ErrorState(code)
    data class GeneralError(val throwable: Throwable) : ErrorState()
    class UnknownError : ErrorState()
    class RetryableError(val retryAction: () -> Unit) : ErrorState()
    data class ScrollToErrorAtPosition(val errorViewPosition: Int) : ErrorState()

    /**
     * An error shown as a message; messageRes is the string resource of the text.
     */
    class Message(@androidx.annotation.StringRes val messageRes: Int) : ErrorState()

    /**
     * Only code is compared. IdleState, HiddenState and EmptyError() all equal each other, and so
     * do CodeError(404) and StatusError(404).
     */
    override fun equals(other: Any?): Boolean {
        return other is ErrorState && code == other.code
    }

    /**
     * Hashing by code keeps equal states in the same bucket.
     */
    override fun hashCode() = code
}
