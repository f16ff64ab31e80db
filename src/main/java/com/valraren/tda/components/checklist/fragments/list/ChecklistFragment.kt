/*
 * Shows the user's travel checklists in a recycler list, with a toolbar, a create button and an
 * empty state. Behaviors are registered in onInitialize, and onViewCreated later looks them up by
 * exact class. onViewCreated builds the checklist view model, wires the toolbar and buttons to
 * ChecklistClickListener, attaches the adapter, and subscribes two ChecklistObserver instances.
 * Those observers feed list updates to the adapter field and toggle the empty state. Item taps go
 * through adapterListener, which sends navigation actions to eventBus and reports analytics
 * through the view model.
 */
package com.valraren.tda.components.checklist.fragments.list

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistUiModel
import com.valraren.tda.components.checklist.modules.ChecklistModule
import com.valraren.tda.components.checklist.viewmodels.list.ChecklistViewModel2
import com.valraren.tda.components.review.viewmodel.ReviewViewModel
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.data.auth.BookingProviderFactory
import app.ui.binding3.ButtonPairBinding2
import com.valraren.tda.databinding.ChecklistFragmentBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.analytics.tracking.BookflowTracker
import app.viewmodels.factories.ChecklistListFactory
import app.checklist.ChecklistAdapter
import app.checklist.diff.ChecklistDiffCallback
import app.checklist.ui.ChecklistViewHolder
import app.ui.binding.viewBinding
import checklist.actions.ChecklistNavHandler
import checklist.actions.SectionOpenAction
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.review.ReviewViewModelFactory
import com.valraren.utils.LoggerProvider

public class ChecklistFragment : BaseFragment (R.layout.checklist_fragment)
{

    /**
     * Built on first access and then shared by the click listeners and the item callback, so every
     * action goes through one handler instance.
     */
    public val eventBus: ChecklistNavHandler by lazy {
        ChecklistNavHandler(
            RouteFactoryModule.createRouteFactory(),
            ContextHolder.getContextProvider(),
            IabRoutingModule.provideIabRoute(),
            LoggerProvider.getLogger()
        )
    }

