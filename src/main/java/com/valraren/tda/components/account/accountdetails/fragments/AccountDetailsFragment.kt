/*
 * Shows the account details screen as a list of cards. The ViewModel is built lazily from a
 * factory and kept in the fragment's own store. It exposes state, content and close-event streams,
 * which AccountDetailsObserver routes back into the fragment's adapter, empty state and popup.
 * Card buttons and the newsletter toggle reach the ViewModel's analytics, routing and subscription
 * calls through tertiaryButtonListener. onInitialize must add the toolbar behavior before
 * onViewCreated styles it, and loading of details starts last.
 */
package com.valraren.tda.components.account.accountdetails.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.di.AccountModule
import app.analytics.base.DefaultAnalyticsTracker
import app.cards.CompanionCardAdapter
import app.dialogs.config.SnackBarConfig
import app.profile.ProfileInteractor
import app.providers.AppProviders
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding
import cards.viewholder.CardSelectionListener
import com.valraren.authentication.tda.events.logout.LogoutReason
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.account.accountdetails.viewmodels.AccountDetailsViewModel
import com.valraren.tda.components.account.accountdetails.viewmodels.AccountDetailsViewModelFactory
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import com.valraren.tda.databinding.AccountDetailsFragmentBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.date.DateServiceLocator
import routing.IabRoutingModule
import routing.RouteFactoryModule
import ui.account.profile.ProfileViewModelMapper

internal class AccountDetailsFragment : BaseFragment(R.layout.account_details_fragment) {

    companion object

    // region Variables

    val accountDetailsBinding: AccountDetailsFragmentBinding by viewBinding(BindingInflater, BindingUnbinder)

    /**
     * Creates the ViewModel on first access, scoped to this fragment's own ViewModelStore. The
     * factory lambda runs only when that store holds no AccountDetailsViewModel yet, so its
     * dependencies are built at most once per store.
     */
    internal val viewModel: AccountDetailsViewModel by createViewModelLazy(
        AccountDetailsViewModel::class,
        ViewModelStoreProvider(OwnerProvider(this)),
        factoryProducer = {
            AccountDetailsViewModelFactory(
                interactor = ProfileInteractor(
                    repository = AccountModule.createAccountLocalSource(),
                    cache = ProfileViewModelMapper(
                        routeFactory = RouteFactoryModule.createRouteFactory(),
                        stringProvider = ResourceHolder.stringProvider,
                        fontFormatter = HtmlTextFormatterFactory.create()
                    ),
                    analyticTracker = AppProviders.instance.createBookingDataSource(),
                    dateHelper = DateServiceLocator.getDateService()
                ),
                analytics = DefaultAnalyticsTracker(),
                schedulerProvider = DefaultSchedulerProvider(),
                routeFactory = RouteFactoryModule.createRouteFactory(),
                iabBuilder = IabRoutingModule.instance.provideIabRoute(),
                stringProvider = ResourceHolder.stringProvider,
                crashlyticsHandler = CrashReporterProvider.crashReporter,
                owner = this@AccountDetailsFragment
            )
        }
    )

    /**
     * Lazy because tertiaryButtonListener is declared below it; an eager initializer would run
     * before the listener is assigned and would pass null. The adapter lives as long as the
     * fragment, not its view.
     */
    internal val adapter: CompanionCardAdapter by lazy {
        CompanionCardAdapter(
            listener = tertiaryButtonListener
        )
    }

