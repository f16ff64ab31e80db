/*
 * Holiday summary screen: a recycler list with a minimum deposit panel anchored above the footer.
 * onInitialize registers behaviours. onViewCreated then sets up the toolbar, binds any pricing
 * already held, attaches FragmentObserver to the pricing, state and action streams, and only then
 * starts loadPricingDetails. Every behaviour lookup matches the exact class in behaviors.list, so
 * a missing or subclassed behaviour quietly skips that step.
 */
package com.valraren.tda.components.jalbelia.summary.fragments

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.MinimumDepositBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.components.devoptions.drataza.DrataZaClickListener
import com.valraren.tda.components.jalbelia.summary.adapter.PricingDetailLinkListener
import com.valraren.tda.components.jalbelia.summary.adapter.SummaryAdapter
import com.valraren.tda.components.jalbelia.summary.adapter.SummaryItemDecoration
import com.valraren.tda.components.jalbelia.summary.uimodels.PricingDetailLinkUiModel
import com.valraren.tda.data.models.generic.mappers.RichCallToActionDtoMapper
import com.valraren.tda.databinding.JalbeLiaSummaryFragmentBinding
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import app.hotelcheckin.response.MinimumDepositUIModel
import app.ui.binding.viewBinding
import app.route.cta.RichCtaRoute
import routing.IabRoutingModule
import routing.RouteFactoryModule
import discount.SummaryPricingViewModelFactory
import discount.SummaryViewModel
import analytics.events3.DefaultAnalyticsEvent

class SummaryFragment : BaseFragment(R.layout.holiday_configuration_summary_fragment) {

    /**
     * Lazy, so it is first built during onViewCreated; listener is a plain property and is already
     * set by then.
     */
    internal val adapter: SummaryAdapter by lazy { SummaryAdapter(listener) }
    /**
     * A getter, so every access builds a new LinearLayoutManager; it needs an attached activity.
     */
    private val layoutManager: LinearLayoutManager get() = LinearLayoutManager(requireActivity())
    private val binding: JalbeLiaSummaryFragmentBinding by viewBinding(JalbeLiaSummaryFragmentBinding::bind)
    /**
     * Built once per fragment; CtaClickAction reads it to route rich calls to action.
     */
    val callToActionMapper: RichCtaRoute by lazy {
        RichCtaRoute(
            RouteFactoryModule.createRouteFactory(),
            IabRoutingModule.provideIabRoute(),
            RichCallToActionDtoMapper
        )
    }

    /**
     * Forwards list link clicks, by URL or action type, to the view model.
     */
    private val listener = object : PricingDetailLinkListener() {
        override fun onUrlClicked(url: String) = viewModel.openUrl(url)
        override fun onActionClicked(
            actionType: PricingDetailLinkUiModel.ActionType
        ) = viewModel.onActionClicked(actionType)
    }

    /**
     * Kept on the fragment, so it survives view recreation; it is created at most once per
     * fragment instance.
     */
    lateinit var listDecoration: SummaryItemDecoration

    /**
     * ViewModelProvider calls the factory only when no SummaryViewModel is stored yet, so a
     * retained instance keeps its first DefaultAnalyticsEvent.
     */
    val viewModel: SummaryViewModel by lazy {
        ViewModelProvider(
            this,
            SummaryPricingViewModelFactory(DefaultAnalyticsEvent())
        )[SummaryViewModel::class.java]
    }

    override fun onInitialize() {
        behaviors.addToolbarBehavior()
        behaviors.addFooterBehavior()
        behaviors.addNavigationBehavior()
        behaviors.addSnackbarBehavior()
        // Added directly, since bindSummary looks it up by exact class.
        behaviors.list.add(MinimumDepositBehavior())
    }

    /**
     * Tracks the screen, then an action with the tracked property map plus three fixed keys; when
     * no map exists, trackAction receives null.
     */
    override fun onFragmentVisible() {
        with(viewModel.analyticsEvent) {
            trackScreen(
                "personalised_holiday_summary"
            )
            val trackedProperties = getTrackedProperties(
                TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES
            )?.properties()
            trackedProperties?.put("screenCategory", "Bookflow")
            trackedProperties?.put("siteSection", "Beach")
            trackedProperties?.put("screenSubCategory", "personalised_holiday_summary")
            trackAction(
                "personalised_holiday_summary",
                trackedProperties
            )
        }
    }

