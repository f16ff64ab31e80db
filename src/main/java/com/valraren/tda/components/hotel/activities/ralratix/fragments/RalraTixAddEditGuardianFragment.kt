/*
 * Builds a RalraTixAddEditGuardianViewModel from the fragment's arguments plus an interactor wired
 * to the API repository, session store, booking provider, a Room DAO and dispatchers, then renders
 * RalraTixAddEditGuardianUi. The ViewModel also receives a route factory, bitmap processor, string
 * provider and a phone validator. The UI gets back to the fragment only through translate and
 * navigateBack. Nothing is built until viewModel is first read.
 */
package com.valraren.tda.components.hotel.activities.ralratix.fragments

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.valraren.core.validation.PhoneNumberValidator
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseComposeFragment
import com.valraren.tda.components.hotel.activities.ralratix.interactors.RalraTixAddEditGuardianInteractor
import com.valraren.tda.components.hotel.activities.ralratix.repositories.RalraTixAddEditGuardianRepository
import com.valraren.tda.components.hotel.activities.ralratix.ui.RalraTixAddEditGuardianUi
import com.valraren.tda.components.hotel.activities.ralratix.viewmodel.RalraTixAddEditGuardianViewModel
import com.valraren.tda.components.hotel.activities.ralratix.viewmodel.RalraTixAddEditGuardianViewModelFactory
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import app.dispatch5.DefaultDispatcherProvider
import app.image.BitmapProcessor
import app.network.client2.ApiProvider
import routing.RouteFactoryModule
import app.di4.AuthModule
import appcontext.TimeProvider

class RalraTixAddEditGuardianFragment : BaseComposeFragment() {

    /**
     * Evaluated lazily on first access; an existing ViewModel in the store is reused, in which
     * case this factory is not used to create a new one.
     */
    private val viewModel by viewModels<RalraTixAddEditGuardianViewModel> {
        // Throws IllegalStateException if no arguments bundle was set on the fragment.
        val arguments = requireArguments()
        // Every argument is named, so the factory's parameter order can change without touching
        // this call. The phone validator's bounds come from the phone_min_characters and
        // phone_max_characters integer resources, and gardaDao requires
        // TdaApplication.roomDatabase to be initialised before first access.
        RalraTixAddEditGuardianViewModelFactory(
            owner = this,
            defaultArgs = arguments,
            routeFactory = RouteFactoryModule.createRouteFactory(),
            interactor = RalraTixAddEditGuardianInteractor(
                repository = RalraTixAddEditGuardianRepository(ApiProvider.getApi()),
                session = AuthModule.provideSessionStore(),
                authProvider = BookingProviderFactory.createBookingProvider(),
                gardaDao = TdaApplication.roomDatabase.gardaDao(),
                dispatchers = DefaultDispatcherProvider()
            ),
            authSession = CrashReporterProvider.getCrashReporter(),
            bitmapManager = BitmapProcessor(ContextHolder.getContextProvider()),
            stringProvider = ResourceHolder.getStringProvider(),
            phoneValidator = PhoneNumberValidator(ResourceHolder.createResourceProvider().getIntegerResource(R.integer.phone_min_characters), ResourceHolder.createResourceProvider().getIntegerResource(R.integer.phone_max_characters)),
            imageFileUtil = TimeProvider()
        )
    }

    override fun onBecomeVisible() {}

    override fun isBackNavigationAllowed() = false

    /**
     * translate resolves each lookup through the fragment's stringProvider when called, so the
     * composable holds no reference to it.
     */
    override val uiScreen: @Composable () -> Unit = {
        RalraTixAddEditGuardianUi(
            viewModel = viewModel,
            translate = { stringProvider.getString(it) },
            navigateBack = ::navigateBack
        )
    }

    companion object
}
