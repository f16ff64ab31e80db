/*
 * Runs the final step of booking migration against a CustomerAccountBookingMigrationViewModel and
 * wraps it in progress bar states. migrate shows the progress bar and calls
 * finishEmailVerificationFlow with the stored params. It then hides the bar and reports success or
 * failure back to the view model.
 */
package com.valraren.tda.components.auth.presenters

import com.valraren.authentication.model.params.FinishEmailVerificationFlowParams
import com.valraren.tda.components.auth.presenters.CustomerAccountBookingMigrationViewModel.MigrationViewState

internal class MigrateBookingsContinuation(
    private val viewModel: CustomerAccountBookingMigrationViewModel,
    private val params: FinishEmailVerificationFlowParams,
    private val refreshBookings: Boolean
) {
    /**
     * The progress bar is hidden before the success or error handler runs, so those handlers can
     * set their own state afterwards. refreshBookings is passed on as launchApp.
     */
    suspend fun migrate() {
        viewModel.uiState.value = MigrationViewState.ProgressBar(true)
        viewModel.finishEmailVerificationFlow(params)
            .onSuccess {
                viewModel.uiState.value = MigrationViewState.ProgressBar(false)
                viewModel.onMigrationSuccess(launchApp = refreshBookings)
            }.onFailure {
                viewModel.uiState.value = MigrationViewState.ProgressBar(false)
                viewModel.handleMigrationError(it)
            }
    }
}
