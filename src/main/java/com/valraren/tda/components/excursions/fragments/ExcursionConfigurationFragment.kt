/*
 * Builds the excursion configuration screen in Compose and keeps it fed from a view model made by
 * a factory from MeltemexComponent's repository and service. The configuration model and UI state
 * arrive as LiveData. On a fresh creation the stored repository data is cleared before the
 * configuration loads, and on recreation it loads at once. While resumed, global errors are routed
 * to a consumer bound to the view model, and that subscription is dropped on pause. A footer tap
 * checks every configuration item and writes the result into the view model's loading state, and
 * it moves on to ticket selection only when all items pass.
 */
package com.valraren.tda.components.excursions.fragments

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseComposeFragment
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.applyObservableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.extensions.logObservableErrors
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.components.excursions.viewmodels.ExcursionCompletableSubscriber
import com.valraren.tda.components.excursions.viewmodels.ExcursionConfigurationConsumer
import com.valraren.tda.components.excursions.viewmodels.ExcursionConfigurationViewModel
import com.valraren.tda.components.meltemex.viewmodels.MeltemexExcursionViewModelFactory
import com.valraren.tda.components.meltemex.viewmodels.ViewModelStability
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen
import app.scheduler.DefaultSchedulerProvider
import app.excursions.mapping.ExcursionLabels
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.util.Objects
import java.util.concurrent.TimeUnit
import pridevo.data.MeltemexComponent
import excursions.navigation.ExcursionResultsNavigationAction
import excursions.navigation.MeltemexTicketSelectionNavigationAction
import com.valraren.tda.components.excursions.models.configuration.ExcursionConfigItem
import com.valraren.tda.components.excursions.models.configuration.ExcursionConfigurationUIModel
import kotlinx.coroutines.flow.StateFlow

internal class ExcursionConfigurationFragment : BaseComposeFragment() {

    companion object {}

    override fun getScreenName(): String
        = ScreenName.ExcursionConfiguration.value

    /**
     * The factory lambda runs the first time viewModel is read, so the fragment arguments are read
     * at that moment; they go to the factory as defaultArgs, with the fragment as owner.
     */
    internal val viewModel: ExcursionConfigurationViewModel by viewModels(
        factoryProducer = {
            val component = MeltemexComponent
            MeltemexExcursionViewModelFactory(
                component.repository(),
                ExcursionLabels(ResourceHolder.stringProvider()),
                ViewModelStability(),
                component.service(),
                DefaultSchedulerProvider(),
                Schedulers.computation(),
                CurrencyDtoMapper,
                owner = this,
                defaultArgs = arguments
            )
        }
    )

    /**
     * Each call sends two screen events under the same "meltemex_configuration" key, one of them
     * tagged with a flow and a section name.
     */
    override fun onBecomeVisible() {
        viewModel.analytics.trackScreen2("meltemex_configuration")
        viewModel.analytics.trackScreenView(
            "meltemex_configuration",
            "Bookflow",
            "Excursions"
        )
    }

    override val uiScreen: @Composable () -> Unit = @Composable {
        // observeAsState yields null until the LiveData emits, so the title and the content below
        // must both handle a null model.
        val configModel = viewModel.configurationModel.observeAsState().value
        // This StateFlow is passed down as the validation state, and the footer click writes into
        // it.
        val errorState = viewModel.loadingState

        // remember is keyed on configModel, so the title is read again when configModel later
        // arrives.
        val toolbarTitle = remember(configModel) {
            mutableStateOf(
                configModel?.toolbarTitle ?: ""
            )
        }

        // If the model is still null or its title is blank, for example "", the heading string
        // resource is shown instead.
        tuiBaseScreen(
            modifier = Modifier.fillMaxSize(),
            title = if (toolbarTitle.value.isBlank())
                stringProvider.getString(R.string.excursions_avail_screen_heading)
            else
                toolbarTitle.value,
            actionIconData = Actions.ActionIconData(
                icon = Icons.Filled.ArrowBack,
                onClick = LoadAction(this@ExcursionConfigurationFragment)
            )

        ) {
            ConfigurationScreenContent(
                model = configModel,
                errorState = errorState
            )
        }
    }

