/*
 * Hosts the ticket selection screen as a Compose fragment. Its view model is built through a
 * factory wired from MeltemexComponent, the fragment itself and its arguments. The composable
 * content collects the view model's uiState and redraws on each new state. User actions reach the
 * view model through the callbacks object. Each time the fragment becomes visible, it sends two
 * screen analytics events.
 */
package com.valraren.tda.components.meltemex.fragments

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import app.dispatch5.DefaultDispatcherProvider
import com.valraren.tda.components.meltemex.models.TicketSelectionUIModel
import com.valraren.tda.landetec.base.fragments.BaseComposeFragment
import com.valraren.tda.components.meltemex.viewmodels.ExcursionTicketsSelectionViewModel
import com.valraren.tda.components.meltemex.viewmodels.MeltemexViewModelFactory
import com.valraren.tda.components.meltemex.interactor.TicketSelectionInteractor
import com.valraren.tda.components.meltemex.interactor.TotalPriceCalculator
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen
import com.valraren.utils.NumberSymbolFormatter
import factory2.InteractorFactory
import pridevo.data.MeltemexComponent
import java.text.NumberFormat

class ExcursionTicketsSelectionFragment : BaseComposeFragment() {
    /**
     * viewModels creates the instance on first access and keeps it across configuration changes.
     * The factory lambda runs only when no stored instance exists, so arguments are read at that
     * moment.
     */
    private val viewModel by viewModels<ExcursionTicketsSelectionViewModel> {
        MeltemexComponent.run {
            MeltemexViewModelFactory(
                TicketSelectionInteractor(
                    provideMeltemexRepository(),
                    TotalPriceCalculator(
                        ResourceHolder.getStringProvider(),
                        NumberSymbolFormatter(
                            NumberFormat.getInstance()
                        )
                    ),
                    DefaultDispatcherProvider()
                ),
                providePelsaVan(),
                InteractorFactory.provideDataInteractor(),
                this@ExcursionTicketsSelectionFragment,
                arguments
            )
        }
    }

    /**
     * Every callback reads viewModel only when invoked, so building this object does not create
     * the view model. hideDialog does not go through a view model method. It writes a copy of the
     * current uiState, with confirmationDialog set to null, straight into ticketSelectionFlow.
     */
    internal val callbacks = ScreenActions(
        calculateTotalPrice = { selectedTickets -> viewModel.calculateTotalPrice(selectedTickets) },
        clearSnackbarState = { viewModel.clearMessages() },
        hideDialog = {
            viewModel.ticketSelectionFlow.value = viewModel.uiState.value.copy(confirmationDialog = null)
        },
        completeTicketSelection = { selectedTickets ->
            viewModel.validateSelectedTickets(selectedTickets)
        }
    )

    @Suppress("ktlint:standard:function-naming", "ktlint:standard:backing-property-naming")
    override val uiScreen: (@Composable () -> Unit) = {
        val ticketUiState = viewModel.uiState.collectAsState().value

        tuiBaseScreen(
            modifier = Modifier.fillMaxSize(),
            title = ticketUiState.title,
            actionIconData = Actions.ActionIconData(
                icon = Icons.Filled.ArrowBack,
                onClick = {
                    hideKeyboard()
                    navigateBack()
                }
            ),
            // Called from a lambda: a class implementing a composable function type has no
            // composable invoke that the scaffold can call.
            content = { TicketSelectionScaffoldContent(ticketUiState, this@ExcursionTicketsSelectionFragment)(it) }
        )
    }

    /**
     * Both calls use the same "meltemex_select_tickets" key. trackScreenView also passes the
     * "Bookflow" and "Excursions" labels.
     */
    override fun onBecomeVisible() {
        viewModel.analytics.run {
            trackScreen2("meltemex_select_tickets")
            trackScreenView(
                "meltemex_select_tickets",
                "Bookflow",
                "Excursions"
            )
        }
    }

    /**
     * Returns the same uiScreen lambda on every call.
     */
    override fun getContent(): (@Composable () -> Unit) = uiScreen

    override fun isBackNavigationAllowed(): Boolean = false

    /**
     * This screen name differs from the "meltemex_select_tickets" key used in onBecomeVisible.
     */
    override fun getScreenName(): String = ScreenName.ExcursionConfigurationPAXPicker.value

    companion object {
        /**
         * The view model of [fragment], for actions built outside the fragment.
         */
        internal fun viewModelOf(fragment: ExcursionTicketsSelectionFragment): ExcursionTicketsSelectionViewModel =
            fragment.viewModel
    }
}
