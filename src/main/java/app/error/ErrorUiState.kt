/*
 * Public sealed UI error states; only ActionError holds a retry callback, and the others carry
 * nothing.
 */
package app.error

import com.valraren.tda.landetec.base.state.error.ErrorState

sealed class ErrorUiState : ErrorState(0) {

    class Retry : ErrorUiState()
    class Dismiss : ErrorUiState()
    class ActionError(val onRetry: () -> Unit) : ErrorUiState()
    class Hidden : ErrorUiState()

}
