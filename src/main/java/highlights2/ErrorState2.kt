/*
 * Models error-display states as a closed set: idle, hidden, a full error screen with its type and
 * view config, or one of two refresh kinds carrying a loading flag.
 */
package highlights2

import com.valraren.tda.landetec.ui.viewmodels.ErrorScreenType
import app.viewconfig.EmptyStateViewConfig

sealed class ErrorState2 {
    object Idle : ErrorState2()

    object Hidden : ErrorState2()

    data class ErrorScreen(
        val errorType: ErrorScreenType,
        val config: EmptyStateViewConfig
    ) : ErrorState2()

    /**
     * Each subclass redeclares isLoading as its own constructor property, so data-class equality
     * and copy include it.
     */
    sealed class RefreshState(open val isLoading: Boolean) : ErrorState2() {
        data class ForceRefresh(override val isLoading: Boolean) : RefreshState(isLoading)

        data class FullScreenRefresh(override val isLoading: Boolean) : RefreshState(isLoading)
    }
}
