/*
 * Screen that lists booking amendments. Its view model is built through a factory from a scheduler
 * provider, a repository backed by the API and a booking provider, and a mapper. onViewCreated
 * sets up the toolbar and the list, then observes two streams. content fills the adapter, and
 * uiState switches between loading, error and display. A click on an item records an analytics
 * event and opens that amendment's details.
 */
package com.valraren.tda.components.bookingamendments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.data.auth.BookingProviderFactory
import app.network.client2.ApiProvider
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding

class BookingAmendmentsFragment : BaseFragment(layoutId = R.layout.booking_amendments_fragment) {

    val binding by viewBinding(this, BookingAmendmentsBinder)

    /**
     * The factory is only used when viewModelStore does not yet hold a BookingAmendmentsViewModel.
     * Otherwise the stored instance, with its repository, is returned.
     */
    internal val viewModel: BookingAmendmentsViewModel by createViewModelLazy(BookingAmendmentsViewModel::class,
        { viewModelStore },
        factoryProducer = {
                BookingAmendmentsViewModelFactory(
                    schedulerProvider = DefaultSchedulerProvider(),
                    repository = BookingAmendmentsRepositoryImpl(
                        ApiProvider.instance.api,
                        BookingProviderFactory.createBookingProvider(),
                    ),
                    mapper = BookingAmendmentsMapperImpl()
                )
            })

/**
 * Adapter listener that sends event to analytics.
 */
private val itemListener =
    object : BookingAmendmentsListener() {
        // Each click sends the screen event with an expand_details context entry. It then opens
        // the details screen with the item's name, date and description.
        override fun onAmendmentClicked(item: BookingAmendmentsUiModel) {
            with(viewModel) {
                analytics.contextData = mapOf("expand_details" to "expand_details")
                analytics.trackEvent(BookingAmendmentsAnalytics.EventNames.screenEvent)
                routeFactory.openAmendmentDetails(
                    item.name, item.date, item.description
                )
            }
        }
    }



/**
 * Adapter responsible for binding item clicks and holding recyclerview items.
 */
internal val adapter by lazy { BookingAmendmentsAdapter(itemListener) }

/**
 * This reads through binding on every access, so it is only valid while the fragment's view
 * exists.
 */
val amendmentsList: RecyclerView
    get() = binding.amendmentsList

override fun onInitialize() {
    behaviors.run {
        addToolbarBehavior()
        addSnackbarBehavior()
    }
}

/**
 * Screen tracking for this fragment happens here, using SCREEN_NAME each time the fragment becomes
 * visible.
 */
override fun onFragmentVisible() {
    viewModel.analytics.trackScreen(SCREEN_NAME)
}

override fun shouldTrackAnalytics() = false

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (behaviors.list.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
        // Behaviors are matched by exact class, so a subclass of ToolbarBehavior is not found and
        // this toolbar setup is skipped.
        setTitleWithStyle(
            stringProvider.getString(R.string.notes_page_header),
            R.string.booking_amendments_screen_title
        )
        setNavigationContentDescription(R.string.booking_amendments_navigate_back)
        // Back navigation pops this fragment's parent back stack.
        setNavigationAction({ parentFragmentManager.popBackStack() })
    }

    amendmentsList.setupRecyclerView(
        LinearLayoutManagerProvider(this),
        ViewModelGetter(this),
        RecyclerViewInitializer(this)
    )

    // Only ShowData reaches the adapter. Loading and error handling come from uiState below.
    viewModel.content.observe(viewLifecycleOwner) { state ->
        when (state) {
            is BookingAmendmentsViewModel.BookingAmendmentsState.ShowData -> {
                // submitList diffs against the current list, so only changed rows are rebound.
                adapter.submitList(state.data)
            }
            else -> {

            }
        }
    }

    // whenState sends each state to one of the three handlers below.
    viewModel.uiState.observe(viewLifecycleOwner) { state ->
        state.whenState(
            onError = ::onError,
            onLoading = ::toggleLoading,
            onDisplayData = ::onDisplayData,
        )
    }
}

/**
 * Observe state and display error view
 */
private fun onError(errorState: ErrorState) {
    // Only EmptyError shows the empty state with a retry button. Any other error leaves the screen
    // unchanged.
    when (errorState) {
        is ErrorState.EmptyError -> {
            (behaviors.list.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)
                ?.showEmptyState(
                    imageRes = R.drawable.ic_something_went_wrong,
                    titleRes = R.string.core_error_unknown_title,
                    bodyRes = R.string.core_error_unknown_body,
                    buttonRes = R.string.core_error_retry,
                    buttonListener = RetryAction(this),
                )
        }
        else -> {
        }
    }
}

/**
 * Observe state and either hide or show loading
 */
private fun toggleLoading(showLoading: Boolean) =
    binding.contentLoadingProgress.setLoadingVisible(showLoading)

/**
 * Observe state and show content
 */
private fun onDisplayData() {
    (behaviors.list.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.hideEmptyState()
    // The empty state is hidden before the list is shown, so the two never appear together.
    amendmentsList.show()
}

companion object {

    /**
     * Screen name sent to trackScreen in onFragmentVisible.
     */
    const val SCREEN_NAME = "booking_amendment"
}
}
