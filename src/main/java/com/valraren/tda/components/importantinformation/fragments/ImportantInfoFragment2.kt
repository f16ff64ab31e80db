/*
 * Shows a booking's important information as a scrolling list under a toolbar and opens details
 * when an entry's header is tapped. The view model is built on first use from the fragment's
 * arguments, so a "reservationCode" argument reaches it through its saved state. onViewCreated
 * sets up the toolbar and recycler view first, then observes state and items. Reading itemsLazy
 * starts the single fetch for this view model, and the adapter receives each list that arrives.
 * Landing analytics are recorded each time the fragment becomes visible and again after every
 * header tap.
 */
package com.valraren.tda.components.importantinformation.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics10.AnalyticsTracker
import app.auth.interactor.DefaultAuthInteractor
import app.importantinfo.adapter.ImportantInfoAdapter
import app.importantinfo.ui.ImportantInfoHeaderViewHolder
import app.provider2.RepositoryProvider
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.BaseScreenBinding
import app.ui.binding.viewBinding
import appcontext.ActivityContextTracker
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.applyTopPadding16
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.importantinformation.presenters.ImportantInfoViewModel
import com.valraren.tda.components.importantinformation.presenters.ImportantInfoViewModelFactory
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import routing.RouteFactoryModule

/**
 * Display important information data.
 */
class ImportantInformationFragment : BaseFragment(R.layout.base_toolbar_fragment) {

    /**
     * The second lambda detaches the adapter from the recycler view when the binding is cleaned
     * up, so the old view no longer holds on to it.
     */
    internal val binding by viewBinding({ BaseScreenBinding.bind(it) }, {
        it.recyclerView?.adapter = null
    })

    /**
     * The factory lambda runs only when the view model does not exist yet. requireArguments throws
     * if the fragment has no arguments, and the cast throws if ContextHolder.contextProvider is
     * not an ActivityContextTracker.
     */
    internal val viewModel: ImportantInfoViewModel by viewModels {
        ImportantInfoViewModelFactory(
            interactor = DefaultAuthInteractor(
                repositoryProvider = RepositoryProvider.createRepository(),
                bookingProvider = BookingProviderFactory.createBookingProvider()
            ),
            schedulerProvider = DefaultSchedulerProvider(),
            routeFactory = RouteFactoryModule.createRouteFactory(),
            analyticsTracker = AnalyticsTracker((ContextHolder.contextProvider as ActivityContextTracker).getContext()),
            crashlytics = CrashReporterProvider.getCrashReporter(),
            owner = this,
            defaultArgs = requireArguments()
        )
    }

    /**
     * Passed to every adapter this fragment creates. A header tap routes to that item's details
     * and then records the landing event.
     */
    private val resultCallback = object : ImportantInfoHeaderViewHolder.ImportantInfoListener() {
        override fun onHeaderClick(item: BaseViewModel, position: Int) {
            viewModel.onItemClicked(item, position).also {
                viewModel.trackLanding()
            }
        }
    }

    /**
     * Registers the toolbar behavior before the navigation behavior; onViewCreated later looks the
     * toolbar behavior up in behaviorList.
     */
    override fun onInitialize() {
        with(behaviors) {
            addToolbarBehavior()
            addNavigationBehavior()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (behaviors.behaviorList.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)
            ?.apply {
                setTitle(stringProvider.getString(R.string.menu_label_important_information))
                setNavigationIcon(
                        listener = { requireActivity().onBackPressed() }
                )
            }
        // If the layout has no recycler view, the list is never set up, and items that arrive
        // later are dropped by the safe cast below.
        binding.recyclerView?.let {
            it.setupRecyclerView(
                layoutManagerFactory = { LinearLayoutManager(requireContext()) },
                adapterFactory = { ImportantInfoAdapter(resultCallback) },
                configuration = null
            )
            it.applyTopPadding16()
        }
        // Loading, data errors and network failures are shown by the list observer; its retry
        // actions fetch the information again.
        viewModel.stateLiveData.observe(viewLifecycleOwner, ImportantListObserver(this, 0))
        // Only the first access to itemsLazy calls fetchInfo. A view created again for the same
        // view model reuses the existing LiveData without fetching again.
        viewModel.itemsLazy.value.observe(viewLifecycleOwner) { excursionList ->
            (binding.recyclerView?.adapter as? ImportantInfoAdapter)?.submitList(excursionList)
        }
    }

    /**
     * Records the landing event each time the fragment becomes visible, independently of whether
     * the list has loaded.
     */
    override fun onFragmentVisible() {
        viewModel.trackLanding()
    }

    companion object
}
