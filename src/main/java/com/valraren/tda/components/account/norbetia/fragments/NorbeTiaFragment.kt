/*
 * Shows a list of NorbeTia cards with an add button, and wires a lazily built view model to the
 * view through three observers. onInitialize registers the toolbar, snackbar, loading and
 * empty-state behaviors. onViewCreated then finds the toolbar behavior, sets up the recycler with
 * the shared adapter, and subscribes FragmentObserver instances for UI state, the card list and
 * one-off events. Views are reached through a binding built by BindingFactory, which checks every
 * required child id before constructing it. Tapping a card records an analytics event and opens
 * the entry route with the card's title, name and birth date.
 */
package com.valraren.tda.components.account.norbetia.fragments

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.behavior.BehaviorStringConfig
import app.ui.binding.viewBinding
import app.ui.binding3.ButtonPairBinding2
import app.ui.binding3.GroupedActionsBinding
import app.ui.binding3.RecyclerWithHeaderBinding2
import app.ui.binding3.ToolbarBinding2
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.views.ActionClickListener
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.components.account.norbetia.fragments.extras.NorbeTiaExtras
import com.valraren.tda.components.account.norbetia.uimodels.NorbeTiaCardUiModel
import com.valraren.tda.components.account.norbetia.viewmodels.NorbeTiaViewModel
import com.valraren.tda.components.account.norbetia.viewmodels.NorbeTiaViewModelFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.date.DateServiceLocator
import app.norbetia.adapter.NorbeTiaAdapter
import app.analytics2.NorbeTiaAnalytics
import app.norbetia.NorbeTiaDateHelper
import app.di2.LogoutModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider

class NorbeTiaFragment : BaseFragment(R.layout.travel_companion_fragment) {

    /**
     * The block given with BindingFactory sets the recycler's adapter to null, detaching from the
     * view the adapter this fragment holds for its whole life.
     */
    val binding by viewBinding(BindingFactory) {
        recyclerView.adapter = null
    }
    /**
     * Built on first use from the fragment's behaviors and string provider. onInitialize and
     * onViewCreated both go through its behavior manager, so both see the same registered
     * behaviors.
     */
    val behaviorHelper by lazy { BehaviorStringConfig(behaviors, stringProvider) }

    /**
     * Scoped to this fragment through ViewModelProvider, so the factory and its dependencies are
     * only used when no stored instance exists yet.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this, NorbeTiaViewModelFactory(
                LogoutModule.provideLogoutHandler(),
                NorbeTiaDateHelper(DateServiceLocator.getDateService()),
                DefaultSchedulerProvider(),
                RouteFactoryModule.createRouteFactory(),
                CrashReporterProvider.getCrashReporter()
            )
        )[NorbeTiaViewModel::class.java]
    }

    /**
     * Handles a card's tertiary action. It copies title, first name, last name and date of birth
     * into NorbeTiaExtras, records the manage event with a tap context map, then asks the view
     * model's route factory to open the entry screen with those extras.
     */
    private val cardClickListener = object : BaseViewHolder.Listener() {
        override fun onModelTertiary(model: BaseViewModel) {
            // Assumes the adapter only reports NorbeTiaCardUiModel items. Any other model
            // throws here.
            model as NorbeTiaCardUiModel
            val norbeTiaViewModel = viewModel
            val extras = NorbeTiaExtras(
                title = model.title,
                firstName = model.firstName,
                lastName = model.lastName,
                dateOfBirth = model.dateOfBirth,
            )
            val analytics = norbeTiaViewModel.analytics
            // Assigned before trackEvent, so the tap source is in place when the manage event is
            // recorded.
            analytics.contextData = mapOf("norbeTiaTap" to "travel_companion_card")
            analytics.trackEvent(NorbeTiaAnalytics.Events.manageEvent)
            norbeTiaViewModel.routeFactory.openNorbeTiaEntry(extras)
        }
    }

    /**
     * Created once per fragment instance with the card listener, and the recycler setup receives
     * this same instance each time.
     */
    val adapter by lazy {
        NorbeTiaAdapter(
            listener = cardClickListener
        )
    }

    /**
     * Registers the behaviors in this order before the view exists. onViewCreated later looks up
     * the toolbar one by exact class.
     */
    override fun onInitialize() {
        with(behaviorHelper.behaviorManager) {
            addToolbarBehavior3()
            addSnackbarBehavior()
            // Loading and empty state, which the state observer toggles by exact class.
            addLoadingBehavior()
            addEmptyState()
        }
    }

    /**
     * Records the screen view each time the fragment becomes visible, not only the first time.
     */
    override fun onFragmentVisible() {
        viewModel.analytics.trackScreen("travel_companion")
    }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Configure the toolbar behaviour registered in onInitialize, if present
        val toolbarBehavior = behaviorHelper.behaviorManager.behaviors
            .firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior
        // The lookup above compares exact classes, so a subclass of ToolbarBehavior is not found
        // and all of the title and navigation setup is skipped.
        if (toolbarBehavior != null) {
            val toolbar = toolbarBehavior.getToolbar()
            // With no toolbar view the title is left unset, but the navigation action below is
            // still installed.
            if (toolbar != null) {
                val title =
                    behaviorHelper.stringProvider.getString(R.string.customer_account_travel_companion_header)
                toolbar.title = title
                Sydalio.setActionBarTitle(toolbar, title)
            }
            // A navigation tap closes the navigation drawer.
            toolbarBehavior.setNavigationAction(View.OnClickListener { closeNavigationDrawer() })
        }

