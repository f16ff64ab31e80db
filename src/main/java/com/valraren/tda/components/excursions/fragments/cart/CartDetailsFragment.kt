/*
 * Shows a cart's passenger detail form as a list of fields and submits it from a footer button.
 * The cart id and total price come lazily from a parcelable argument bundle, and a view model
 * built from repositories, mappers and schedulers supplies a UI state and a field list that the
 * fragment observes. The toolbar, empty-state and footer behaviors are added in onInitialize and
 * later looked up by exact class, so each lookup silently does nothing when its behavior is
 * absent. On continue, the fields are cloned and validated: invalid input posts a scroll-to-error
 * state and republishes the list, while valid input submits the cart.
 */
package com.valraren.tda.components.excursions.fragments.cart

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.footer.PriceWithIndicatorFooterConfig
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.views.AlertBannerView
import com.valraren.tda.components.devoptions.drataza.DrataZaClickListener
import com.valraren.tda.components.excursions.mappers.cart.PaxDetailsMapper
import com.valraren.tda.components.excursions.viewmodels.cart.CartErrorMapper
import com.valraren.tda.components.excursions.viewmodels.cart.CartStateConsumer
import com.valraren.tda.components.excursions.viewmodels.cart.CartViewModel
import com.valraren.tda.components.excursions.viewmodels.cart.CartViewModelFactory
import com.valraren.tda.components.fields.models.BaseInputFieldUiModel
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.databinding.ExcursionCartDetailsFragmentBinding
import com.valraren.utils.date.DateServiceLocator

import factory2.CartRepositoryFactory
import factory2.InteractorFactory
import app.fields.cloneFields
import app.fields.validateAll
import fields.form.FieldsAdapter
import app.fields.mapping.FieldMapper
import app.fields.mapping.FieldUiMapper
import app.fields.mapping.TextValidationFactory
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding

/**
 * A simple [BaseFragment] subclass.
 */
class CartDetailsFragment : BaseFragment(R.layout.excursion_cart_details_fragment) {

    /**
     * The callback given to viewBinding sets the list's adapter to null, so the recycler view
     * stops referencing the fragment-scoped FieldsAdapter that outlives any single view.
     */
    private val binding by viewBinding(ExcursionCartDetailsFragmentBinding::bind) {
        cartDetailsList.adapter = null
    }

    /**
     * This is lazy on the fragment, not the view, so the same adapter and its current list are
     * reused when the view is recreated.
     */
    internal val adapter by lazy {
        FieldsAdapter(null)
    }

    /**
     * Reading cartId first forces its requireNotNull check before the factory is built.
     * ViewModelProvider returns an already existing CartViewModel for this fragment, so these
     * constructor arguments only matter on first creation.
     */
    internal val viewModel by lazy {
        val cartId = cartId
        ViewModelProvider(
            this,
            CartViewModelFactory(
                cartId,
                CartRepositoryFactory.provideCartRepository(),
                PaxDetailsMapper(
                    ResourceHolder.stringProvider,
                    TextValidationFactory(
                        ResourceHolder.stringProvider,
                        ContextHolder.contextProvider
                    ),
                    FieldUiMapper(
                        ResourceHolder.stringProvider,
                        TextValidationFactory(
                            ResourceHolder.stringProvider,
                            ContextHolder.contextProvider
                        ),
                        DateServiceLocator.getDateService()
                    ),
                    FieldMapper()
                ),
                DefaultSchedulerProvider(),
                InteractorFactory.provideDataInteractor(),
                InteractorFactory.provideAnalyticsInteractor(),
                CrashReporterProvider.crashReporter
            )
        ).get(CartViewModel::class.java)
    }

    /**
     * This is null when the fragment has no arguments or nothing is stored under the key.
     */
    private val extras: ExcursionsCartDetailsFragmentExtras? by lazy {
        arguments?.getParcelable("excursion_cart_details_fragment_extras")
    }
    /**
     * Throws IllegalArgumentException with this message when the extras or their cartId are null;
     * the first access is through viewModel or the continue listener.
     */
    private val cartId: String by lazy {
        requireNotNull(extras?.cartId) { "Cart id is required" }
    }

    /**
     * This is read while binding the footer in onViewCreated, so a missing price makes view
     * creation fail.
     */
    private val totalPrice: String by lazy {
        requireNotNull(extras?.totalPrice) { "Total price is required" }
    }

    internal val mapper by lazy {
        CartErrorMapper(ResourceHolder.stringProvider)
    }

    /**
     * Each access goes through binding, so use this only while the view exists.
     */
    internal val cartDetailsList: TuiRecyclerView
        get() = binding.cartDetailsList

    internal val alertBannerView: AlertBannerView
        get() = binding.alertBannerView

    companion object {}

    // region behaviors
    override fun onInitialize() {
        // Each later lookup takes the first behavior of exactly the matching class from
        // behaviors.behaviors, so adding one more of the same class has no effect on these
        // screens.
        with(behaviors) {
            addToolbar()
            addEmptyState()
            addFooterBehavior()
        }
    }
    // endregion behaviors

    override fun shouldTrackAnalytics() = false

