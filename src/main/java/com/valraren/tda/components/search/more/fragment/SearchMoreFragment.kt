/*
 * Shows the search "more" panel as a vertical list and updates it from the states its view model
 * emits. When the view is created, it wires the recycler view to a shared adapter, starts
 * observing the view model and requests the tabs. Each state then either fills the list, toggles
 * the loading overlay, or shows an error with a retry. Item taps go from the adapter listener back
 * to the view model. The binding lives only as long as the view, while the adapter and view model
 * last for the whole fragment instance.
 */
package com.valraren.tda.components.search.more.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.more.SearchMoreState
import app.ui.binding.viewBinding
import databinding.SearchMoreFormFragmentFragmentBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.components.excursions.adapters.ExcursionItemDecoration
import com.valraren.tda.components.search.more.adapter.SearchMoreAdapter
import com.valraren.tda.components.search.more.viewmodel.SearchMoreFormViewModel
import com.valraren.tda.components.search.more.viewmodel.SearchMoreFormViewModelFactory
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import app.di.provider.DependencyProvider
import app.country3.CountryState
import app.scheduler.DefaultSchedulerProvider
import app.resources2.StringProviderHolder
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.analytics8.AnalyticsSupport

class SearchMoreFragment
    : BaseFragment(R.layout.search_more_form_fragment_fragment) {

    // The adapter outlives each view, so setting it to null when the view is destroyed detaches
    // the old RecyclerView from it.
    private val binding: SearchMoreFormFragmentFragmentBinding by viewBinding(BindingInflater, onViewDestroyed = {
        recyclerView.adapter = null
    })
    // Forwards the tapped item's target and title unchanged to the view model, which decides what
    // to do with them.
    private val itemListener = object : SearchMoreAdapter.SearchMoreItemListener() {
        override fun onMoreItemSelected(target: String, title: String) {
            viewModel.itemClicked(target, title)
        }
    }
    // Created once per fragment and handed to every recreated RecyclerView, so the submitted list
    // survives while the view is rebuilt.
    private val adapter by lazy {
        SearchMoreAdapter(
                listener = itemListener
        )
    }
    // The factory and its dependencies are built on first access. ViewModelProvider only uses the
    // factory when this fragment has no stored instance of SearchMoreFormViewModel yet.
    private val viewModel by lazy {
        ViewModelProvider(this, SearchMoreFormViewModelFactory(
                DependencyProvider.provideAncillaryRepository(),
                CountryState(
                        DependencyProvider.createGardaStore(),
                        CountryModule.getCountryProvider()
                ),
                DefaultSchedulerProvider(),
                StringProviderHolder(ResourceHolder.getStringProvider()),
                RouteFactoryModule.createRouteFactory(),
                IabRoutingModule.provideIabRoute(),
                AnalyticsSupport()
        )).get(SearchMoreFormViewModel::class.java)
    }

    // These getters read the binding on every call, so they are valid only between view creation
    // and view destruction.
    private val recyclerView get() = binding.searchMoreRecyclerView
    private val contentLoading get() = binding.contentLoading

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setupRecyclerView(
                layoutManagerFactory = { LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) },
                adapterFactory = { adapter },
                configuration = { recyclerView,_ ->
                    recyclerView.addItemDecoration(
                            ExcursionItemDecoration(
                                    startPadding = recyclerView.resources.getDimensionPixelOffset(R.dimen.dimen_8),
                                    topPadding = recyclerView.resources.getDimensionPixelOffset(R.dimen.dimen_8),
                                    endPadding = recyclerView.resources.getDimensionPixelOffset(R.dimen.dimen_8),
                                    bottomPadding = recyclerView.resources.getDimensionPixelOffset(R.dimen.dimen_8)
                            )
                    )
                }
        )
        // Makes the overlay behind the loading indicator transparent, so the list stays visible
        // while loading.
        contentLoading.setOverlayBackgroundColour(R.color.transparent)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so
        // onStateChanged never touches a stale binding.
        viewModel.events.observe(viewLifecycleOwner, ::onStateChanged)
        // This runs on every view creation, so the tabs are requested again each time the view is
        // rebuilt.
        viewModel.loadTabs()
    }

    override fun onInitialize() {
        behaviors.initialize()
    }

    override fun onFragmentVisible() {
        // Tracked each time the fragment becomes visible, not only when it is first created.
        viewModel.analytics.trackScreen(MORE_TABS_PANEL)
    }

    internal fun onStateChanged(state: SearchMoreState) {
        when(state) {
            is SearchMoreState.MoreItems -> {
                // The list is handed to the adapter as given, and the adapter's own submitList
                // handles the update.
                adapter.submitList(state.items)
            }
            is SearchMoreState.Idle -> {
                // Only a behavior of exactly this class is used, not a subclass
                (behaviors.items.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.apply {
                    // The retry hides the error first, then calls loadTabs again, which repeats
                    // the same load as the first view setup.
                    showError(
                        errorSubtitleRes = R.string.core_error_unknown_body,
                        errorActionLabelRes = R.string.core_error_retry,
                        onErrorActionClick = {
                            (behaviors.items.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.hide()
                            viewModel.loadTabs()
                        }
                    )
                    // Called after showError has been configured, so the behavior is displayed
                    // with the error content already set.
                    show()
                }
            }
            is SearchMoreState.Loading -> {
                // Shows or hides the overlay according to the flag, so a single state type covers
                // both the start and the end of loading.
                contentLoading.setLoadingVisible(state.isLoading)
            }
        }
    }

    companion object {
        private const val MORE_TABS_PANEL = "more_tabs_panel"
    }
}
