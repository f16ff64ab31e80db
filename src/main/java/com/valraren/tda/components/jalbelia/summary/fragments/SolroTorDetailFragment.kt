/*
 * Shows the price breakdown as a full-screen dialog: a list of summary items fed by
 * SummaryViewModel, a toolbar with a close button, a loading behavior and a minimum-deposit panel.
 * onViewCreated wires these in a fixed order. It applies any minimum deposit already held by
 * pricingEvents, then creates the list decoration and attaches the list. Next it registers
 * SolroTorObserver instances of type 0 for pricing events, 1 for UI state and 2 for action events,
 * and last it asks the view model to load the pricing details. The observers call back into
 * updateMinimumDeposit, showLoading, adapter and viewModel on this fragment.
 */
package com.valraren.tda.components.jalbelia.summary.fragments

import analytics.events3.DefaultAnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.MinimumDepositBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.init
import com.valraren.tda.components.jalbelia.summary.adapter.PricingDetailLinkListener
import com.valraren.tda.components.jalbelia.summary.adapter.SummaryAdapter
import com.valraren.tda.components.jalbelia.summary.adapter.SummaryItemDecoration
import com.valraren.tda.components.jalbelia.summary.uimodels.PricingDetailLinkUiModel
import com.valraren.tda.databinding.JalbeLiaSummaryFragmentBinding
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import app.hotelcheckin.response.MinimumDepositUIModel
import app.ui.binding.CardBinding
import app.ui.binding.viewBinding
import discount.SummaryViewModel
import discount.SummaryViewModelFactory