    override fun onFragmentVisible() {
        // The screen is tracked here explicitly because shouldTrackAnalytics returns false.
        viewModel.excursionsAnalytics.trackScreen("meltemex_pax_details")
    }

    /**
     * When loading starts, this also hides the empty state and the alert banner so that output
     * from an earlier attempt does not stay under the progress indicator; turning loading off only
     * hides the progress.
     */
    internal fun setLoading(toggle: Boolean) {
        binding.contentLoadingProgress.setLoadingVisible(toggle)
        if (toggle) {

            // reset states

            var emptyStateBehavior: EmptyStateBehavior? =
                null
            // The match is by exact class, so a subclass of EmptyStateBehavior is not found and
            // nothing is hidden.
            for (behavior in behaviors.behaviors) {
                if (behavior::class == EmptyStateBehavior::class) {
                    emptyStateBehavior = behavior as EmptyStateBehavior
                    break
                }
            }
            emptyStateBehavior?.hideEmptyState()
            alertBannerView.hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var toolbarBehavior: ToolbarBehavior? =
            null
        // Only an exact ToolbarBehavior3 matches; without one, the title and navigation icon are
        // not set.
        for (behavior in behaviors.behaviors) {
            if (behavior::class == ToolbarBehavior3::class) {
                toolbarBehavior = behavior as ToolbarBehavior3
                break
            }
        }

        if (null != toolbarBehavior) {
            toolbarBehavior.setTitleWithStyle(
                stringProvider.getString(R.string.excursions_paxdetails_screen_header),
                R.string.excursion_cart_details_header
            )

            // the navigation icon keeps its default
            toolbarBehavior.setNavigationIcon(
                listener = DrataZaClickListener(this, 6),
                contentDescription = stringProvider.getString(R.string.excursion_cart_details_navigation)
            )
        }

        // Passes a layout manager factory, the shared adapter and an empty third callback.
        cartDetailsList.setupRecyclerView(
            { LinearLayoutManager(context) },
            { adapter },
            { }
        )

        viewModel.stateLiveData.observe(
            viewLifecycleOwner, Observer {
                // Only the second of the three state callbacks shows the loading indicator; the
                // other two hide it.
                it.whenState(
                    { setLoading(false) },
                    { setLoading(true) },
                    { setLoading(false) }
                )
            }
        )

        // Each emitted field list replaces the list the adapter shows.
        viewModel.fieldsLazy.value.observe(
            viewLifecycleOwner,
            Observer { adapter.submitList(it) }
        )

        // Without an exact FooterBehavior, no price footer or continue button is bound and the
        // cart can't be submitted from this screen.
        var footerBehavior: FooterBehavior? = null
        for (behavior in behaviors.behaviors) {
            if (behavior::class == FooterBehavior::class) {
                footerBehavior = behavior as FooterBehavior
                break
            }
        }
        footerBehavior?.bindConfig(
            PriceWithIndicatorFooterConfig(
                topContent = stringProvider.getString(R.string.excursions_pax_total),
                bottomContent = totalPrice,
                ctaText = stringProvider.getString(R.string.excursions_pax_continue_cta),
                bookCtaListener = {
                    view?.findFocus()?.clearFocus()
                    viewModel.run {
                        // Qualified so that the fragment's argument-derived id is used inside the
                        // view-model receiver scope.
                        val cartId = this@CartDetailsFragment.cartId
                        var currentList = adapter.currentList
                        // Tracking happens before validation, so the event is sent even when the
                        // form turns out to be invalid.
                        trackPaxSelection("continue_to_payment", currentList)
                        // Validation, republishing and submission all use this cloned list, not
                        // the adapter's own list.
                        currentList = currentList.cloneFields(dateUtils)
                        if (!currentList.validateAll()) {

                            // scroll to the first invalid input field, if any
                            var indexOfFirst = -1

                            // For example, with fields [header, valid input, invalid input] the
                            // loop skips the non-input header and the valid input and stops at
                            // index 2. When only non-input items fail, indexOfFirst stays -1 and
                            // no scroll state is posted.
                            for ((index, value) in currentList.withIndex()) {
                                if (value !is BaseInputFieldUiModel || value.isInputValid) continue

                                indexOfFirst = index
                                break
                            }
                            if (indexOfFirst != -1) {
                                postState(UiState.ErrorUiState(ErrorState.ScrollToErrorAtPosition(indexOfFirst)))
                            }
                            // The cloned list is republished even when there is no position to
                            // scroll to, so the fields show their validation result.
                            fieldsLiveData.value = currentList
                        } else {
                            val cartRepository = interactor
                            // Errors are logged through crashlyticsHandler before the scheduler
                            // transform. CartStateConsumer is then created with 0 for
                            // subscription, 1 for success and 2 for error, and the returned
                            // disposable goes to addDisposableUnchecked.
                            addDisposableUnchecked(
                                cartRepository.submitCart(cartId, currentList)
                                    .logSingleErrors(
                                        crashlyticsHandler
                                    )
                                    .applySingleSchedulers(schedulerProvider)
                                    .doOnSubscribe(CartStateConsumer(this, 0))
                                    .subscribe(
                                        CartStateConsumer(this, 1),
                                        CartStateConsumer(this, 2)
                                    )
                            )
                        }
                    }
                }
            )
        )
    }
}
