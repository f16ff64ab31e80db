/*
 * Shows an excursion's reviews in Compose: a summary header and a paged review list. The list's
 * refresh state chooses between a loading indicator, a full-screen retryable error and the list
 * itself. The ViewModel is built lazily from the excursionId argument. It wires a pager over the
 * Room database, fed by RatingReviewsMediator, with an interactor for the summary, the mapper, a
 * dispatcher provider and analytics. When appending a page fails, the list stays visible and a
 * snackbar offers a retry.
 */
package com.valraren.tda.components.ratingreviews

import analytics.ReviewAnalytics
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseComposeFragment
import com.valraren.tda.components.ratingreviews.models.RatingReviewSummary
import com.valraren.tda.components.ratingreviews.paging.RatingReviewsMediator
import com.valraren.tda.components.ratingreviews.paging.RatingReviewsPagerImpl
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen
import com.valraren.tda.R
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.loading.TuiLoadingIndicator
import com.valraren.tda.components.ratingreviews.ui.RatingReviewUi
import com.valraren.tda.components.ratingreviews.ui.ShowSnackBarCompose
import app.dispatch5.DefaultDispatcherProvider
import androidx.paging.ExperimentalPagingApi

class RatingReviewsFragment : BaseComposeFragment() {

    @OptIn(ExperimentalPagingApi::class)
    private val viewModel: RatingReviewsViewModel by viewModels {
        // A missing argument becomes an empty string, which is then used as the mediator's
        // excursion code.
        val excursionId = arguments?.getString("excursionId").orEmpty()
        // Each provideRepository and provideMapper call here creates a separate instance, so the
        // mediator, interactor and ViewModel do not share objects.
        RatingReviewsViewModelFactory(
            pagerSource = RatingReviewsPagerImpl(
                database = TdaApplication.roomDatabase,
                ratingReviewsMediator = RatingReviewsMediator(
                    excursionCode = excursionId,
                    repository = RatingReviewsModule.provideRepository(),
                    database = TdaApplication.roomDatabase,
                    mapper = RatingReviewsModule.provideMapper()
                )
            ),
            interactor = RatingReviewsInteractorImpl(
                repository = RatingReviewsModule.provideRepository()
            ),
            mapper = RatingReviewsModule.provideMapper(),
            dispatcherProvider = DefaultDispatcherProvider(),
            analytics = ReviewAnalytics(),
            owner = this,
            defaultArgs = arguments
        )
    }

    override fun isBackNavigationAllowed() = false

    /**
     * Sends the "excursion_reviews" screen view each time the base class reports the fragment as
     * visible.
     */
    override fun onBecomeVisible() {
        viewModel.analytics.trackScreenView("excursion_reviews")
    }

    /**
     * The summary starts as an empty RatingReviewSummary, so the first composition has a value
     * before the flow emits.
     */
    override val uiScreen: @Composable () -> Unit = {
        val toolbarTitle = stringProvider.getString(R.string.total_reviews_other)

        val summaryUIModel = viewModel.reviewSummaryFlow.collectAsState(RatingReviewSummary()).value
        val reviewsUIModels = viewModel.reviewsFlow.collectAsLazyPagingItems()
        val combinedState = reviewsUIModels.loadState

        tuiBaseScreen(
            modifier = Modifier.fillMaxSize(),
            title = toolbarTitle,
            actionIconData = Actions.ActionIconData(
                icon = Icons.Filled.ArrowBack,
                onClick = { navigateBack() }
            )
        ) {
            // Only the refresh state decides the full-screen content; append failures are handled
            // separately inside the else branch.
            when (combinedState.refresh) {
                is LoadState.Loading -> {
                    TuiLoadingIndicator(visible = true)
                }

                is LoadState.Error -> {
                    // The when subject is a property read rather than a bound variable, so the
                    // error state is read again and cast.
                    val errorState = combinedState.refresh as LoadState.Error

                    // EmptyStateNetworkError is the type returned by
                    // RatingReviewsMapper.createError; its texts fill the error screen, and
                    // retry() reruns the failed load.
                    when (val error = errorState.error) {
                        is EmptyStateNetworkError -> {
                            GenericUpsErrorScreen(
                                modifier = Modifier.fillMaxWidth(),
                                title = error.title,
                                subtitle = error.subtitle,
                                buttonText = error.ctaTitle,
                                onRetry = {
                                    reviewsUIModels.retry()
                                }
                            )
                        }
                    }
                }

                else -> {
                    // Covers NotLoading, so any earlier loading indicator is hidden before the
                    // list is drawn.
                    TuiLoadingIndicator(visible = false)

                    RatingReviewUi(
                        lazyPagingItems = reviewsUIModels,
                        append = combinedState.append,
                        reviewSummaryState = summaryUIModel,
                    )

                    // A failed page append only adds a snackbar over the loaded list; its action
                    // calls retry() on the same paging items.
                    if (combinedState.append is LoadState.Error) {
                        // `it` is the scope passed by tuiBaseScreen, which supplies the snackbar
                        // host; clearing the snackbar state does nothing here.
                        ShowSnackBarCompose(
                            snackBarHostState = it.snackbarHostState,
                            clearSnackBarState = {},
                            message = stringProvider.getString(R.string.core_oops_somthing_went_wrong),
                            buttonLabel = stringProvider.getString(R.string.core_error_retry),
                            primaryActionClick = { reviewsUIModels.retry() }
                        )
                    }
                }
            }
        }
    }

    companion object
}
