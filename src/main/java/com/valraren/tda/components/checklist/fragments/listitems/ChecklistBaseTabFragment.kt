/*
 * Shows one checklist's items in a RecyclerView and reacts to user input on them. The checklist id
 * from the arguments feeds the view model factory, and onViewCreated sets up the list, adds
 * swipe-to-delete on non-emulator devices, then calls observeItems. Checking an item writes its
 * completion through the repository, logs analytics and pushes the flag into a relay that, once
 * throttled, may trigger a review request. Two LiveData counts of pending and completed items
 * decide whether the empty-state behavior is shown or hidden.
 */
package com.valraren.tda.components.checklist.fragments.listitems

import checklist.actions.ChecklistNavHandler
import checklist.actions.ItemDetailsAction
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.viewBinding
import app.checklist.ChecklistAdapter
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.landetec.ui.swipe.SwipeActionFactory
import com.valraren.tda.landetec.ui.swipe.SwipeActionFactory.IconSwipeCallback
import com.valraren.tda.landetec.ui.swipe.SwipeCallback
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistItemUiModel
import com.valraren.tda.components.checklist.modules.ChecklistModule
import com.valraren.tda.components.checklist.viewmodels.listitems.ChecklistItemsViewModel
import com.valraren.tda.components.review.viewmodel.ReviewViewModel
import com.valraren.tda.components.review.viewmodel.ReviewViewModel.Companion.triggerReviewRequest
import com.valraren.tda.databinding.ChecklistTabItemsFragmentBinding
import io.reactivex.disposables.Disposable
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.utils.DeviceInfoProvider
import app.checklist.diff.ChecklistItemDiffCallback
import convert.orZero
import app.viewmodels.factories.ChecklistItemsFactory
import app.review.ReviewViewModelFactory
import app.scheduler.DefaultSchedulerProvider
import app.analytics.tracking.TravelChecklistTracker
import app.checklist.ui.ChecklistViewHolder
import java.util.concurrent.TimeUnit

/**
 * Base Fragment extended by all Tab Fragments
 */
