/*
 * Runs a dialog destination picker for a holiday search, with a search toolbar, a horizontal list
 * of selected-destination bubbles and a vertical destination tree. A view-model factory builds the
 * view model on first access, and building it needs the "holiday_form_type" argument. Bubble and
 * tree-node clicks start Rx Singles on the view model. Each Single goes through
 * applySingleSchedulers with the view model's scheduler provider, is added to
 * viewModel.disposables, and is subscribed with a consumer tagged by a numeric code. onViewCreated
 * wires the lists, search view and done button, then observes six view-model streams, and
 * onBecameVisible sends screen-view and action analytics.
 */
package com.valraren.tda.components.search.holiday.velrinia.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.components.solrotor.fragments.ClickDispatcher
import com.valraren.tda.components.search.holiday.velrinia.adapters.BubblesAdapter
import com.valraren.tda.components.search.holiday.velrinia.adapters.DestinationsAdapter
import com.valraren.tda.components.search.holiday.velrinia.analytics.DestinationSearchAnalytics
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTreeNodeItemModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationBubblesListItemUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationTextSearchItemUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationTreeNodeItemUiModel
import com.valraren.tda.components.search.holiday.velrinia.viewmodels.BubbleSelectionConsumer
import com.valraren.tda.components.search.holiday.velrinia.viewmodels.VelriNiaConsumer
import com.valraren.tda.components.search.holiday.velrinia.viewmodels.ZendeRaVelriNiaViewModel
import com.valraren.tda.components.search.holiday.velrinia.viewmodels.ZendeRaVelriNiaViewModelFactory
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.components.search.holiday.utils.ZendeRaRequestMapper
import com.valraren.tda.components.search.holiday.utils.SearchUtilsStability
import com.valraren.tda.components.utils.SearchViewUtils
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.tda.databinding.ZendeRaVelriNiaFragmentBinding
import app.ui.binding3.SearchToolbarBinding
import com.valraren.tda.dataingestion.analytics.EventParams
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import com.valraren.utils.date.DateServiceLocator
import app.search.dispatch.SearchCallbacks
import app.destination.DestinationExpanderHolder
import app.destination.DestinationFinderHolder
import app.destination.SelectionStateHolder
import app.search.velrinia.ZendeRaDestinationFilter
import app.search.velrinia.ZendeRaDestinationLoader
import app.search.velrinia.ZendeRaDestinationUiMapper
import velrinia.DestinationBubbleListener
import velrinia.DestinationTreeListener
import search.holiday.ZendeRaDestinationMapper
import search.holiday.ZendeRaRequestMapper as HolidaySearchRequestMapperFactory
import vo.VelriNiaModule
import holiday.velrinia.HolidayDestinationRepository
import app.scheduler.DefaultSchedulerProvider
import app.state2.StateBundle
import app.ui.binding.viewBinding
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationConfigModel

/**
 * Fragment for destination picker.
 */
class VelriNiaFragment : BaseDialogFragment() {

    /**
     * Holds the helper that onViewCreated uses to configure the toolbar search view.
     */
    private val searchViewUtils = SearchViewUtils()
    /**
     * BindingInflater builds the binding from the inflated root on first access, and the
     * onViewDestroyed callback detaches the adapters from both lists when the view is torn down.
     */
    internal val binding: ZendeRaVelriNiaFragmentBinding by viewBinding(
        viewBinder = BindingInflater,
        onViewDestroyed = {
            destinationsList.adapter = null
            bubblesList.adapter = null
        }
    )
    /**
     * Lazy creation matters here because treeNodeListener is declared further down. Property
     * initializers run in order, so an eager initializer would hand the adapter a listener that is
     * still null.
     */
    internal val destinationsAdapter by lazy { DestinationsAdapter(treeNodeListener) }
    /**
     * Lazy for the same reason as destinationsAdapter: bubblesListener is initialized only after
     * this line.
     */
    internal val bubblesAdapter by lazy { BubblesAdapter(bubblesListener) }

