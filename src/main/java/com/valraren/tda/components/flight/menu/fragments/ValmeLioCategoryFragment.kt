/*
 * Shows one in-flight menu category's subcategories as a grid and opens a nested category screen
 * when one is tapped. The view model is built from the category extras in the fragment arguments.
 * The fragment observes two streams: UI state, which small handler objects map onto loading and
 * empty-state behaviors, and the category list, which feeds the adapter. A tap tracks an analytics
 * event and then routes with a copy of the current extras.
 */
package com.valraren.tda.components.flight.menu.fragments

import app.analytics.AnalyticsEvents
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.init
import com.valraren.tda.landetec.extensions.onDebounceClick
import com.valraren.tda.components.excursions.adapters.ExcursionItemDecoration
import com.valraren.tda.components.flight.menu.adapter.ValmeLioCategoryAdapter
import com.valraren.tda.components.flight.menu.adapter.ValmeLioCategoryListener
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryExtras
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryUIModel
import com.valraren.tda.components.flight.menu.viewmodels.ValmeLioCategoryViewModel
import com.valraren.tda.components.flight.menu.viewmodels.ValmeLioCategoryViewModelFactory
import com.valraren.tda.components.utils.BundleProperty.ParcelableBundleProperty
import com.valraren.tda.databinding.FragmentValmeLioCategoryBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsConstants
import app.flight.menu.ValmeLioModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding

class ValmeLioCategoryFragment : BaseFragment(R.layout.fragment_flight_menu_category) {

    /**
     * Binds the layout's views through the fragment's view; it is only usable while the view
     * exists.
     */
    private val binding by viewBinding(FragmentValmeLioCategoryBinding::bind)

    /**
     * The factory runs on first access. requireNotNull throws IllegalArgumentException if the
     * arguments lack the category extras, so the fragment must be created with them set.
     */
    val viewModel: ValmeLioCategoryViewModel by viewModels {
        ValmeLioCategoryViewModelFactory(
            extras = requireNotNull(arguments?.inFlightCategoryExtras),
            interactor = ValmeLioModule.provideValmeLioRepository(),
            schedulerProvider = DefaultSchedulerProvider(),
            routeFactory = RouteFactoryModule.createRouteFactory(),
            valmeLioAnalytics = AnalyticsEvents()
        )
    }

    /**
     * Unlike the view model, this falls back to an empty title when the extras are missing.
     */
    private val categoryName: String by lazy {
        requireArguments().inFlightCategoryExtras?.categoryName.orEmpty()
    }

    /**
     * Created lazily on first use, and the same adapter instance is kept for later views.
     */
    internal val categoryAdapter: ValmeLioCategoryAdapter by lazy {
        ValmeLioCategoryAdapter(object : ValmeLioCategoryListener() {
            // Runs in the view model's scope, so valmeLioAnalytics, routerFactory and
            // valmeLioExtras are all view model members.
            override fun onCategoryClicked(categoryUI: ValmeLioCategoryUIModel) = with(viewModel) {
                with(valmeLioAnalytics) {
                    // contextData is set before the event is tracked so that it carries the
                    // selected category title.
                    contextData = mapOf("inFlightCategorySelect" to categoryUI.title)
                    trackEvent(com.valraren.tda.dataingestion.analytics.AnalyticsEvents.MoreAnalyticsEvents.inFlightCategory)
                }
                // Only id and name are replaced; every other field of the current extras passes
                // unchanged to the opened category.
                routerFactory.openFlightCategory(valmeLioExtras.copy(
                    categoryId = categoryUI.categoryId,
                    categoryName = categoryUI.title
                ))
            }
        })
    }

    /**
     * Handlers later look these behaviors up by type and silently skip any that are not
     * registered.
     */
    override fun onInitialize() {
        with(behaviors) {
            addToolbarBehavior()
            addEmptyStateBehavior()
            addSnackbarBehavior()
        }
    }

    override fun onFragmentVisible() {
        // Tracked each time the fragment becomes visible, not only once per creation.
        viewModel.valmeLioAnalytics.trackScreen("in_flight_food_drink_categories")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no toolbar behavior, the title and navigation icon are simply not set.
        behaviors.findBehavior<ToolbarBehavior>()?.run {
            setTitleWithStyle(categoryName, R.string.flight_menu_category_screen_header)
            // The navigation icon finishes the whole hosting activity rather than popping this
            // fragment.
            setNavigationIcon(
                listener = { onDebounceClick { activity?.finish() } },
                contentDescription = this@ValmeLioCategoryFragment.stringProvider.getString(R.string.flight_menu_category_screen_nav_button)
            )
        }
        // The column count comes from an integer resource, so it can differ by device
        // configuration.
        binding.menuCategoryList.init(
            layoutManager = {
                GridLayoutManager(
                    context,
                    resources.getInteger(R.integer.flight_configurator_staggered_layout_columns)
                )
            },
            adapter = { categoryAdapter }
        ) {
            addItemDecoration(
                ExcursionItemDecoration(
                    startPadding = resources.getDimensionPixelOffset(R.dimen.dimen_24),
                    endPadding = resources.getDimensionPixelOffset(R.dimen.dimen_24),
                    topPadding = resources.getDimensionPixelOffset(R.dimen.dimen_8),
                    leftPadding = resources.getDimensionPixelOffset(R.dimen.dimen_8),
                    rightPadding = resources.getDimensionPixelOffset(R.dimen.dimen_16),
                    bottomPadding = resources.getDimensionPixelOffset(R.dimen.dimen_16)
                )
            )
        }
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // even if the fragment survives.
        viewModel.state.observe(viewLifecycleOwner, ::handleState)
        viewModel.categoriesSource.observe(viewLifecycleOwner, ::handleCategories)
    }

    /**
     * Pagination and message states leave the screen unchanged.
     */
    private fun handleState(state: UiState) = state.whenState(
        onLoading = LoadingVisibilityHandler(this),
        onDisplayData = {
            LoadingVisibilityHandler(this)(false)
            RefreshAction(this)()
        },
        onError = { errorState: ErrorState ->
            LoadingVisibilityHandler(this)(false)
            ErrorHandler(this)(errorState)
        }
    )

    /**
     * A null or empty emission is ignored, so the adapter keeps its previous list; for example, an
     * empty list after [a, b] leaves a and b on screen.
     */
    private fun handleCategories(categories: List<ValmeLioCategoryUIModel>?) {
        if (categories.isNullOrEmpty()) {
            return
        } else {
            categoryAdapter.submitList(categories)
        }
    }

    companion object {
        /**
         * Reads and writes the Parcelable extras stored under this key; both the view model
         * factory and categoryName read them from the arguments.
         */
        private var Bundle.inFlightCategoryExtras by ParcelableBundleProperty<ValmeLioCategoryExtras>("in_flight_category_extras")
    }
}
