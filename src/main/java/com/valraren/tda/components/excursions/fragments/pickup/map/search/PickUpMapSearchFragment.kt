/*
 * Shows a searchable list of pick-up points and enters it with a container transform from the map
 * toolbar. onInitialize registers a search toolbar behavior. onViewCreated looks that behavior up
 * to set the navigation icon and wire a debounced query listener. The view model is built from the
 * excursion extras in the arguments, and FragmentObserver observes its search state and result
 * list. Clicking a result publishes it as the selection when its coordinates are in range;
 * otherwise it opens the excursions screen for that pick-up.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import app.ui.binding.viewBinding
import com.google.android.material.transition.MaterialContainerTransform
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.SearchToolbarBehavior
import com.valraren.tda.landetec.base.state.setIdle
import com.valraren.tda.landetec.extensions.setSearchTextDescription
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.landetec.utils.showKeyboard
import com.valraren.tda.components.devoptions.drataza.DrataZaClickListener
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.utils.BundleProperty
import com.valraren.tda.components.utils.SearchViewUtils
import com.valraren.tda.core.di.resources.ResourceHolder.provideStringProvider
import com.valraren.tda.data.auth.CrashReporterProvider
import app.ui.binding3.RecyclerListBinding
import factory2.PickupsRepositoryFactory
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider

class PickUpMapSearchFragment :
    BaseFragment(R.layout.excursion_pick_up_map_search_fragment) {

    /**
     * The factory runs only when the view model is first created for this owner. requireArguments
     * throws if there are no arguments, and requireNotNull throws with the given message if the
     * extras are absent.
     */
    internal val viewModel: PickUpMapSearchViewModel by viewModels(
        ownerProducer = FragmentProvider(this),
        factoryProducer = {
            val extras = requireNotNull(requireArguments().excursionExtras) {
                "Excursion extras must be provided!"
            }

            PickUpMapSearchViewModelFactory(
                excursionExtras = extras,
                repository = PickupsRepositoryFactory.instance.providePickupsRepository(),
                schedulerProvider = DefaultSchedulerProvider(),
                routeFactory = RouteFactoryModule.createRouteFactory(),
                crashlyticsHandler = CrashReporterProvider.getCrashReporter()
            )
        }
    )

    private companion object {
        // Reads and writes the extras in a Bundle under a fixed key through a parcelable bundle
        // delegate; the factory above reads it from the arguments.
        var Bundle.excursionExtras: ExcursionsFragmentExtras? by BundleProperty.ParcelableBundleProperty(
            "excursion_extras"
        )
    }

    /**
     * Views are bound through ViewBindingFactory. The trailing block sets the RecyclerView adapter
     * to null, while the lazy adapter field stays with the fragment.
     */
    private val binding: RecyclerListBinding by viewBinding(ViewBindingFactory) {
        binding.recyclerView.adapter = null
    }

    override fun onInitialize() {
        // onViewCreated finds this behavior by exact class; if it is not registered, the safe
        // casts skip the icon and search setup.
        behaviors.add(SearchToolbarBehavior(searchViewUtils = SearchViewUtils()))
    }

    override fun onResume() {
        super.onResume()
        // Focuses the query field on each resume and shows the keyboard only if focus was granted;
        // a missing field gives null and is skipped.
        val editText: EditText? = binding.toolbarBinding.searchView.findViewById(R.id.search_src_text)
        if (editText?.requestFocus() == true) {
            editText.showKeyboard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Holds the enter transition until the pre-draw callback below, so the container transform
        // starts with laid-out views.
        postponeEnterTransition()

        // Matches the exact class, so a subclass of SearchToolbarBehavior would not be found here.
        val toolbarBehavior =
            behaviors.firstOrNull { it::class == SearchToolbarBehavior::class }
                as? SearchToolbarBehavior

        toolbarBehavior?.setNavigationIcon(
            listener = DrataZaClickListener(this@PickUpMapSearchFragment, 9),
            contentDescription = stringProvider.getString(R.string.excursion_pickup_map_search_view_navigation)
        )
        binding.recyclerView.setupRecyclerView(
            LinearLayoutManagerProvider(this),
            ViewStateSupplier(this),
            null
        )

        // setup search view
        val searchViewBehavior =
            behaviors.firstOrNull { it::class == SearchToolbarBehavior::class }
                as? SearchToolbarBehavior
        searchViewBehavior?.let { toolbarBehavior ->
            setupSearchView(toolbarBehavior)
        }

        // Mode 0 drives loading and error handling from the search state, and mode 1 submits
        // result lists to the adapter; both observations end with the view lifecycle.
        viewModel.searchState.observe(viewLifecycleOwner, FragmentObserver(this, 0))
        viewModel.resultsLazy.observe(viewLifecycleOwner, FragmentObserver(this, 1))

        // Morphs the activity's map toolbar into this screen's secondary toolbar inside the
        // navigation host. It fades in over a transparent scrim in the brand color.
        enterTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.navigation_host
            startView = requireActivity().findViewById(R.id.map_toolbar_layout)
            endView = binding.toolbarBinding.secondaryToolbar
            duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            scrimColor = Color.TRANSPARENT
            containerColor = ContextCompat.getColor(requireContext(), R.color.brand_primary)
            fadeMode = MaterialContainerTransform.FADE_MODE_IN
        }

        // Starts the postponed transition once the view is about to draw its first frame.
        view.doOnPreDraw {
            startPostponedEnterTransition()
        }
    }

    private val itemListener = object : PickUpMapItemListener() {
        override fun onItemClick(itemUiModel: PickUpMapItemUiModel) {
            viewModel.analytics
                .trackPickupSelection("hotel_search", itemUiModel.name)
            // latLng.first is checked as latitude and latLng.second as longitude; both must lie in
            // their ranges for the item to count as a map point.
            val validRange = Coordinates.LONGITUDE_RANGE.contains(itemUiModel.latLng.second) &&
                Coordinates.LATITUDE_RANGE.contains(itemUiModel.latLng.first)

            if (validRange) {
                // In range: publish the selected item and return the search state to idle.
                viewModel.selectionPublisher.publish(itemUiModel)
                viewModel.searchState.setIdle()
            } else {
                // Out of range: open excursions for this pick-up, keeping the date span from the
                // current extras and the view model's excursion id.
                val excursionId = viewModel.excursionId
                val excursionExtras = viewModel.excursionExtras
                viewModel.routeFactory.openExcursions(
                    ExcursionsFragmentExtras(
                        fromDate = excursionExtras.fromDate,
                        toDate = excursionExtras.toDate,
                        excursionId = excursionId,
                        pickupId = itemUiModel.pickUpId
                    )
                )
            }
        }
    }

    /**
     * Built on first use and kept for the fragment's lifetime; FragmentObserver mode 1 submits
     * result lists to it.
     */
    internal val adapter: PickUpMapItemAdapter by lazy {
        PickUpMapItemAdapter(itemListener)
    }

    /**
     * Sets up the toolbar search view: hint, text colors, description,
     * debounced query listener and reset action.
     */
    private fun setupSearchView(toolbarBehavior: SearchToolbarBehavior) {
        val hint = provideStringProvider().getString(R.string.hotel_pickup_search)
        // The debounce delay comes from an integer resource, and the listener is tied to this
        // fragment's lifecycle.
        val textListener = SearchViewUtils.DebouncingQueryTextListener(
            lifecycle,
            resources.getInteger(R.integer.standard_debounce).toLong(),
            SearchQueryListener(this)
        )
        val resetClickListener = SearchViewResetAction(toolbarBehavior, this)

        // Nothing is configured if the behavior returns no search view.
        toolbarBehavior.getSearchView()?.let { searchViewInstance ->
            val searchTextView =
                searchViewInstance.findViewById<TextView>(R.id.search_src_text)
            searchTextView.setTextColor(
                ContextCompat.getColor(searchViewInstance.context, R.color.black)
            )
            searchTextView.setHintTextColor(
                ContextCompat.getColor(searchViewInstance.context, R.color.tui_grey_50)
            )
            searchViewInstance.setSearchTextDescription(R.string.excursion_pickup_search_label)
            toolbarBehavior.searchViewUtils.setupSearchView(
                view = searchViewInstance,
                context = searchViewInstance.context,
                queryHint = hint,
                queryListener = textListener,
                function = resetClickListener
            )
        }
    }

    /**
     * Returns false; the only analytics call in this fragment is the pick-up selection event in
     * the item listener.
     */
    override fun shouldTrackAnalytics(): Boolean = false

    override fun onFragmentVisible() {}
}