    private val tertiaryButtonListener = object : CardSelectionListener() {
        override fun onTertiaryButtonClick(button: TertiaryButtonViewModel?) {
            val detailsViewModel = viewModel
            // A null button gives a null type, so it falls into the browser branch with an empty
            // target and title.
            val actionType = button?.slideButtonType
            // Action type 4 logs the user out, 2 opens the SMS assistant, anything else opens the in-app browser.
            if (actionType == 4) {
                detailsViewModel.logoutEventsPublisher.onLogout(LogoutReason.USER)
                val analytics = detailsViewModel.analytics
                // Replaces context data left by earlier events, such as the newsletterOption map
                // set in onCheckedChange, so the logout event carries none.
                analytics.contextData = HashMap()
                analytics.setEventData("logout", "intent", null)
                analytics.trackEvent(AnalyticsEvents.logout)
            } else if (actionType == 2) {
                detailsViewModel.routeFactory.openSmsAssistant(button?.target ?: "", button?.action ?: "")
            } else {
                detailsViewModel.routeFactory.openInAppBrowserWithId(
                    detailsViewModel.iabBuilder.buildIab(url = button?.target ?: "", title = button?.title ?: ""),
                    null
                )
            }
        }

        override fun onScrollToTop() {
            accountDetailsBinding.list.smoothScrollToPosition(0)
        }

        override fun onCheckedChange(isChecked: Boolean) {
            val detailsViewModel = viewModel
            val analytics = detailsViewModel.analytics
            // For example, isChecked true sends "opt_in" as both the context value and the event
            // action. The event is tracked before the subscription update is requested.
            val option = if (isChecked) "opt_in" else "opt_out"
            analytics.contextData = mapOf("newsletterOption" to option)
            analytics.setEventData("newsletter", option, null)
            analytics.trackEvent(AnalyticsEvents.newsletterOptin)
            detailsViewModel.updateSubscription(isChecked)
        }
    }

    // endregion

    override fun onFragmentVisible() = Unit

    /**
     * Registers the toolbar, navigation and snackbar behaviors. onViewCreated finds the toolbar by
     * exact class and silently skips styling if it was not added here.
     */
    override fun onInitialize() {
        with(behaviors) {
            addToolbarBehavior()
            addNavigationBehavior()
            addSnackbarBehavior()
        }
    }

    /**
     * Shows a snackbar with the newsletter-change success text; its action dismisses the dialog
     * controller through AccountDetailsClickListener mode 1. This runs both for a DataError state
     * and for each closeEvent.
     */
    fun showPopup() {
        val controller = dialogController
        controller.showSnackbar(
            SnackBarConfig.createWithAction(
                activity = requireActivity(),
                actionClickListener = AccountDetailsClickListener(fragment = this@AccountDetailsFragment, 1),
                messageText = stringProvider.getString(R.string.account_newsletter_signup_change_success),
                actionText = stringProvider.getString(R.string.account_logout_popup_dismiss),
                duration = 0,
                rootView = null
            )
        )
        controller.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the fragment-lived adapter and turns off item animations once it is bound.
        accountDetailsBinding.list.attachAdapter(
            adapterProducer = AdapterProvider(this),
            newLayoutManager = LinearLayoutManager(requireContext()),
            onPostBind = ItemAnimatorReset
        )
        // The observers are tied to viewLifecycleOwner, so they stop with the view rather than
        // with the fragment. The mode number selects how AccountDetailsObserver casts and handles
        // each value.
        viewModel.state.observe(viewLifecycleOwner, AccountDetailsObserver(this, 0))
        viewModel.content.observe(viewLifecycleOwner, AccountDetailsObserver(this, 1))
        viewModel.closeEvent.observe(viewLifecycleOwner, AccountDetailsObserver(this, 2))
        // Matches only the exact ToolbarBehavior class, so a subclass would not be found.
        behaviors.behaviors
            .firstOrNull { it::class == ToolbarBehavior::class }
            ?.let { it as? ToolbarBehavior }
            ?.let {
                it.setTitleWithStyle(
                    stringProvider.getString(R.string.account_label_my_account_details_title),
                    R.string.generic_tool_bar_title_description
                )
                // The navigation icon closes the drawer through mode 0.
                it.setNavigationIcon(
                    listener = AccountDetailsClickListener(this, 0),
                    contentDescription = stringProvider.getString(R.string.generic_tool_bar_title_description)
                )
            }
        // Loading starts only after the list, the observers and the toolbar are set up.
        viewModel.loadAccountDetails()
    }
}
