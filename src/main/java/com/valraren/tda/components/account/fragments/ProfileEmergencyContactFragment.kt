/*
 * Shows emergency contact entries as a list under a styled toolbar with an edit menu item and a
 * navigation icon. Once the view exists, the recycler view is set up with layout manager and
 * adapter factories, and two LiveData sources from ProfileViewModel are observed. The contact list
 * goes to ProfileStateObserver kind 0, which submits it to adapter, and viewState goes to kind 1,
 * which routes each UiState to list handlers.
 */
package com.valraren.tda.components.account.fragments

import functions.ActionConsumer
import groupcard.GroupCardItem
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.viewBinding
import app.dispatch6.FragmentClickListener
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.events.account.AccountEvents
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.components.account.viewmodels.ProfileViewModel
import com.valraren.tda.components.account.viewmodels.ProfileViewModelFactory
import com.valraren.tda.components.meltemex.interactor.CallbackDispatcher
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import databinding.FragmentProfileEmergencyContactBinding
import app.di2.LogoutModule
import app.account.profile.ProfilePairUiMapper
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider

class ProfileEmergencyContactFragment :
    BaseFragment(com.valraren.tda.R.layout.fragment_profile_emergency_contact) {

    internal val binding by viewBinding(FragmentProfileEmergencyContactBinding::bind)

    /**
     * One GroupCardItem per fragment instance is created on first access, and ProfileStateObserver
     * submits each new contact list to it.
     */
    val adapter by lazy {
        GroupCardItem()
    }

    /**
     * This is created on first access. A ViewModelProvider scoped to this fragment returns the
     * stored ProfileViewModel if there is one, so the factory and its dependencies are used only
     * when none exists yet.
     */
    internal val viewModel by lazy {
        ViewModelProvider(
            this,
            ProfileViewModelFactory(
                ProfilePairUiMapper(ResourceHolder.getStringProvider()),
                DefaultSchedulerProvider(),
                LogoutModule.provideLogoutHandler(),
                RouteFactoryModule.createRouteFactory(),
                AccountEvents.statusRelay,
                CrashReporterProvider.getCrashReporter()
            )
        ).get(ProfileViewModel::class.java)
    }

    override fun onFragmentVisible() = Unit

    override fun onInitialize() {
        behaviors.initialize()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // After the base setup, the toolbar block below looks for a behavior whose class is
        // exactly ToolbarBehavior, so a subclass would not match. If none is found, title, menu
        // and navigation setup are all skipped.
        super.onViewCreated(view, savedInstanceState)

        (behaviors.items
            .find { it::class == ToolbarBehavior::class } as? ToolbarBehavior)
            ?.let { toolbarBehavior ->
                val title = stringProvider.getString(R.string.customer_account_emergency_header)
                // The same title string is reused below as the navigation icon's content
                // description.
                toolbarBehavior.setTitleWithStyle(
                    title = title,
                    contentDescriptionRes = com.valraren.tda.R.string.profile_emergency_contact_page_title
                )

                // The menu is inflated before setMenuItemTitle so that the item with id
                // edit_profile_page exists in it.
                toolbarBehavior.inflateMenu(com.valraren.tda.R.menu.profile_edit_menu, null)
                // Each tap creates a new CallbackDispatcher with kind 4 and passes it the Unit
                // value from the consumer.
                toolbarBehavior
                    .setMenuItemTitle(
                        id = R.id.edit_profile_page,
                        title = stringProvider.getString(R.string.customer_account_emergency_edit),
                        contentDescription = stringProvider.getString(R.string.profile_emergency_contact_page_edit_menu),
                        consumer = ActionConsumer<Unit> { CallbackDispatcher(this@ProfileEmergencyContactFragment, 4).accept(it) }
                    )
                toolbarBehavior.setNavigationIcon(
                    listener = FragmentClickListener(this@ProfileEmergencyContactFragment, 9),
                    contentDescription = title
                )
            }

        binding.profileList.setupRecyclerView(
            layoutManagerFactory = LinearLayoutManagerProvider(this),
            adapterFactory = EmergencyViewModelProvider(this),
            configuration = null
        )

        // Reading contactsLazy.value creates the LiveData on first use. Observing with
        // viewLifecycleOwner removes the observer when the view is destroyed, so recreating the
        // view does not stack observers.
        viewModel.contactsLazy.value.observe(viewLifecycleOwner, ProfileStateObserver(this, 0))

        viewModel
            .viewState
            .observe(viewLifecycleOwner, ProfileStateObserver(this, 1))
    }

    /**
     * Displays/hides the loading progress overlay
     */
    fun toggleLoading(display: Boolean) {
        binding.contentLoadingProgress.setLoadingVisible(display)
    }

    companion object
}