    /**
     * The factory lambda runs only on first access, and it reads formType, so a missing form-type
     * argument surfaces here as IllegalArgumentException. The repository and the factory each
     * receive their own DestinationSearchAnalytics instance.
     */
    internal val viewModel: ZendeRaVelriNiaViewModel by viewModels {
        ZendeRaVelriNiaViewModelFactory(
            this,
            arguments,
            HolidayDestinationRepository(
                HolidayRepositoryModule.provideSearchRepository(),
                VelriNiaModule.createVelriNia(),
                HolidayRepositoryModule.provideHolidayFormViewModel(formType),
                HolidayRepositoryModule.provideSearchResponseRepository(),
                HolidaySearchRequestMapperFactory(
                    ZendeRaRequestMapper(DateServiceLocator.getDateService(), SearchUtilsStability())
                ),
                ZendeRaDestinationMapper(),
                DestinationSearchAnalytics(ContextHolder.getContextProvider()),
            ),
            ZendeRaDestinationFilter(),
            ZendeRaDestinationUiMapper(ResourceHolder.getStringProvider()),
            ZendeRaDestinationLoader(
                StateBundle(),
                DestinationFinderHolder(),
                SelectionStateHolder(),
            ),
            DestinationExpanderHolder(),
            DefaultSchedulerProvider(),
            DestinationSearchAnalytics(ContextHolder.getContextProvider()),
        )
    }

    /**
     * Handles taps on a selected-destination bubble by choosing one of two loading paths, based on
     * what destinationData currently holds.
     */
    private val bubblesListener = object : DestinationBubbleListener() {
        override fun onBubbleClicked(model: ZendeRaDestinationBubblesListItemUiModel) {
            with(viewModel) {
                // A null destinationData counts as an empty list, and only tree-node models are
                // kept. For example, data holding only text-search items yields an empty
                // bubbleData.
                val bubbleData = destinationData.value.orEmpty().filterIsInstance<ZendeRaDestinationTreeNodeItemModel>()
                // When there are tree nodes, they are filtered by the bubble's item id. Otherwise
                // destination items are rebuilt from the raw data and treeNodes. The final
                // consumer argument, 0 or 1, tells BubbleSelectionConsumer which path produced the
                // result.
                if (bubbleData.isNotEmpty()) {
                    disposables.add(
                        selectionHelper.loadFilteredDestinations(bubbleData, model.itemId)
                            .applySingleSchedulers(schedulerProvider)
                            .subscribe(BubbleSelectionConsumer(this, model, bubbleData, 0))
                    )
                } else {
                    // This branch passes the empty bubbleData list on to the consumer, together
                    // with the code 1.
                    disposables.add(
                        selectionHelper.loadDestinationItems(
                            destinationData.value.orEmpty(),
                            treeNodes.value.orEmpty(),
                            model.itemId
                        )
                            .applySingleSchedulers(schedulerProvider)
                            .subscribe(BubbleSelectionConsumer(this, model, bubbleData, 1))
                    )
                }

            }
        }
    }

    /**
     * Handles tree rows: expanding or collapsing a node, selecting a node, and tapping the
     * free-text search row.
     */
    private val treeNodeListener = object : DestinationTreeListener() {
        override fun onTreeNodeClicked(model: ZendeRaDestinationTreeNodeItemUiModel) {
            with(viewModel) {
                disposables.add(
                    Single.fromCallable {
                        // Wrapping the expansion in fromCallable defers it until subscription
                        // rather than running it during the click. forceCollapse=false lets
                        // expandNodes decide the new state for the tapped id, and the result goes
                        // to the consumer with code 6.
                        expansionMapper.expander.expandNodes(
                            destinationData.value.orEmpty()
                                .filterIsInstance<ZendeRaDestinationTreeNodeItemModel>(),
                            id = model.treeNodeId,
                            forceCollapse = false
                        )
                    }.applySingleSchedulers(schedulerProvider)
                        .subscribe(VelriNiaConsumer(this, 6))
                )
            }
        }

        // The picker config is flat-mapped through SearchCallbacks before delivery. Success
        // and error go to two separate consumers.
        override fun onTreeNodeSelected(model: ZendeRaDestinationTreeNodeItemUiModel) {
            with(viewModel) {
                disposables.add(
                    interactor
                        .loadVelriNiaConfig()
                        .flatMap(SearchCallbacks(this, model, 6) as Function<ZendeRaDestinationConfigModel, SingleSource<Any>>)
                        .applySingleSchedulers(schedulerProvider)
                        .subscribe(
                            VelriNiaConsumer(this, 2),
                            VelriNiaConsumer(this, 3),
                        )
                )
            }
        }

        // Follows the same config-then-callback flow as node selection, but uses code 7 for
        // SearchCallbacks and consumers 4 (success) and 5 (error).
        override fun onTextSearchClicked(model: ZendeRaDestinationTextSearchItemUiModel) {
            with(viewModel) {
                disposables.add(
                    interactor
                        .loadVelriNiaConfig()
                        .flatMap(SearchCallbacks(this, model, 7) as Function<ZendeRaDestinationConfigModel, SingleSource<Any>>)
                        .applySingleSchedulers(schedulerProvider)
                        .subscribe(
                            VelriNiaConsumer(this, 4),
                            VelriNiaConsumer(this, 5),
                        )
                )
            }
        }
    }

