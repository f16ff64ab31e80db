/*
 * Hosts the product details screen: one RecyclerView fed by a ConcatAdapter of four section
 * adapters, a toolbar driven by registered behaviors, and a reservation footer. The view model is
 * built lazily from two parcelable extras in the arguments, together with a repository, scheduler
 * provider, analytics and config store that are wired here by hand. onViewCreated attaches the
 * adapters and starts two MenuObserver instances on the view lifecycle, and these write into the
 * adapters, toolbar and footer that this class exposes. The adapters are fields and outlive each
 * view, while the binding and the recyclerView and ctaButton getters are usable only while a view
 * exists.
 */
package com.valraren.tda.components.flight.menu.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.CollapsingToolbarBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarUiModel
import com.valraren.tda.landetec.extensions.inflateLayout
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.components.flight.menu.models.AllergensSection
import com.valraren.tda.components.flight.menu.models.DescriptionSection
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryExtras
import com.valraren.tda.components.flight.menu.models.ValmeLioProductExtras
import com.valraren.tda.components.flight.menu.models.HeaderSection
import com.valraren.tda.components.flight.menu.viewmodels.ProductDetailsViewModel
import com.valraren.tda.components.flight.menu.viewmodels.ProductDetailsViewModelFactory
import com.valraren.tda.components.utils.BundleProperty
import com.valraren.tda.core.di.resources.ResourceHolder
import app.analytics.AnalyticsEvents
import databinding.AppBarLayoutBinding
import databinding.FragmentFlightMenuProductDetailsBinding
import databinding.PrimaryButtonBinding
import app.valmelio.details.ValmeLioCategoryMapper
import app.valmelio.details.ProductDetailsBuilder
import app.flight.menu.ValmeLioModule
import app.valmelio.ProductDetailsRepositoryImpl
import app.remoteconfig.RemoteConfigModule
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding
import valmelio.viewholder.AllergensDiffCallback
import valmelio.viewholder.AllergensViewHolder
import valmelio.viewholder.DescriptionSectionDiffCallback
import valmelio.viewholder.HeaderSectionDiffCallback
import valmelio.viewholder.PriceAsOfViewHolder
import valmelio.viewholder.ProductDetailViewHolder
import valmelio.viewholder.ProductDetailsViewHolder
import valmelio.viewholder.SectionAdapter
import valmelio.viewholder.StringDiffCallback

class ProductDetailsFragment : BaseFragment(R.layout.fragment_flight_menu_product_details) {

    /**
     * When the delegate runs this lambda, it detaches the adapter from the list. Because the
     * adapters are fragment fields reused by every new view, this stops them from still pointing
     * at an old RecyclerView.
     */
    val binding: FragmentFlightMenuProductDetailsBinding by viewBinding(BindingFactory, {
        recyclerView.adapter = null
    })

    /**
     * Reads through the binding on each access, so it is valid only while the fragment has a view.
     */
    val recyclerView: TuiRecyclerView
        get() = binding.valmeLioProductDetailsRv

    /**
     * The button comes from the included primary-button binding. MenuObserver sets its text and
     * click action, and onPreStart sets its content description.
     */
    val ctaButton: MaterialButton
        get() = binding.cta.primaryButton

    override fun onInitialize() {
        with(behaviors) {
            addLoadingBehavior()
            addErrorBehavior()
            addSnackbarBehavior()
        }
    }

    companion object {

        /**
         * These are typed, nullable accessors for the two parcelable extras, keyed by fixed
         * strings in the arguments bundle. The view-model factory turns a null value into an
         * exception.
         */
        private val Bundle.inFlightCategoryProductsExtras by BundleProperty.ParcelableBundleProperty<ValmeLioCategoryExtras>(
            "in_flight_category_extras"
        )

        private val Bundle.inFlightProductExtras by BundleProperty.ParcelableBundleProperty<ValmeLioProductExtras>(
            "in_flight_y_products_extras"
        )
    }

