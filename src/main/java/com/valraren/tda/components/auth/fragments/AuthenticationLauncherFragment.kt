/*
 * Drives the screen that offers log-in, registration and booking retrieval before the user is
 * signed in. The view model publishes two streams: launcherModel, which feeds the observer that
 * shapes the layout, and state, which carries navigation actions that the presenter turns into
 * routes. Each button hands off to a small action object that reads the market's account type, or
 * works on the view model, and sets a new state, so clicks reach navigation only through that
 * state stream. On view creation the fragment also checks whether any booking exists and passes
 * the result to a consumer built on the view model.
 */
package com.valraren.tda.components.auth.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.database.CacheProvider
import app.dispatch4.TaggedDispatcher
import com.valraren.network.firebase.notification.RxLambdaAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.events.account.AccountEvents
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStatusBarColor2
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.core.utils.MarketProvider
import com.valraren.tda.components.auth.viewmodels.ViewModelEventConsumer
import com.valraren.tda.components.auth.viewmodels.AuthLauncherViewModel
import com.valraren.tda.components.auth.viewmodels.AuthLauncherViewModelFactory
import com.valraren.tda.components.auth.viewmodels.mappers.AuthMapperDependencies
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.databinding.AuthenticationLauncherFragmentBinding
import app.di2.RepositoryModule
import factory2.ExcursionsRepositoryFactory
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.single.SingleMap
import app.navigation.action.NavigationHandler
import app.providers.AppProviders
import app.providers.ExcursionsDependencies
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding

class AuthenticationLauncherFragment :
    BaseFragment(R.layout.authentication_launcher_fragment) {

    /**
     * LayoutAdjustListener also reads contentBackground and contentLayout through this binding.
     */
    val viewBinding: AuthenticationLauncherFragmentBinding
            by viewBinding(AuthenticationLauncherFragmentBinding::bind)

    /**
     * The factory lambda runs only when no view model is already stored for this fragment, so the
     * dependencies built inside it are created once per stored instance. The action classes reach
     * this view model through the fragment to track options and set states.
     */
    val viewModel: AuthLauncherViewModel by viewModels {
       AuthLauncherViewModelFactory(
           ExcursionsDependencies(
               ExcursionsRepositoryFactory.provideExcursionsRepository(),
               CacheProvider.createCache(),
               RepositoryModule.provideAccountDao()
           ),
           ServiceLocator.getMarket(),
           AppProviders.createBookingDataSource(),
           AccountEvents.eventSource,
           DefaultSchedulerProvider(),
           AuthMapperDependencies(
               MarketProvider.createMarket(),
               ResourceHolder.getStringProvider()
           )
       )
   }

    /**
     * Built lazily, so the route factories are created only when first needed, at the latest when
     * the state observer passes its first action.
     */
    internal val presenter: NavigationHandler by lazy {
        NavigationHandler(
            RouteFactoryModule.createRouteFactory(),
            IabRoutingModule.provideIabRoute(),
            getStringProvider()
        )
    }

    override fun getScreenName(): String = ScreenName.AuthenticationOptions.value

    override fun onInitialize() {
    }

    override fun onFragmentVisible() {
        viewModel.analytics.trackScreen("trips_launcher")
    }

    /**
     * Enlarges the content background to a share of the screen height. On an emulator the share is
     * raised: with heightPercent 60, a rooted emulator gets 65, a non-rooted one gets 80, and
     * other devices keep 60. LayoutAdjustListener then computes heightPixels * percent / 100, for
     * example 1600 px on a 2000 px screen, and grows the view only if it is shorter than that.
     */
    internal fun addLayoutAdjustment(heightPercent: Int) {
        val deviceUtils = appUtils
        val isEmulator = deviceUtils.isEmulator(requireContext())
        val isRooted = deviceUtils.isRooted(requireContext())
        val calculatedHeightPercent = if (isEmulator) {
            if (isRooted) heightPercent + 5 else heightPercent + 20
        } else {
            heightPercent
        }
        // A global-layout listener defers the comparison until the view has been laid out and has
        // a real height.
        viewBinding.contentBackground.viewTreeObserver.addOnGlobalLayoutListener(
            LayoutAdjustListener(
                this@AuthenticationLauncherFragment,
                calculatedHeightPercent
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.setStatusBarColor2(R.color.status_bar_scrim_translucent_light)

        viewBinding.welcomeLabel.setText(getStringProvider().getString(R.string.customer_account_authentication_launcher_title))
        viewBinding.continueLabel.setText(getStringProvider().getString(R.string.customer_account_authentication_launcher_nologin))
        viewBinding.loginButton.primaryButton.setText(getStringProvider().getString(R.string.customer_account_authentication_launcher_login))
        viewBinding.registerButton.outlinedButton.setText(getStringProvider().getString(R.string.customer_account_authentication_launcher_register))
        viewBinding.ctaLinkBtn.ctaLinkBtn.setText(getStringProvider().getString(R.string.customer_account_authentication_launcher_retrieve_my_booking))
        viewBinding.bookingCentricPrimaryButton.primaryButton.setText(getStringProvider().getString(R.string.customer_account_authentication_launcher_retrieve_another_booking))
        viewBinding.bookingCentricSecondaryButton.outlinedButton.setText(getStringProvider().getString(R.string.customer_account_authentication_launcher_retrieve_another_booking))


        // A new AuthLauncherObserver is built for each emission. Tying the observer to
        // viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.launcherModel.observe(viewLifecycleOwner) { model -> AuthLauncherObserver(this, 0).onChanged(model) }

        with(viewBinding) {
            welcomeLabel.setContentDescriptionRes(R.string.authentication_launcher_welcome_label)
            descriptionLabel.setContentDescriptionRes(R.string.authentication_launcher_description_label)
            continueLabel.setContentDescriptionRes(R.string.authentication_launcher_continue_label)
            loginButton.primaryButton.setContentDescriptionRes(R.string.authentication_launcher_login_button)
            registerButton.outlinedButton.setContentDescriptionRes(R.string.authentication_launcher_register_button)
            ctaLinkBtn.ctaLinkBtn.setContentDescriptionRes(R.string.authentication_launcher_retrieve_booking_button)
            bookingCentricPrimaryButton.primaryButton.setContentDescriptionRes(R.string.authentication_launcher_retrieve_booking_centric_button)
        }

        // Every action that the click handlers set through setState arrives here and is routed by
        // the presenter.
        viewModel.state.observe(viewLifecycleOwner) { authLauncher ->
            presenter.handleAction(authLauncher)
        }

        with(viewBinding) {
            // The login and register handlers throw for any account type other than the two they
            // accept, so these buttons must only be reachable in markets with one of those types.
            loginButton.primaryButton.setDebouncedClickListener(
                R.integer.delay_1000_millis,
                LoginClickAction(this@AuthenticationLauncherFragment)
            )

            registerButton.outlinedButton.setDebouncedClickListener(
                R.integer.delay_1000_millis,
                RegisterClickAction(this@AuthenticationLauncherFragment)
            )
            ctaLinkBtn.ctaLinkBtn.setDebouncedClickListener(
                R.integer.delay_1000_millis,
                CheckExcursionsAction(this@AuthenticationLauncherFragment)
            )
            bookingCentricPrimaryButton.primaryButton.setDebouncedClickListener(
                R.integer.delay_1000_millis,
                ResetViewModelAction(this@AuthenticationLauncherFragment)
            )
            bookingCentricSecondaryButton.outlinedButton.setDebouncedClickListener(
                R.integer.delay_1000_millis,
                ClearViewModelAction(this@AuthenticationLauncherFragment)
            )
        }
        with(viewModel) {
            // Zips three checks: booked excursions, any entry in the price repository, and generic
            // bookings on the account. RxLambdaAdapter.singleton is the zipper that combines them.
            // An error from any of the three is replaced by false, so only a Boolean goes
            // downstream. This runs on each view creation, which issues a fresh query each time.
            val single = Single.zip(
                genericBookingsResolver.excursionsRepository.hasBookedExcursions(),
                genericBookingsResolver.priceRepository.all.map { it.isNotEmpty() },
                genericBookingsResolver.accountRepository.hasGenericBookings(),
                RxLambdaAdapter.singleton
            ).onErrorReturnItem(false).applySingleSchedulers(schedulerProvider)
            // The mapped result goes to ViewModelEventConsumer, and the subscription is stored in
            // the view model's compositeDisposable, which holds it from here on.
            val disposable = SingleMap(single, TaggedDispatcher(this, 3))
                .subscribe(ViewModelEventConsumer(this, 0), Functions.ON_ERROR_MISSING)
            compositeDisposable.add(disposable)
        }
    }

}
