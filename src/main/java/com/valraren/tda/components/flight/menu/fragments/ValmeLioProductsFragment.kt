/*
 * Shows the products of one in-flight menu category as a list, with a category tab bar and a
 * toolbar. The arguments bundle carries the category extras, which the view model factory requires
 * and the toolbar title reads. onInitialize adds the behaviors that the handlers later look up.
 * onViewCreated wires the toolbar, the RecyclerView and three LiveData observations tied to the
 * view lifecycle. Tapping a product logs an analytics action and opens the product through the
 * view model's route factory.
 */
package com.valraren.tda.components.flight.menu.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.components.flight.menu.ValmeLioTabLayout
import com.valraren.tda.components.flight.menu.adapter.ValmeLioCategoryProductListener
import com.valraren.tda.components.flight.menu.adapter.ValmeLioProductsAdapter
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryExtras
import com.valraren.tda.components.flight.menu.models.ValmeLioProductExtras
import com.valraren.tda.components.flight.menu.models.ValmeLioProductsUI
import com.valraren.tda.components.flight.menu.viewmodels.ValmeLioProductsViewModel
import com.valraren.tda.components.flight.menu.viewmodels.ValmeLioProductsViewModelFactory
import com.valraren.tda.components.utils.BundleProperty
import com.valraren.tda.databinding.FragmentValmeLioProductsBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.flight.menu.ValmeLioModule
import app.analytics.AnalyticsEvents as ValmeLioAnalytics
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding

/**
 * Fragment containing all products of a specific [ValmeLioCategoryExtras.categoryId]
 */
class ValmeLioProductsFragment : BaseFragment(R.layout.fragment_flight_menu_products) {

    companion object {
        /**
         * Reads the category extras from the arguments under a fixed key. The value can be null
         * when the key is absent.
         */
        private val Bundle.inFlightCategoryProductsExtras by
            BundleProperty.ParcelableBundleProperty<ValmeLioCategoryExtras>("in_flight_category_products_extras")
    }

    private val viewModel by viewModels<ValmeLioProductsViewModel> {
        // The factory lambda runs lazily, on the first viewModel access. At that point
        // requireNotNull throws if the arguments or the extras are missing.
        ValmeLioProductsViewModelFactory(
            extras = requireNotNull(arguments?.inFlightCategoryProductsExtras),
            interactor = ValmeLioModule.provideValmeLioRepository(),
            schedulerProvider = DefaultSchedulerProvider(),
            routeFactory = RouteFactoryModule.createRouteFactory(),
            valmeLioAnalytics = ValmeLioAnalytics()
        )
    }

    private val binding: FragmentValmeLioProductsBinding by viewBinding(FragmentValmeLioProductsBinding::bind)

    private val productClickListener = object : ValmeLioCategoryProductListener() {
        override fun onProductClicked(model: ValmeLioProductsUI.ProductUIModel) {
            viewModel.valmeLioAnalytics.run {
                // Context data naming the product is assigned just before the action is tracked.
                contextData = mapOf("inFlightProductSelect" to model.name)
                trackAction(AnalyticsEvents.Actions.IN_FLIGHT_PRODUCT_SELECT)
            }
            // The route receives this screen's category extras together with the tapped product's
            // category and product ids.
            viewModel.routeFactory.openFlightProduct(
                viewModel.extras,
                ValmeLioProductExtras(parentCategory = model.categoryId, productId = model.productId)
            )
        }
    }

    /**
     * The adapter is created on first use, after the click listener above has already been
     * initialized with the instance.
     */
    internal val adapter by lazy { ValmeLioProductsAdapter(productClickListener) }

    val productsList: RecyclerView
        get() = binding.menuProductsList

    val categoryFilterLayout: ValmeLioTabLayout
        get() = binding.categoryFilterLayout

    /**
     * findBehavior later returns the behaviors added here. A handler whose behavior is missing
     * does nothing.
     */
    override fun onInitialize() {
        behaviors.run {
            addToolbarBehavior()
            addEmptyStateBehavior()
            addLoadingBehavior()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title falls back to an empty string when the extras have no category name. The
        // navigation icon calls the activity's onBackPressed.
        behaviors.findBehavior<ToolbarBehavior>()?.let { toolbar ->
                toolbar.setTitleWithStyle(requireArguments().inFlightCategoryProductsExtras?.categoryName.orEmpty(),
                                          R.string.flight_menu_category_products_screen_header
                )
                toolbar.setNavigationIcon(
                    listener = { requireActivity().onBackPressed() },
                    contentDescription = stringProvider.getString(R.string.flight_menu_category_products_screen_nav_button))
            }

        productsList.setupRecyclerView(
            layoutManagerFactory = ProductsLayoutManagerFactory(this),
            adapterFactory = FragmentAdapterProvider(this),
            configuration = RecyclerSetupLambda(fragment = this)
        )

        // Because each observation is bound to viewLifecycleOwner, the observers stop receiving
        // updates once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, ValmeLioObserver(this))
        viewModel.productsSource.observe(
            viewLifecycleOwner,
            ValmeLioListObserver(this)
        )
        // The same products source feeds both the list and the tab bar, which gets it filtered to
        // category rows. The map is recomputed on each emission.
        Transformations.map(viewModel.productsSource) {
            it.filterIsInstance(ValmeLioProductsUI.CategoryUIModel::class.java)
        }
            .observe(viewLifecycleOwner, ValmeLioCategoryUpdateObserver(this))
    }

    override fun onFragmentVisible() {
        // Logs the screen view under a fixed screen name.
        viewModel.valmeLioAnalytics.trackScreen("in_flight_food_drink_results")
    }
}