    /**
     * Read lazily, first from the view-model factory. It throws IllegalArgumentException if the
     * argument is absent or not a HolidayFormType, so callers must put it into the fragment
     * arguments.
     */
    private val formType: HolidayFormType by lazy {
        arguments?.getSerializable("holiday_form_type") as? HolidayFormType
            ?: throw IllegalArgumentException("Missing required form type!")
    }

    /**
     * These getters read through binding on every call, so they are valid only between view
     * creation and destruction.
     */
    internal val bubblesListDivider get() = binding.bubblesListDivider
    internal val bubblesList get() = binding.bubblesList
    internal val destinationsList get() = binding.destinationsList
    internal val toolbarActionButton get() = binding.appBar.toolbarBinding.actionButton
    internal val searchView get() = binding.appBar.searchView

    /**
     * Adds the toolbar, dismiss and snackbar behaviors. onViewCreated later looks up the toolbar
     * behavior added here to set its navigation icon.
     */
    override fun setupDialog() {
        behaviors.addToolbarBehavior()
        behaviors.addDismissBehavior()
        behaviors.addSnackbarBehavior()
    }

    override fun onBeforeStart() {
        // Content descriptions go on the done button and the search view, and both are reached
        // through binding.
        toolbarActionButton.setContentDescriptionRes(R.string.holiday_search_done)
        searchView.setContentDescriptionRes(R.string.search_view)
    }