    /**
     * MenuObserver submits one-item lists to each section adapter, and each adapter's diff
     * callback and holder factory decide how that item is compared and drawn.
     */
    val headerAdapter =
        SectionAdapter<HeaderSection>(HeaderSectionDiffCallback, HeaderViewHolderFactory)
    val descriptionAdapter =
        SectionAdapter<DescriptionSection>(DescriptionSectionDiffCallback, DescriptionViewHolderFactory)
    val allergensAdapter =
        SectionAdapter<AllergensSection>(AllergensDiffCallback, AllergensViewHolderFactory)
    val priceAdapter =
        SectionAdapter<String>(StringDiffCallback, PriceViewHolderFactory)

    /**
     * The concatenation order sets the order on screen: header, description, allergens, then
     * price. Adapters with empty lists add no rows.
     */
    val concatAdapter = ConcatAdapter(
        headerAdapter,
        descriptionAdapter,
        allergensAdapter,
        priceAdapter
    )

    /**
     * The factory lambda runs when the view model is first created, so a missing extra fails at
     * the first access of viewModel rather than when the fragment is constructed. requireArguments
     * itself throws IllegalStateException when no arguments were set.
     */
    val viewModel: ProductDetailsViewModel by viewModels {

        val category = requireArguments().inFlightCategoryProductsExtras
            ?: throw IllegalArgumentException("Required value was null.")
        val product = requireArguments().inFlightProductExtras
            ?: throw IllegalArgumentException("Required value was null.")

        // The pair holds the product extras first and the category extras second. Each creation
        // builds a new repository whose mapper and builder each get a formatter and string
        // provider from the modules.
        ProductDetailsViewModelFactory(
            Pair(product, category),
            ProductDetailsRepositoryImpl(
                ValmeLioModule.provideMenuRepository(),
                ValmeLioModule.provideImageDataSource(),
                ValmeLioCategoryMapper(
                    ValmeLioModule.provideFormatter(),
                    ResourceHolder.getStringProvider()
                ),
                ProductDetailsBuilder(
                    ValmeLioModule.provideFormatter(),
                    ResourceHolder.getStringProvider()
                )
            ),
            DefaultSchedulerProvider(),
            AnalyticsEvents(),
            RemoteConfigModule.createStore()
        )
    }

    override fun onFragmentVisible() {
        viewModel.valmeLioAnalytics.trackScreen("in_flight_food_drink_details")
    }