abstract class ChecklistBaseTabFragment(
    private val eventBus: ChecklistNavHandler = ChecklistModule.notificationRepository()
) : BaseFragment(R.layout.checklist_tab_items_fragment) {
    /**
     * BindingInflater builds the binding from the root view, and AdapterDetacher clears the
     * RecyclerView adapter on that binding.
     */
    private val binding: ChecklistTabItemsFragmentBinding by viewBinding(
        BindingInflater,
        AdapterDetacher,
    )
    protected val checklistId: Long by lazy {
        // getLong returns 0 when the key is absent. Null arguments fall back to the default of
        // orZero.
        arguments?.getLong(CHECKLIST_ID).orZero()
    }

    /**
     * Lazy so that itemListener, declared below, is already set when the adapter is first built;
     * adapterFactory returns this same instance every time the list is set up.
     */
    val adapter: ChecklistAdapter by lazy {
        ChecklistAdapter(
            listener = itemListener,
            diffUtil = ChecklistItemDiffCallback
        )
    }

    private val itemListener = object : ChecklistViewHolder() {
        // Closes any open swipe row, persists the new completion flag under the view model's
        // disposables, tags analytics with Completed or Uncompleted, and finally feeds the flag to
        // checkedRelay.
        override fun bindItem(uiModel: ChecklistItemUiModel, isChecked: Boolean) {
            itemTouchHelper?.closeOpenItem()
            val itemsViewModel = viewModel
            itemsViewModel.disposables.add(
                itemsViewModel.checklistRepository.updateItemCompletion(uiModel.checklistItemId, isChecked)
                    .subscribeCompletableWithScheduler(itemsViewModel.schedulerProvider)
            )
            val analytics = viewModel.analytics
            val trackingStatus = if (isChecked) "Completed" else "Uncompleted"
            analytics.contextData = mapOf("itemStatus" to trackingStatus)
            analytics.trackEvent(AnalyticsEvents.checklistItemStatus)
            checkedRelay.accept(isChecked)
        }

        // Opens item details through the event bus and records the item's title in analytics.
        override fun bindItemState(uiModel: ChecklistItemUiModel) {
            eventBus.handleAction(ItemDetailsAction(uiModel.checklistItemId))
            val analytics = viewModel.analytics
            analytics.contextData = mapOf("checklistItemName" to uiModel.title)
            analytics.trackEvent(AnalyticsEvents.checklistItemDetail)
        }
    }

    /**
     * The factory reads checklistId, so the id is resolved from the arguments on first access to
     * viewModel.
     */
    val viewModel: ChecklistItemsViewModel by viewModels {
        ChecklistItemsFactory(
            schedulerProvider = DefaultSchedulerProvider(),
            checklistRepository = ChecklistModule.checklistRepository(),
            checklistId = checklistId,
            tracker = TravelChecklistTracker()
        )
    }

    internal val reviewViewModel: ReviewViewModel by viewModels {
        ReviewViewModelFactory.getInstance()
    }

    /**
     * Carries each checked flag from bindItem to the throttled review-request subscription made in
     * observeItems.
     */
    private val checkedRelay = PublishRelay.create<Boolean>()
    private var checkedDisposable: Disposable? = null
    /**
     * Latest counts from the repository LiveData; both start at 0 and are read together by
     * updateEmptyState.
     */
    internal var pendingItemCount = 0
    internal var completedItemCount = 0
    /**
     * Stays null on emulators, where no swipe callback is created, so bindItem then skips closing
     * open rows.
     */
    internal var itemTouchHelper: IconSwipeCallback? = null

    companion object {
        private const val CHECKLIST_ID = "checklistId"
    }

    override fun onPreStart() {
        binding.checklistItemsRv.setContentDescriptionRes(R.string.checklist_items_rv)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.checklistItemsRv.setupRecyclerView(
            layoutManagerFactory = {
                object : LinearLayoutManager(requireContext()) {
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        super.onLayoutCompleted(state)
                        // After a layout pass completes, restoration is allowed, so saved list
                        // state is applied only after the first layout rather than to an empty
                        // list.
                        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
                    }
                }
            },
            adapterFactory = {
                adapter.apply {
                    // Holds back state restoration until the layout manager above switches it to
                    // ALLOW.
                    stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT
                }
            }
        )

        if (!(DeviceInfoProvider.getDeviceInfo().isEmulator(requireContext()))) {
            itemTouchHelper = SwipeActionFactory.createSwipeCallback(
                    context = requireContext(),
                    recyclerView = binding.checklistItemsRv,
                    // Every checklist item row can be swiped.
                    swipeListener = SwipeCallback.SwipeEnabledPredicate { true },
                    actionClickListener = object : SwipeCallback.ActionClickListener {
                        override fun onActionClicked(adapterPosition: Int) {
                            // Takes the swiped row from the adapter's current list by position and
                            // deletes it by id, adding the delete Completable to the view model's
                            // disposables.
                            val itemToDelete = adapter.currentList[adapterPosition] as ChecklistItemUiModel
                            val analytics = viewModel.analytics
                            analytics.contextData = mapOf("itemDeleteSource" to "swipe")
                            analytics.trackEvent(AnalyticsEvents.checklistItemDelete)
                            val itemsViewModel = viewModel
                            itemsViewModel.disposables.add(
                                itemsViewModel.checklistRepository.deleteItem(itemToDelete.checklistItemId)
                                    .subscribeCompletableWithScheduler(itemsViewModel.schedulerProvider)
                            )
                        }
                    }
                ) as IconSwipeCallback
        }
        observeItems()
    }

    @SuppressLint("CheckResult")
    protected open fun observeItems() {
        viewModel.checklistRepository.pendingItemCount(checklistId).observe(viewLifecycleOwner) { count ->
            pendingItemCount = count
            updateEmptyState()
        }
        viewModel.checklistRepository.completedItemCount(checklistId).observe(viewLifecycleOwner) { count ->
            completedItemCount = count
            updateEmptyState()
        }
        // Disposing any earlier subscription keeps a single relay subscriber when observeItems
        // runs again for a new view.
        checkedDisposable?.dispose()
        // throttleFirst passes the first flag in each 1000 ms window and drops the rest, and only
        // true values request a review; checking at 0 ms and 400 ms and unchecking at 1200 ms
        // gives one request.
        checkedDisposable = checkedRelay
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { checked -> if (checked) reviewViewModel.triggerReviewRequest() }
    }
    /**
     * The empty state shows only when both counts are 0, so pending 0 with completed 3 hides it.
     * Each count arrives separately and is judged against the other's last value. The behavior is
     * matched by exact class, so a subclass of EmptyStateBehavior2 is not found and nothing
     * happens.
     */
    open fun updateEmptyState() {
        when {
            pendingItemCount == 0 && completedItemCount == 0 -> {
                (behaviors.behaviorList.firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)?.apply {
                    showEmptyState(
                        R.drawable.ic_checklist_list_empty,
                        R.string.travel_checklist_disclaimer_no_items_description_1,
                        R.string.travel_checklist_disclaimer_no_items_description_2
                    )
                    showEmptyStateView()
                }
            }
            else -> {
                (behaviors.behaviorList.firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)?.hideEmptyState()
            }
        }
    }

    override fun onInitialize() {
        behaviors.initialize()
    }

    override fun onFragmentVisible() {}
}