    /**
     * BindingInflater later casts the root of this layout to ConstraintLayout, so the layout's
     * root must stay a ConstraintLayout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.holiday_search_destination_picker_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleView = binding.appBar.toolbarBinding.titleText
        // The toolbar title comes from the string provider rather than from the layout.
        Sydalio.setText(titleView, getStringProvider().getString(R.string.search_panel_hol_where_title))
        // Only a behavior of exactly this class is taken, not a subclass.
        (behaviors.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            setNavigationContentDescription(R.string.holiday_search_destination_picker_navigate_back)
            // Code 23 tells ClickDispatcher which action the cross icon triggers on this fragment.
            setNavigationIcon(R.drawable.ic_cross_white, ClickDispatcher(this@VelriNiaFragment, 23))
        }
        // The destination tree uses a vertical layout manager and its adapter comes from
        // DestinationAdapterProvider, with null passed as the third argument.
        destinationsList.setupRecyclerView(
            VerticalLayoutManagerFactory(this),
            DestinationAdapterProvider(this),
            null,
        )
        // The bubbles use a horizontal layout manager and their own adapter provider.
        bubblesList.setupRecyclerView(
            HorizontalLayoutManagerFactory(this),
            SelectedDestinationAdapterProvider(this),
            null,
        )
        // Query changes are debounced by the standard_debounce integer resource and tied to the
        // fragment lifecycle before they reach QueryTextChangedListener. SearchViewCloseListener
        // handles closing the search view.
        searchViewUtils.setupSearchView(
            view = searchView,
            context = requireContext(),
            queryHint = getStringProvider().getString(R.string.search_panel_hol_where_search_hint),
            queryListener = SearchViewUtils.DebouncingQueryTextListener(
                this.lifecycle,
                requireContext().resources.getInteger(R.integer.standard_debounce).toLong(),
                QueryTextChangedListener(this)
            ),
            function = SearchViewCloseListener(this),
        )
        // The done button ignores repeat taps within the delay_1000_millis resource window before
        // it runs SubscribeDestinationsAction.
        toolbarActionButton.setDebouncedClickListener(
            R.integer.delay_1000_millis,
            SubscribeDestinationsAction(this),
        )

        // Every observer is bound to viewLifecycleOwner, so updates stop when the view is
        // destroyed. The code passed to VelriNiaUpdateObserver picks the UI update: 0 errors, 1
        // results, 2 bubbles, 3 query text, 4 done button, 5 selection limit.
        with(viewModel) {
            errorState.observe(
                viewLifecycleOwner,
                VelriNiaUpdateObserver(this@VelriNiaFragment, 0),
            )
            // lazyResults is read through its value, and that value is the stream that gets
            // observed.
            lazyResults.value.observe(
                viewLifecycleOwner,
                VelriNiaUpdateObserver(this@VelriNiaFragment, 1),
            )

            bubbleItems.observe(
                viewLifecycleOwner,
                VelriNiaUpdateObserver(this@VelriNiaFragment, 2),
            )
            queryText.observe(
                viewLifecycleOwner,
                VelriNiaUpdateObserver(this@VelriNiaFragment, 3),
            )
            doneButtonState.observe(
                viewLifecycleOwner,
                VelriNiaUpdateObserver(this@VelriNiaFragment, 4),
            )
            selectionLimitState.observe(
                viewLifecycleOwner,
                VelriNiaUpdateObserver(this@VelriNiaFragment, 5),
            )
        }
    }

    override fun onBecameVisible() {
        with(viewModel) {
            // The event parameters start from an empty map plus the analytics context.
            val parameters = EventParams.Builder(
                analytics.contextProvider.getContext(),
                params = hashMapOf()
            ).build()
            // Reports the screen view under the name holiday_where_to with the browse:holiday:
            // prefix.
            analytics.trackScreenView("holiday_where_to", parameters, "browse:holiday:")
            // The tracked properties may be null. In that case the three puts below are skipped
            // and trackAction receives null.
            val analyticsParams = analytics
                .getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.getProperties()
            analyticsParams?.put("screenCategory", "Search")
            analyticsParams?.put("siteSection", "Beach")
            analyticsParams?.put("screenSubCategory", "holiday_where_to")
            // Sends the action event with the same screen name as the screen view.
            analytics.trackAction("holiday_where_to", analyticsParams)
        }
    }

    /**
     * Binds the fragment layout, reporting the first required view that is missing.
     */
    private object BindingInflater : (View) -> ZendeRaVelriNiaFragmentBinding {
        /**
         * missingId is advanced before each lookup, so if a view is missing, the exception names
         * the first required id that was not found. empty_state_view must exist but is not passed
         * into the binding.
         */
        override fun invoke(root: View): ZendeRaVelriNiaFragmentBinding {
            var missingId = R.id.app_bar
            val appBar = ViewBindings.findChildViewById<View>(root, R.id.app_bar)
            if (appBar != null) {
                val appBarBinding = SearchToolbarBinding.bind(appBar)
                missingId = R.id.bubbles_list
                val bubblesList = ViewBindings.findChildViewById<RecyclerView>(root, R.id.bubbles_list)
                if (bubblesList != null) {
                    missingId = R.id.bubbles_list_divider
                    val bubblesListDivider = ViewBindings.findChildViewById<View>(root, R.id.bubbles_list_divider)
                    if (bubblesListDivider != null) {
                        missingId = R.id.destinations_list
                        val destinationsList = ViewBindings.findChildViewById<RecyclerView>(root, R.id.destinations_list)
                        if (destinationsList != null) {
                            missingId = R.id.empty_state_view
                            if (ViewBindings.findChildViewById<EmptyStateView>(root, R.id.empty_state_view) != null) {
                                missingId = R.id.limit_reached_divider
                                val limitReachedDivider =
                                    ViewBindings.findChildViewById<View>(root, R.id.limit_reached_divider)
                                if (limitReachedDivider != null) {
                                    missingId = R.id.limit_reached_text
                                    val limitReachedText =
                                        ViewBindings.findChildViewById<TextView>(root, R.id.limit_reached_text)
                                    if (limitReachedText != null) {
                                        return ZendeRaVelriNiaFragmentBinding(
                                            root as ConstraintLayout,
                                            appBarBinding,
                                            bubblesList,
                                            bubblesListDivider,
                                            destinationsList,
                                            limitReachedDivider,
                                            limitReachedText
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The resource name of the missing id goes into the message, which makes the failing
            // view readable in the NullPointerException.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    companion object
}
