/*
 * Builds a RalraTixAddEditChildViewModel from the fragment's arguments and a hand-assembled chain
 * of repository, session store, field mappers and dispatchers, then renders RalraTixAddEditChildUi
 * with it. The composable reaches back into the fragment only through the translate, navigateBack
 * and showDialog callbacks. Since the ViewModel is lazy, the arguments are read only when
 * viewModel is first accessed, normally at first composition.
 */
package com.valraren.tda.components.hotel.activities.ralratix.fragments

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.valraren.tda.landetec.base.fragments.BaseComposeFragment
import com.valraren.tda.components.fields.compose.mapper.FieldValueMapper
import com.valraren.tda.components.hotel.activities.ralratix.interactors.RalraTixAddEditChildInteractor
import com.valraren.tda.components.hotel.activities.ralratix.repositories.RalraTixAddEditChildRepository
import com.valraren.tda.components.hotel.activities.ralratix.ui.RalraTixAddEditChildUi
import com.valraren.tda.components.hotel.activities.ralratix.viewmodel.RalraTixAddEditChildViewModel
import com.valraren.tda.components.hotel.activities.ralratix.viewmodel.RalraTixViewModelFactory
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.date.DateServiceLocator
import app.dispatch5.DefaultDispatcherProvider
import branerix.resources.ResourcesFactory
import app.ralratix.mapper.FieldUIModelMapper
import app.fields.mapping.FieldMapper
import app.fields.mapping.FieldUiMapper
import app.network.client2.ApiProvider
import app.di4.AuthModule

class RalraTixAddEditChildFragment : BaseComposeFragment() {

    /**
     * The factory lambda runs on first access of viewModel; if the ViewModelStore already holds
     * this ViewModel, as after a configuration change, that instance is returned and the newly
     * built dependencies are not passed to it.
     */
    private val viewModel by viewModels<RalraTixAddEditChildViewModel> {
        // Throws IllegalStateException when the fragment has no arguments bundle, so arguments
        // must be set before the screen is shown.
        val arguments = requireArguments()

        // The last two arguments are passed by position after named ones, which Kotlin accepts
        // only while each named argument sits at its declared position; reordering the factory's
        // parameters would change what these bind to.
        RalraTixViewModelFactory(
            owner = this,
            defaultArgs = arguments,
            interactor = RalraTixAddEditChildInteractor(
                repository = RalraTixAddEditChildRepository(ApiProvider.getApi()),
                accountProvider = AuthModule.provideSessionStore(),
                uiMapper = FieldUIModelMapper(
                    FieldMapper(),
                    FieldUiMapper(
                        stringProvider = ResourceHolder.getStringProvider(),
                        topContextFactory = ResourcesFactory.createConfig(),
                        dateUtils = DateServiceLocator.getDateService()
                    ),
                    errorFormatter = ResourcesFactory.createConfig()
                ),
                fieldsComposeMapper = FieldValueMapper(
                    dateUtils = DateServiceLocator.getDateService()
                ),
                dispatchers = DefaultDispatcherProvider()
            ),
            DateServiceLocator.getDateService(),
            CrashReporterProvider.getCrashReporter()
        )
    }

    override fun onBecomeVisible() {}

    override fun isBackNavigationAllowed() = false

    /**
     * The lambda reads viewModel only when invoked, so the lazy factory above first runs during
     * composition, not at fragment construction.
     */
    override val uiScreen: @Composable () -> Unit = {
        RalraTixAddEditChildUi(
            viewModel = viewModel,
            translate = { stringProvider.getString(it) },
            navigateBack = ::navigateBack,
            onShowFragmentDialog = ::showDialog
        )
    }

    companion object
}