class SolroTorDetailFragment(
) : BaseDialogFragment() {

    /**
     * Scoped to this fragment: ViewModelProvider calls the factory only when the fragment's store
     * holds no SummaryViewModel yet.
     */
    internal val viewModel: SummaryViewModel by lazy {
        ViewModelProvider(
            this,
            SummaryViewModelFactory(DefaultAnalyticsEvent())
        )[SummaryViewModel::class.java]
    }

    val binding by viewBinding(JalbeLiaSummaryFragmentBinding::bind)

    /**
     * Forwards URL taps and action taps from list rows to the view model; the qualified this
     * reaches the fragment from inside the anonymous object.
     */
    private val pricingDetailLinkListener = object : PricingDetailLinkListener() {
        override fun onUrlClicked(url: String) {
            this@SolroTorDetailFragment.viewModel.openUrl(url)
        }

        override fun onActionClicked(actionType: PricingDetailLinkUiModel.ActionType) {
            this@SolroTorDetailFragment.viewModel.onActionClicked(actionType)
        }
    }

    internal val adapter: SummaryAdapter by lazy { SummaryAdapter(pricingDetailLinkListener) }
    /**
     * Lazy because requireContext throws before the fragment is attached; it is first read in
     * onViewCreated.
     */
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(requireContext()) }
    /**
     * Created once per fragment instance in onViewCreated and kept across view recreations, so a
     * bottomPadding set earlier still applies to a later list.
     */
    private lateinit var listDecoration: SummaryItemDecoration

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.holiday_configuration_summary_fragment, container, false)
    }

    /**
     * MinimumDepositBehavior is added straight to behaviorList; updateMinimumDeposit later finds
     * it there by exact class.
     */
    override fun setupDialog() {
        behaviors.addToolbar()
        behaviors.addLoading()
        behaviors.addErrorState()
        behaviors.behaviorList.add(MinimumDepositBehavior())
    }

    /**
     * The screen and the action are tracked under the same name. If no property map is returned,
     * the three puts are skipped and trackAction receives null.
     */
    override fun onBecameVisible() {
        viewModel.analyticsEvent.run {
            trackScreen("configurate_price_breakdown")
            val propertiesMap =
                getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.getProperties()

            propertiesMap?.put("screenCategory", "Bookflow")

            propertiesMap?.put("siteSection", "Beach")

            propertiesMap?.put("screenSubCategory", "configurate_price_breakdown")

            trackAction(
                eventName = "configurate_price_breakdown",
                map = propertiesMap
            )
        }
    }

    override fun adjustDialogHeight() {
        // Stretches the dialog window to the full width and height of the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Writes the deposit title and value into the behavior's panel and makes its content swallow
     * touches. It clears the top and bottom constraints of minimum_deposit_wrapper and pins it to
     * the parent bottom, running that change as a delayed transition when animated is true.
     */
    internal fun updateMinimumDeposit(minimumDeposit: MinimumDepositUIModel, animated: Boolean) {
        val fragmentBinding = binding
        (behaviors.behaviorList.firstOrNull {
            // This is an exact class match, so a subclass of MinimumDepositBehavior is not found;
            // with no match the whole panel step is skipped.
            it::class == MinimumDepositBehavior::class
        } as? MinimumDepositBehavior)?.let {
            val minimumDepositBinding = it.binding
            // The listener returns true, so touches on the panel content are consumed and never
            // reach the views beneath it.
            minimumDepositBinding?.content?.setOnTouchListener { _, _ -> true }
            minimumDepositBinding?.titleText?.let { text -> Sydalio.setText2(text, minimumDeposit.minimumDepositTitle) }
            minimumDepositBinding?.subtitleText?.let { sub -> Sydalio.setText2(sub, minimumDeposit.minimumDepositValue) }
            val constraintLayout: ConstraintLayout? = minimumDepositBinding?.root
            if (constraintLayout != null) {
                if (animated) {
                    TransitionManager.beginDelayedTransition(constraintLayout)
                }

                val constraintSet = ConstraintSet()
                constraintSet.clone(constraintLayout)

                constraintSet.clear(R.id.minimum_deposit_wrapper, ConstraintSet.TOP)
                constraintSet.clear(R.id.minimum_deposit_wrapper, ConstraintSet.BOTTOM)
                constraintSet.connect(
                    R.id.minimum_deposit_wrapper,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )

                constraintSet.applyTo(constraintLayout)
            }
        }
        // On the first call from onViewCreated the decoration does not exist yet. It gets the same
        // padding when it is created there, because pricingEvents already holds a value.
        if (::listDecoration.isInitialized) {
            listDecoration.bottomPadding = resources.getDimensionPixelOffset(R.dimen.dimen_46)
            // RecyclerView caches item offsets, so they are recomputed here for the new bottom
            // padding to take effect.
            fragmentBinding.list.invalidateItemDecorations()
        }
    }

    /**
     * Evaluates to null when no LoadingBehavior is registered.
     */
    internal fun showLoading(show: Boolean) =
        (behaviors.behaviorList.firstOrNull {
            it::class == LoadingBehavior::class
        } as? LoadingBehavior)
            ?.setLoading(show, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.footer.root.hide()

        (behaviors.behaviorList.firstOrNull {
            it::class == ToolbarBehavior3::class
        } as? ToolbarBehavior3)?.apply {
            setTitleWithStyle(
                getStringProvider().getString(R.string.holidays_price_breakdown_title),
                R.string.holiday_configuration_price_breakdown_toolbar_title,
            )
            setNavigationIcon(
                icon = R.drawable.ic_cross_white,
                listener = { dismissAllowingStateLoss() },
                contentDescription = getStringProvider().getString(
                    R.string.holiday_configuration_price_breakdown_toolbar_title
                )
            )
        }

        // The current deposit is applied at once without animation; later values arrive through
        // the type 0 observer, which animates.
        viewModel.pricingEvents.let { pricingEvents ->
            pricingEvents.value?.let { minimumDeposit ->
                updateMinimumDeposit(minimumDeposit, animated = false)
            }
            pricingEvents.observe(
                viewLifecycleOwner,
                SolroTorObserver(this,0)
            )
        }

        if (!::listDecoration.isInitialized) {
            listDecoration = SummaryItemDecoration(requireContext())
            // Uses the same dimen_46 padding that updateMinimumDeposit applies, so the list leaves
            // the same bottom space whichever path sets it.
            if (viewModel.pricingEvents.value != null) {
                listDecoration.bottomPadding = resources.getDimensionPixelOffset(R.dimen.dimen_46)
            }
        }

        binding.list.init({ layoutManager }, { adapter }) {
            addItemDecoration(listDecoration)
        }

        viewModel.state.observe(
            viewLifecycleOwner,
            SolroTorObserver(this,1)
        )

        viewModel.actionEvents.let { actionEvents ->
            actionEvents.observe(
                viewLifecycleOwner,
                SolroTorObserver(this,2)
            )
        }

        // Called last, so every observer above is registered before loading begins.
        viewModel.loadPricingDetails()
    }

    companion object
}