    /**
     * Screen tracking for this fragment is done by hand in onFragmentVisible.
     */
    override fun shouldTrackAnalytics() = false

    fun hideErrorState() {
        val emptyStateBehavior =
            behaviors.list.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior
        emptyStateBehavior?.hideEmptyState()
    }

    /**
     * Runs on every loading change, both true and false: it clears any error state and hides the
     * footer containers each time.
     */
    fun onLoading(isLoading: Boolean) {
        hideErrorState()
        (behaviors.list.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.setLoading(isLoading, false)
        (behaviors.list.firstOrNull { it::class == FooterBehavior::class } as? FooterBehavior)
            ?.hideContainers()
    }

    /**
     * Fills the deposit panel, re-anchors it above the footer and, once the decoration exists,
     * adds bottom padding to the list.
     */
    fun bindSummary(model: MinimumDepositUIModel, shouldAnimate: Boolean) {
        (behaviors.list.firstOrNull { it::class == MinimumDepositBehavior::class } as? MinimumDepositBehavior)?.binding?.apply {
            // Returning true consumes every touch on the panel content.
            content.setOnTouchListener { _, _ -> true }
            Sydalio.setText2(titleText, model.minimumDepositTitle)
            Sydalio.setText2(subtitleText, model.minimumDepositValue)

            root.run {
                // animation for target view change
                if (shouldAnimate) {
                    TransitionManager.beginDelayedTransition(this)
                }

                // dynamically changing list footer when grid view is displayed
                val set = ConstraintSet().also {
                    // Cloning copies the root's current constraints, so only the wrapper's
                    // vertical anchors change; the root must be a ConstraintLayout.
                    it.clone(this)
                    it.clear(R.id.minimum_deposit_wrapper, ConstraintSet.TOP)
                    it.clear(R.id.minimum_deposit_wrapper, ConstraintSet.BOTTOM)
                    // With TOP cleared, the wrapper's bottom edge sits on the footer's top edge.
                    it.connect(
                        R.id.minimum_deposit_wrapper,
                        ConstraintSet.BOTTOM,
                        R.id.footer,
                        ConstraintSet.TOP
                    )
                }
                set.applyTo(this)
            }
        }

        // The first call, from onViewCreated, can run before the decoration exists; later calls
        // set the padding and invalidate so the decoration is redrawn.
        if (::listDecoration.isInitialized) {
            listDecoration.bottomPadding = resources.getDimensionPixelOffset(R.dimen.dimen_46)
            binding.list.invalidateItemDecorations()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (behaviors.list.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.let {
            it.setTitleWithStyle(
                stringProvider.getString(R.string.holidays_summary_screen_title),
                R.string.holiday_configuration_summary_toolbar_title
            )
            it.setNavigationIcon(
                listener = DrataZaClickListener(this, 24),
                contentDescription = stringProvider.getString(
                    R.string.holiday_configuration_summary_toolbar_back
                )
            )
        }

        with(viewModel.pricingEvents) {
            // The held value is bound without animation; LiveData delivers it again to the new
            // observer once the view starts, animated that time.
            value?.let { bindSummary(it, false) }
            observe(viewLifecycleOwner, FragmentObserver(this@SummaryFragment, 0))
        }
        if (!::listDecoration.isInitialized) {
            listDecoration = SummaryItemDecoration(requireContext())
            // Require the space for minimum deposite when received. There is a possibility it is already there.
            if (viewModel.pricingEvents.value != null)
                listDecoration.bottomPadding = resources.getDimensionPixelOffset(R.dimen.dimen_46)
        }

        with(binding.list) {
            // The decoration is added to each new RecyclerView, which gets a new layout manager
            // from the getter.
            setupRecyclerView(
                { this@SummaryFragment.layoutManager },
                { this@SummaryFragment.adapter },
                { addItemDecoration(listDecoration) }
            )
        }
        with(viewModel.state) {
            observe(viewLifecycleOwner, FragmentObserver(this@SummaryFragment, 1))
        }
        viewModel.actionEvents.observe(viewLifecycleOwner, FragmentObserver(this@SummaryFragment, 2))
        // Called last, after all observers are attached, so loading, data and error states all
        // reach them.
        viewModel.loadPricingDetails()
    }

    companion object
}