    /**
     * This does nothing unless a behavior of exactly the CollapsingToolbarBehavior class is
     * registered.
     * Subclasses do not match.
     */
    fun updateToolbar(
        model: ToolbarUiModel,
        shouldShowToolbarTransparent: Boolean,
    ) {
        (behaviors.behaviorList.firstOrNull { it::class == CollapsingToolbarBehavior::class } as? CollapsingToolbarBehavior)?.apply {
            // With images, the toolbar starts transparent and its alpha follows scrolling. Without
            // them, the app bar is hidden instead.
            if (shouldShowToolbarTransparent) {
                hideToolbarTransparent(requireContext())
                bindAlphaOnScroll()
            } else {
                hideAppBar()
            }
            setTitle(model.title)
            // Back navigation goes through the activity's onBackPressed, so the activity's back
            // handling decides what leaving this screen does.
            setNavigationIcon(listener = {
                requireActivity().onBackPressed()
            })
            addOffsetListener()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both providers read the fragment only when invoked, so the layout manager uses the
        // current context and the same concatAdapter is attached to each new view.
        recyclerView.setupRecyclerView(LayoutManagerFactory2(this), AdapterProvider2(this), null)

        // Mode 0 must observe detailsSource and mode 1 must observe state, because MenuObserver
        // casts each value to the type its mode expects; swapping them fails on the first
        // emission. Binding to viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.detailsSource.observe(viewLifecycleOwner, MenuObserver(this, 0))

        viewModel.state.observe(viewLifecycleOwner, MenuObserver(this, 1))

    }

    override fun onPreStart() {
        // The content description comes from a resource here, while the visible text is set in
        // MenuObserver, and only when reservation is enabled.
        ctaButton.setContentDescriptionRes(R.string.flight_menu_product_details_reserve_now_cta)
    }

    override fun shouldTrackAnalytics(): Boolean = false

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun getThemeColor(): Int = R.color.status_bar_scrim_translucent_light

    /**
     * Each holder factory inflates its own section layout through the parent and wraps it in the
     * matching holder type; no other setup happens here.
     */
    private object HeaderViewHolderFactory : (ViewGroup) -> ProductDetailsViewHolder {
        override fun invoke(parent: ViewGroup): ProductDetailsViewHolder {
            return ProductDetailsViewHolder(
                parent.inflateLayout(
                    R.layout.layout_flight_menu_product_details_header_section_view_holder,
                    parent.context
                )
            )
        }
    }

    private object DescriptionViewHolderFactory : (ViewGroup) -> ProductDetailViewHolder {
        override fun invoke(parent: ViewGroup): ProductDetailViewHolder {
            return ProductDetailViewHolder(
                parent.inflateLayout(
                    R.layout.layout_flight_menu_product_details_description_section_view_holder,
                    parent.context
                )
            )
        }
    }

    private object AllergensViewHolderFactory : (ViewGroup) -> AllergensViewHolder {
        override fun invoke(parent: ViewGroup): AllergensViewHolder {
            return AllergensViewHolder(
                parent.inflateLayout(
                    R.layout.layout_flight_menu_product_details_allergens_section_view_holder,
                    parent.context
                )
            )
        }
    }

    /**
     * Price items are plain strings, matching priceAdapter's String type and StringDiffCallback.
     */
    private object PriceViewHolderFactory : (ViewGroup) -> PriceAsOfViewHolder {
        override fun invoke(parent: ViewGroup): PriceAsOfViewHolder {
            return PriceAsOfViewHolder(
                parent.inflateLayout(
                    R.layout.layout_flight_menu_product_details_price_as_valid_of_section_view_holder,
                    parent.context
                )
            )
        }
    }

    /**
     * Binds the fragment layout, failing with the name of the first missing view.
     */
    private object BindingFactory : (View) -> FragmentFlightMenuProductDetailsBinding {
        override fun invoke(view: View): FragmentFlightMenuProductDetailsBinding {
            // Before each lookup, id is set to the view being sought, so when a lookup fails
            // control falls through with id naming that view.
            var id = R.id.app_bar_layout
            val appBarLayout = ViewBindings.findChildViewById<View>(view, R.id.app_bar_layout)
            if (appBarLayout != null) {
                // The app bar binding is not kept. Generated bind methods throw when a required
                // child is missing, so this call still checks the app bar's contents.
                AppBarLayoutBinding.bind(appBarLayout)
                // Throws ClassCastException if the layout root is not a CoordinatorLayout.
                val root = view as CoordinatorLayout
                id = R.id.cta
                val cta = ViewBindings.findChildViewById<View>(view, R.id.cta)
                if (cta != null) {
                    val primaryButton = cta as MaterialButton
                    // The same button serves as both the root and the button of the primary-button
                    // binding.
                    val ctaBinding = PrimaryButtonBinding(primaryButton, primaryButton)
                    id = R.id.cta_divider
                    // The divider and the empty state view are only checked for presence; neither
                    // is stored in the binding.
                    if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.cta_divider) != null) {
                        id = R.id.empty_state_view
                        if (ViewBindings.findChildViewById<EmptyStateView>(view, R.id.empty_state_view) != null) {
                            id = R.id.flight_menu_product_details_rv
                            val productDetailsRv = ViewBindings.findChildViewById<TuiRecyclerView>(
                                view,
                                R.id.flight_menu_product_details_rv
                            )
                            if (productDetailsRv != null) {
                                id = R.id.footer
                                val footer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.footer)
                                if (footer != null) {
                                    id = R.id.progress_bar
                                    val progressBar = ViewBindings.findChildViewById<ContentLoadingProgressBar>(
                                        view,
                                        R.id.progress_bar
                                    )
                                    if (progressBar != null) {
                                        return FragmentFlightMenuProductDetailsBinding(
                                            root,
                                            ctaBinding,
                                            productDetailsRv,
                                            footer,
                                            progressBar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName returns package:type/entry, so a missing footer gives a message that
            // ends in id/footer.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