        // Uses a linear layout manager built from the fragment context, the shared lazy adapter
        // and the no-animator configuration object.
        recyclerView.setupRecyclerView(
            {
                LinearLayoutManager(context)
            },
            adapterFactory = { adapter },
            configuration = RecyclerViewNoAnimatorInit
        )

        // Observers are tied to viewLifecycleOwner, so they stop receiving values once the view is
        // destroyed. Kinds 0, 1 and 2 must stay paired with uiState, norbeTiaCards and events
        // because FragmentObserver casts by kind.
        viewModel.uiState.observe(viewLifecycleOwner, FragmentObserver(this, 0))
        viewModel.norbeTiaCards.observe(viewLifecycleOwner, FragmentObserver(this, 1))
        viewModel.events.observe(viewLifecycleOwner, FragmentObserver(this, 2))
        // Clicks are debounced using the delay integer resource before SubmitCtaAction runs.
        ctaButton.setDebouncedClickListener(
            R.integer.delay_1000_millis,
            SubmitCtaAction(this)
        )
        Sydalio.setText2(ctaButton, stringProvider.getString(R.string.customer_account_travel_companion_cta))

        // The accessibility label comes from a different string resource than the visible button
        // text.
        ctaButton.contentDescription = stringProvider.getString(R.string.add_travel_companion_cta)
    }

    // Binds the fragment layout, failing with the id of the first missing view
    object BindingFactory : (View) -> RecyclerWithHeaderBinding2 {
        /**
         * Walks the ids in a fixed order and sets missingId or missingFooterId just before each
         * lookup, so the thrown message names the first id not found. Example: if the empty state
         * and footer are present but cta_separator is absent, missingFooterId is cta_separator,
         * resolved through the footer's resources.
         */
        override fun invoke(rootView: View): RecyclerWithHeaderBinding2 {
            var missingId = R.id.empty_state_view
            // The empty state view is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById<EmptyStateView>(rootView, R.id.empty_state_view) != null) {
                missingId = R.id.primary_button_footer
                val footerView = ViewBindings.findChildViewById<View>(rootView, R.id.primary_button_footer)
                if (footerView != null) {
                    var missingFooterId = R.id.cta_group
                    // Footer children are searched within the footer view, not the root.
                    val ctaGroup = ViewBindings.findChildViewById<Group>(footerView, R.id.cta_group)
                    if (ctaGroup != null) {
                        missingFooterId = R.id.cta_separator
                        if (ViewBindings.findChildViewById<View>(footerView, R.id.cta_separator) != null) {
                            missingFooterId = R.id.viewholder_primary_button
                            val buttonView =
                                ViewBindings.findChildViewById<View>(footerView, R.id.viewholder_primary_button)
                            if (buttonView != null) {
                                val button = buttonView as MaterialButton
                                // The same MaterialButton fills both slots of the pair binding, so
                                // either slot yields the primary footer button.
                                val buttonBinding = ButtonPairBinding2(button, button)
                                val footerBinding = GroupedActionsBinding(
                                    footerView as ConstraintLayout,
                                    ctaGroup,
                                    buttonBinding,
                                )
                                missingId = R.id.recycler_travel_companion
                                val recyclerView = ViewBindings.findChildViewById<TuiRecyclerView>(
                                    rootView,
                                    R.id.recycler_travel_companion
                                )
                                if (recyclerView != null) {
                                    missingId = R.id.snackbarPosition
                                    // Like the empty state, the snackbar coordinator is only
                                    // checked for presence.
                                    if (ViewBindings.findChildViewById<CoordinatorLayout>(
                                            rootView,
                                            R.id.snackbarPosition
                                        ) != null
                                    ) {
                                        missingId = R.id.toolbar
                                        val toolbarView = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar)
                                        if (toolbarView != null) {
                                            // The toolbar is bound here, but the returned binding
                                            // holds only the root, the footer binding and the
                                            // recycler.
                                            ToolbarBinding2.bind(toolbarView)
                                            return RecyclerWithHeaderBinding2(
                                                rootView as ConstraintLayout,
                                                footerBinding,
                                                recyclerView,
                                            )
                                        }
                                    }
                                }
                                // Reached when the recycler, snackbar coordinator or toolbar is
                                // missing, and missingId names whichever was looked up last.
                                throw NullPointerException(
                                    "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
                                )
                            }
                        }
                    }
                    // Reached for a missing cta_group, cta_separator or primary button inside the
                    // footer.
                    throw NullPointerException(
                        "Missing required view with ID: " + footerView.resources.getResourceName(missingFooterId)
                    )
                }
            }
            // Reached when the empty state view or the footer itself is missing.
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
            )
        }
    }

    /**
     * These getters read through binding on every access instead of caching views, so they follow
     * the current binding.
     */
    val ctaButton: MaterialButton get() = binding.header.actionsView.secondButton

    val ctaGroup: Group get() = binding.header.group

    val recyclerView: TuiRecyclerView get() = binding.recyclerView
}