    /**
     * Shows the configuration list with its price footer once the model has loaded; a model
     * carrying a status error shows the error screen instead. [errorState] holds false while the
     * footer was tapped with an unselected item, which makes those items shake.
     */
    @Composable
    private fun ConfigurationScreenContent(
        model: ExcursionConfigurationUIModel?,
        errorState: StateFlow<Boolean>,
    ) {
        // The UI state is observed separately from the model and passed to the screen beside it.
        val uiState = viewModel.uiState.observeAsState().value
        val modelError = model?.errorState
        // The status error is checked first, so a loaded model carrying a StatusError shows the
        // error screen; a null model without an error renders nothing.
        when {
            modelError is ErrorState.StatusError -> HandleErrorState(modelError)
            model != null -> ConfigurationScreen(
                model = model,
                onItemClick = ConfigurationItemClickHandler(this),
                onFooterClick = {
                    // Ticket selection opens only when every configuration item has a valid
                    // selection.
                    val isValid = model.configItems.filterIsInstance<ExcursionConfigItem>().all { it.isSelectionValid }
                    viewModel.loadingState.value = isValid
                    if (isValid) {
                        // For example, with two config items where one has isSelectionValid false,
                        // isValid is false and no navigation happens. Items that are not
                        // ExcursionConfigItem are ignored, so a list with none of them passes.
                        viewModel.excursionsRepository.handleAction(MeltemexTicketSelectionNavigationAction(viewModel.extras))
                    }
                },
                validationState = errorState,
                uiState = uiState,
            )
        }
    }

    @Composable
    private fun HandleErrorState(errorState: ErrorState) {
        // Only StatusError is matched here; any other ErrorState renders nothing.
        when (errorState) {
            is ErrorState.StatusError -> ShowErrorScreen(errorState)
        }
    }


    @Composable
    fun ShowErrorScreen(errorState: ErrorState) {
        // errorState.code is used as a string resource id for the subtitle. A GenericError gets
        // the no-availability label and a retry that hands a results navigation action to the
        // repository. Any other error gets the retry label and refetches with currencyCode, where
        // the second argument is true only when currencyCode is neither null nor empty.
        GenericUpsErrorScreen(
            title = stringProvider.getString(
                R.string.excursions_booking_conf_error_title
            ),
            subtitle = stringProvider.getString(errorState.code),
            buttonText = if (errorState is ErrorState.GenericError)
                stringProvider.getString(R.string.core_error_noavailability)
            else
                stringProvider.getString(R.string.core_error_retry),
            onRetry = {
                if (errorState is ErrorState.GenericError)
                    viewModel.excursionsRepository.handleAction(
                        ExcursionResultsNavigationAction(viewModel.extras)
                    )
                else
                    viewModel.fetchConfiguration(
                        viewModel.currencyCode,
                        viewModel.currencyCode.isNullOrEmpty().not()
                    )
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means the first creation rather than a restore after recreation.
        if (savedInstanceState == null) {
            // Fresh start: clear the stored data before loading the configuration
            viewModel.addDisposable(
                viewModel.repository.clearAll()
                    .logCompletableErrors(viewModel.crashlyticsHandler)
                    .applyCompletableSchedulers(viewModel.schedulerProvider)
                    .onErrorComplete()
                    .andThen(
                        ExcursionCompletableSubscriber({
                            // This runs only after clearAll finishes. Because onErrorComplete
                            // turns a failed clear into completion, the configuration still loads
                            // when clearing fails.
                            viewModel.logAndLoadConfiguration()
                        }, 0)
                    )
                    .subscribe()
            )
        } else {
            // After recreation the stored data is kept and the configuration loads straight away.
            viewModel.logAndLoadConfiguration()
        }
    }

    /**
     * Holds the subscription made in the latest onResume so onPause can dispose it; it is null
     * while paused.
     */
    private var globalErrorDisposable: Disposable? = null

    /**
     * This subscribes again on every resume; each subscription is disposed on pause and is also
     * handed to the view model.
     */
    override fun onResume() {
        super.onResume()
        // Errors go through a zero-millisecond delay on delayScheduler, then are logged and
        // rescheduled by the scheduler provider before they reach the consumer.
        val observable = viewModel.globalErrorObserver.errors()
        val unit = TimeUnit.MILLISECONDS
        val scheduler = viewModel.delayScheduler
        // These checks throw NullPointerException before the delay chain is built if any input is
        // null.
        Objects.requireNonNull(observable)
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Global errors are observed through the view model's delay scheduler
        viewModel.addDisposable(
            observable.delay(0L, unit, scheduler)
                .logObservableErrors(
                    viewModel.crashlyticsHandler
                )
                .applyObservableSchedulers(viewModel.schedulerProvider)
                .subscribe(ExcursionConfigurationConsumer(viewModel, 4), Functions.ON_ERROR_MISSING)
                .also { globalErrorDisposable = it }
        )
    }

    override fun onPause() {
        // Disposing here and setting the field to null makes a second pause without a resume do
        // nothing.
        globalErrorDisposable?.dispose()
        globalErrorDisposable = null
        super.onPause()
    }

}
