/*
 * Fills a scaffold with three things: the ticket selection screen wired to the fragment's
 * callbacks, a loading indicator that follows model.isLoading, and, when the model carries an
 * error, an empty state whose retry reloads tickets.
 */
package com.valraren.tda.components.meltemex.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import com.valraren.tda.components.meltemex.models.TicketSelectionUIModel
import com.valraren.tda.ui.loading.TuiLoadingIndicator

class TicketSelectionScaffoldContent(
    private val model: TicketSelectionUIModel,
    private val fragment: ExcursionTicketsSelectionFragment
) : @Composable (ScaffoldState) -> Unit {
    @Composable
    override fun invoke(scaffoldState: ScaffoldState) {
        ExcursionTicketSelectionScreen(model, fragment.callbacks)
        TuiLoadingIndicator(visible = model.isLoading)
        // Nothing extra is drawn when errorState is null.
        model.errorState?.let { error ->
            ShowEmptyStateView(error, ErrorRetryAction(fragment))
        }
    }
}
