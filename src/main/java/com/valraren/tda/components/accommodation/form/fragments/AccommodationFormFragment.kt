/*
 * Hosts the accommodation search form as a Compose screen and builds by hand the object graph
 * behind its view model. The view model comes from a viewModels delegate whose factory lambda
 * wires the API service, the Room-backed form repository, the interactor, the results launcher,
 * analytics and string resources into AccommodationFormViewModelFactory. The composable in
 * uiScreen is the first reader of that delegate.
 */
package com.valraren.tda.components.accommodation.form.fragments

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.network.client2.ApiProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseComposeFragment
import com.valraren.tda.components.accommodation.form.interactor.AccommodationFormInteractorImpl
import com.valraren.tda.components.accommodation.form.ui.HighlightingUiStateMapper
import com.valraren.tda.components.accommodation.form.ui.AccommodationFormUiScreen
import com.valraren.tda.components.accommodation.form.viewmodels.AccommodationFormViewModel
import com.valraren.tda.components.accommodation.form.viewmodels.AccommodationFormViewModelFactory
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase
import accommodation.form.AccommodationFormFactory
import accommodation.form.repository.AccommodationFormRepositoryImpl
import analytics4.AnalyticsEvent
import app.dispatch5.DefaultDispatcherProvider
import app.scheduler.DefaultSchedulerProvider
import api.AccommodationApiServiceImpl
import com.valraren.tda.components.accommodation.results.interactors.AccommodationResultsInteractorImpl
import com.valraren.utils.date.DateServiceLocator
import launcher.SearchResultsLauncher
import routing.IabRoutingModule
import routing.RouteFactoryModule

internal class AccommodationFormFragment :
    BaseComposeFragment() {

    override fun getScreenName(): String
        = ScreenName.AccommodationSearchPanel.value

    /**
     * Reading viewModel here resolves the lazy delegate declared below, so the object graph is
     * built when this composable first runs, not when the fragment is constructed.
     */
    override val uiScreen: @Composable () -> Unit = {
        AccommodationFormUiScreen(
            viewModel = viewModel,
        )
    }

    override fun onBecomeVisible() {
        viewModel.analytics
    }

    /**
     * The lambda runs each time a new fragment instance first reads viewModel, so a fresh graph is
     * built then. The factory it returns is used only when no AccommodationFormViewModel is
     * already held for this fragment, so a retained view model keeps the objects it was first
     * created with.
     */
    private val viewModel: AccommodationFormViewModel by viewModels {
        val apiService = AccommodationApiServiceImpl(
            api = ApiProvider.api
        )

        val formDao = TdaApplication.roomDatabase.accommodationFormDao()

        // This one repository goes to both the interactor and SearchResultsLauncher, so both work
        // on the same stored form through the same DAO.
        val repository = AccommodationFormRepositoryImpl(
            dao = formDao,
        )

        val interactor = AccommodationFormInteractorImpl(
            apiService,
            repository,
            AccommodationFormFactory(ResourceHolder.stringProvider),
            dispatcherProvider = DefaultDispatcherProvider()
        )

        val schedulerProvider = DefaultSchedulerProvider()

        val analytics = AnalyticsEvent()

        val uiStateMapper = HighlightingUiStateMapper()

        // The same route factory instance is passed to the results launcher and to the view model
        // factory.
        val routeFactory = RouteFactoryModule.createRouteFactory()

        val resultsLauncher = SearchResultsLauncher(
            repository,
            AccommodationResultsInteractorImpl(apiService),
            IabRoutingModule.provideIabRoute(),
            routeFactory,
            DateServiceLocator.getDateService()
        )

        AccommodationFormViewModelFactory(
            interactor = interactor,
            schedulers = schedulerProvider,
            reducer = uiStateMapper,
            resultsLauncher = resultsLauncher,
            analytics = analytics,
            crashlyticsHandler = CrashReporterProvider.crashReporter,
            routeFactory = routeFactory,
            stringProvider = ResourceHolder.stringProvider
        )
    }

    companion object

}