    // Binds the layout views and fails when a required view is missing.
    val binding: ChecklistFragmentBinding by viewBinding(bind@{ view: View ->
        var missingId = R.id.checklist_create_btn
        // Each required view is checked in layout order, and missingId is set before each check,
        // so the error names the first absent view; for example, a present button with no divider
        // reports checklist_divider.
        val createButtonView = ViewBindings.findChildViewById<View>(view, R.id.checklist_create_btn)
        if (createButtonView != null) {
            val createButton = createButtonView as MaterialButton
            // Both constructor arguments are the same MaterialButton, so the secondButton used in
            // onViewCreated is this create button.
            val createButtonBinding = ButtonPairBinding2(createButton, createButton)
            missingId = R.id.checklist_divider
            if (ViewBindings.findChildViewById<View>(view, R.id.checklist_divider) != null) {
                missingId = R.id.checklist_items_list
                val itemsList = ViewBindings.findChildViewById<TuiRecyclerView>(view, R.id.checklist_items_list)
                if (itemsList != null) {
                    missingId = R.id.empty_state_view
                    if (ViewBindings.findChildViewById<EmptyStateView>(view, R.id.empty_state_view) != null) {
                        // The divider and empty state view are only checked for presence; the
                        // binding keeps just the root, the button pair and the list.
                        return@bind ChecklistFragmentBinding(view as ConstraintLayout, createButtonBinding, itemsList)
                    }
                }
            }
        }
        // Converts the numeric id into its resource name so the exception message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }) {
        // The trailing block detaches the adapter from the list view only; the adapter object
        // stays in the adapter field for the next onViewCreated.
        binding.checklistItemsList.adapter = null
    }

    /**
     * Outlives the view so a recreated view reuses the same adapter; the kind 0 ChecklistObserver
     * submits lists to it, and does nothing while it is null.
     */
    var adapter: ChecklistAdapter? = null

    /**
     * Assigned in onViewCreated; reading it before then, from onFragmentVisible or
     * adapterListener, throws UninitializedPropertyAccessException.
     */
    lateinit var checklistViewModel: ChecklistViewModel2

    /**
     * Called for a tapped checklist row: it opens that checklist's section, then records an access
     * event tagged with whether the checklist is the default one.
     */
    val adapterListener: ChecklistViewHolder = object :
        ChecklistViewHolder() {
        override fun bindChecklist(model: ChecklistUiModel) {
            eventBus.handleAction(SectionOpenAction(model.checklistId))
            val checklistDefault = model.isDefault
            // contextData is replaced, not merged, so the event carries only checklistDefault.
            checklistViewModel.checklistAnalytics.contextData = mapOf("checklistDefault" to checklistDefault)
            checklistViewModel.checklistAnalytics.trackEvent(AnalyticsEvents.checklistAccessed)
        }
    }

    /**
     * The toolbar and empty state lookups in onViewCreated and ChecklistObserver find behaviors
     * only if registration here adds instances of exactly those classes.
     */
    override fun onInitialize() {
        behaviors.addToolbar(
        )
        behaviors.addEmptyState(

        )
    }

    /**
     * Reports the checklist screen view under the screen name travel_checklist, followed by a
     * second call with its flow and title labels.
     */
    override fun onFragmentVisible() {
        checklistViewModel.checklistAnalytics.trackScreen2("travel_checklist")
        checklistViewModel.checklistAnalytics.trackChecklistScreen(

            "travel_checklist",
            "Bookflow",
            "Travel Checklist"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val checklistRepository = ChecklistModule.itemsRepository()
        val sessionIdentifierRepository = BookingProviderFactory.createBookingProvider()
        val bookflowTracker = BookflowTracker()
        val viewModelFactory = ChecklistListFactory(
            checklistRepository,
            sessionIdentifierRepository,
            bookflowTracker
        )
        // Scoped to this fragment, so the provider returns the existing view model on view
        // recreation and calls the factory only the first time.
        checklistViewModel = ViewModelProvider(this, viewModelFactory)[ChecklistViewModel2::class.java]
        // The returned instance is not kept; requesting it here only makes sure it exists for the
        // activity.
        val reviewViewModelFactory = ReviewViewModelFactory.getInstance()
        // Creates the review view model in the activity scope.
        ViewModelProvider(requireActivity(), reviewViewModelFactory)[ReviewViewModel::class.java]

        (behaviors.items.firstOrNull { it.javaClass == ToolbarBehavior3::class.java } as? ToolbarBehavior3)?.apply {
            // The lookup compares exact classes, so a subclass of ToolbarBehavior3 is not matched,
            // and title and navigation icon are skipped when none is found.
            setTitle(stringProvider.getString(com.valraren.tda.R.string.menu_label_travel_checklist))
            setNavigationIcon(
                listener = ChecklistClickListener(this@ChecklistFragment, 0),
                contentDescription = stringProvider.getString(R.string.checklist_back)
            )
        }

        // Uses kind 1, so tapping create sends the summary action rather than closing the drawer.
        binding.checklistCreateBtn.secondButton.apply {
            Sydalio.setText2(this, stringProvider.getString(R.string.travel_checklist_create_new_checklist))
            setOnClickListener(
                ChecklistClickListener(this@ChecklistFragment, 1)
            )
        }

        binding.checklistItemsList.apply {
            // Inside apply, adapter is the RecyclerView's own property; the fragment field is
            // reused if set, otherwise a new adapter is created and stored there.
            if (adapter == null) {
                setAdapter(this@ChecklistFragment.adapter ?: ChecklistAdapter(
                    adapterListener,
                    ChecklistDiffCallback
                ).also { this@ChecklistFragment.adapter = it })
            }
            // Keeps a layout manager set by the layout, and falls back to a vertical linear list
            // only when none exists.
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(this@ChecklistFragment.context)
            }
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; kind 0 handles
        // checklist lists and kind 1 the empty flag.
        checklistViewModel.checklists.observe(viewLifecycleOwner,
            ChecklistObserver(this, 0)
        )
        checklistViewModel.emptyState.observe(viewLifecycleOwner,
            ChecklistObserver(this, 1)
        )
    }

    companion object
}
