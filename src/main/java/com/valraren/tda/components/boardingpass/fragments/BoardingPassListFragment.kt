/*
 * Shows a fragment's list of boarding passes as a Compose screen, backed by a view model that this
 * fragment builds from concrete repositories, interactors and helpers. The uiScreen lambda asks
 * for an app review, then lays out a titled base screen with a back action. Its content stacks the
 * list from BoardingPass with the overlay from TransientState. The list follows the view model's
 * lazyItems LiveData, and TransientState follows stateLiveData to show a loading indicator or a
 * generic error screen with retry. The row composables put the row position into test tags, and
 * only PassengerBoardingPass and TransientState's retry call back into the view model.
 */
package com.valraren.tda.components.boardingpass.fragments

import app.di2.RepositoryModule
import app.analytics7.AnalyticsTracker
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.contentcards.ContentCardMapper
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseComposeFragment
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.boardingpass.interactors.BoardingPassStatusInteractorImpl
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.components.boardingpass.uimodels.EmptyBoardingPassUiModel
import com.valraren.tda.components.boardingpass.uimodels.PassengerBoardingPassUiModel
import com.valraren.tda.components.boardingpass.uimodels.RefreshBoardingPassUiModel
import com.valraren.tda.components.boardingpass.uimodels.UnsupportedBoardingPassUiModel
import com.valraren.tda.components.boardingpass.viewmodel.BoardingPassListViewModel
import com.valraren.tda.components.boardingpass.viewmodel.BoardingPassListViewModelFactory
import com.valraren.tda.components.contentcards.interactors.ContentCardInteractor
import com.valraren.tda.components.flight.repository.BoardingPassStatusRepositoryImpl
import com.valraren.tda.components.review.viewmodel.ReviewViewModel
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import app.network.client2.ApiProvider
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.ui.buttons.PrimaryCta
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.loading.TuiLoadingIndicator
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.models.ContentCardModel
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.compoundcomponents.ContentCard
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen
import com.valraren.tda.ui.theme.compoundcomponents.tuiContentCardColors
import com.valraren.tda.ui.theme.primitives.TuiTypeBodyOne
import com.valraren.tda.ui.theme.primitives.TuiTypeBodyTwo
import com.valraren.tda.ui.theme.primitives.TuiTypeButton
import com.valraren.utils.date.DateServiceLocator
import app.provider.RepositoryProvider
import app.dispatch5.DefaultDispatcherProvider
import boardingpass.BoardingPassMapperImpl
import com.valraren.tda.data.network.NetworkModule
import app.review.ReviewViewModelFactory
import com.valraren.tda.components.review.viewmodel.ReviewViewModel.Companion.triggerReviewRequest
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.analytics.events2.ContentCardTracker

/**
 * Hosts the boarding pass screen on BaseComposeFragment, which renders uiScreen and calls
 * onBecomeVisible; the row composables are public so the per-row drawing code, given this
 * fragment, can call them.
 */
class BoardingPassListFragment : BaseComposeFragment() {

    companion object {}

    /**
     * The viewModels factory lambda only runs when the fragment's ViewModelStore has no instance
     * yet, so this whole dependency graph is built on first access and not again while the stored
     * view model lives.
     */
    internal val boardingPassViewModel: BoardingPassListViewModel by viewModels {
        // One mapper instance is shared by the status repository and the view model's
        // statusMapper, so both map with the same string provider.
        val boardingPassMapper = BoardingPassMapperImpl(ResourceHolder.getStringProvider())
        BoardingPassListViewModelFactory(
            bookingProvider = BookingProviderFactory.createBookingProvider(),
            statusInteractor = BoardingPassStatusInteractorImpl(
                flightRepository = BoardingPassStatusRepositoryImpl(
                    api = NetworkModule.provideApi(),
                    dao = TdaApplication.roomDatabase.boardingPassStatusDao(),
                    mapper = boardingPassMapper
                ),
                accountRepository = RepositoryModule.provideAccountService(),
                authRepository = BookingProviderFactory.createBookingProvider(),
                dateHelper = DateServiceLocator.getDateService(),
                localStore = DefaultDispatcherProvider()
            ),
            dispatcher = DefaultDispatcherProvider(),
            statusMapper = boardingPassMapper,
            analytics = AnalyticsTracker(ContextHolder.getContextProvider(),
                ContentCardTracker()),
            routeFactory = RouteFactoryModule.createRouteFactory(),
            contentCardInteractor = ContentCardInteractor(
                mapper = ContentCardMapper(),
                repository = RepositoryProvider.repository,
                dispatcherProvider = DefaultDispatcherProvider()
            ),
            contentCardsUiModelMapper = TdaApplication.brazeHelper.createContentCardsMapper(),
            stringProvider = ResourceHolder.getStringProvider(),
            owner = this,
            urlHelper = IabRoutingModule.provideIabNavigator(),
            crashlyticsHandler = CrashReporterProvider.getCrashReporter()
        )
    }

    /**
     * The factory comes from getInstance, so every fragment gets its review view model from the
     * same factory object rather than building one here.
     */
    private val reviewViewModel: ReviewViewModel by viewModels {
        ReviewViewModelFactory.getInstance()
    }

    /**
     * The review request is made from inside the composable lambda, so it runs on every
     * composition of uiScreen, not once per fragment.
     */
    override val uiScreen: @Composable () -> Unit = {
        reviewViewModel.triggerReviewRequest()
        tuiBaseScreen(
            title = getStringProvider().getString(R.string.menu_label_mobile_boarding_pass),
            actionIconData = Actions.ActionIconData(onClick = { requireActivity().onBackPressed() }),
            actions = null,
            bottomBar = {},
            content = {
                BoardingPass()
                TransientState()
            }
        )
    }

    /**
     * Draws nothing until lazyItems emits, since the observed state starts as an empty list.
     */
    @Composable
    fun BoardingPass() {
        // lazyItems.value is read on each composition, so the LiveData it holds at that moment is
        // the one observed.
        val items by boardingPassViewModel.lazyItems.value.observeAsState(initial = emptyList())
        // The padding and the spacing between rows come from theme dimensions, so the gaps follow
        // the Tui theme rather than fixed sizes.
        LazyColumn(
            modifier = Modifier.padding(
                horizontal = TuiTheme.dimensions.mediumSpacing,
                vertical = TuiTheme.dimensions.largeSpacing
            ),
            verticalArrangement = Arrangement.spacedBy(TuiTheme.dimensions.mediumSpacing)
        ) {
            // The index is only used to make test tags unique per row. Each row is drawn by its
            // type: the flights' titles, the content card and the boarding pass rows.
            itemsIndexed(items = items) { index, _ ->
                with(BoardingPassItemsContent(items, this@BoardingPassListFragment)) { invoke(index) }
            }
        }
    }

    /**
     * Composed after BoardingPass inside the same content slot, so any indicator or error screen
     * is drawn in addition to the list, not instead of it.
     */
    @Composable
    fun TransientState() {
        // The initial value is a full-screen loading state with isLoading true, so the indicator
        // shows until the view model posts its first state.
        val viewState by boardingPassViewModel.stateLiveData.observeAsState(
            initial = UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true))
        )
        // States other than error and loading draw nothing here, leaving only the list.
        when (viewState) {
            is UiState.ErrorUiState -> {
                // Only a GenericError shows the error screen; an ErrorUiState holding any other
                // error kind draws nothing in this overlay.
                if ((viewState as UiState.ErrorUiState).errorState is ErrorState.GenericError) {
                    // The screen stays composed while stateLiveData still holds this error, and it
                    // goes away once the view model posts a state that is not a generic error.
                    GenericUpsErrorScreen(
                        title = getStringProvider()
                            .getString(R.string.core_oops_somthing_went_wrong),
                        subtitle = getStringProvider()
                            .getString(R.string.core_error_unknown_body_sub_title),
                        buttonText = getStringProvider()
                            .getString(R.string.core_error_retry),
                        onRetry = {
                            boardingPassViewModel.loadBoardingPassStatus(true)
                        }
                    )
                }
            }

            is UiState.LoadingUiState -> {
                // Visibility follows the isLoading flag, so a LoadingUiState whose flag is false
                // keeps the indicator hidden.
                TuiLoadingIndicator(visible = (viewState as UiState.LoadingUiState).loadingState.isLoading)
            }

            else -> {}
        }
    }

    /**
     * Sends the screen-tracking event each time the base fragment reports the screen as visible,
     * so returning to the screen tracks it again.
     */
    override fun onBecomeVisible() {
        boardingPassViewModel.trackScreen()
    }

    /**
     * Shows the empty-list message as body text; a position of 2 gives the test tag
     * "empty_boarding_pass_message_test_tag_2".
     */
    @Composable
    fun EmptyBoardingPass(
        model: EmptyBoardingPassUiModel,
        position: Int
    ) {
        TuiTypeBodyOne(
            modifier = Modifier.testTag("empty_boarding_pass_message_test_tag_$position"),
            text = model.message,
            color = TuiTheme.colors.bodyText
        )
    }

    /**
     * Shows a card for a pass that cannot be opened in the app, with a plain title over a bold
     * subtitle, both in the card content colour.
     */
    @Composable
    fun UnsupportedBoardingPass(
        model: UnsupportedBoardingPassUiModel,
        position: Int
    ) {
        Surface(
            color = TuiTheme.colors.cardBackground,
        ) {
            // Fills the card width with medium padding, keeps 8 dp between the two texts, and
            // aligns both to the start edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(TuiTheme.dimensions.mediumSpacing),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {

                TuiTypeBodyOne(
                    modifier = Modifier.testTag("unsupported_boarding_pass_title_test_tag_$position"),
                    text = model.title,
                    color = TuiTheme.colors.cardContent
                )

                TuiTypeBodyOne(
                    modifier = Modifier.testTag("unsupported_boarding_pass_subtitle_test_tag_$position"),
                    text = model.subtitle,
                    color = TuiTheme.colors.cardContent,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    /**
     * The whole row, icon and name together, is the tap target.
     */
    @Composable
    fun PassengerBoardingPass(
        model: PassengerBoardingPassUiModel,
        position: Int
    ) {
        // The link is built only when the row is tapped, not when it is drawn. A null dataId is
        // still sent, as an empty id value, so the three query pairs are always appended.
        Row(
            modifier = Modifier.clickable {
                // Builds the boarding pass link with the passenger's details and opens it
                val url = boardingPassViewModel.urlHelper.appendQueryPairs(
                    model.deeplink,
                    listOf(
                        Pair("id", model.dataId ?: ""),
                        Pair("boarding_pass_flight_number", model.flightNumber),
                        Pair("boarding_pass_passenger_name", model.name)
                    )
                )
                // Routing goes through the view model's route factory, so what opens for this link
                // is decided there and not in this composable.
                boardingPassViewModel.routeFactory.openUrl(url)
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The content description reuses the position-suffixed tag text, so each row's icon is
            // told apart by position.
            Image(
                painter = painterResource(id = R.drawable.ic_boarding_pass),
                contentDescription = "ic_boarding_pass_test_tag_$position",
                modifier = Modifier
                    .testTag("passenger_boarding_pass_image_test_tag_$position")
            )
            // Keeps a medium theme gap between the icon and the passenger name.
            Spacer(modifier = Modifier.size(TuiTheme.dimensions.mediumSpacing))
            TuiTypeBodyOne(
                modifier = Modifier
                    .testTag("passenger_boarding_pass_name_test_tag_$position"),
                text = model.name,
                color = TuiTheme.colors.bodyText
            )
        }
    }

    /**
     * Does not call the view model itself, so the caller decides what a refresh does through
     * onRefresh.
     */
    @Composable
    fun RefreshBoarding(
        model: RefreshBoardingPassUiModel,
        position: Int,
        onRefresh: () -> Unit
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(TuiTheme.dimensions.mediumSpacing)
        ) {
            TuiTypeBodyTwo(
                modifier = Modifier
                    .testTag("refresh_boarding_pass_description_test_tag_$position"),
                text = model.description,
                color = TuiTheme.colors.bodyText
            )

            // The button shows the refresh icon, a gap and the model's label, and each carries its
            // own position-suffixed test tag.
            PrimaryCta(
                onClick = {
                    onRefresh()
                }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_refresh_white),
                    contentDescription = "ic_refresh_white_test_tag_$position",
                    modifier = Modifier.testTag("refresh_boarding_pass_image_test_tag_$position")
                )
                Spacer(modifier = Modifier.size(TuiTheme.dimensions.mediumSpacing))
                TuiTypeButton(
                    modifier = Modifier.testTag("refresh_boarding_pass_cta_test_tag_$position"),
                    title = model.buttonLabel
                )
            }
        }
    }

    /**
     * Composes one sample of each row type inside ProvideTuiTheme, which it needs because it is
     * not hosted by uiScreen's base screen; every sample uses position 1.
     */
    @Composable
    fun BoardingPassScreenPreview() {
        ProvideTuiTheme {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                verticalArrangement = Arrangement.Top
            ) {
                // Uses ContentCard directly with sample text and default Tui colours, not the
                // content card row from the list.
                ContentCard(
                    model = ContentCardModel(
                        title = "content card title",
                        description = "content card description"
                    ),
                    colors = tuiContentCardColors()
                )

                // Stands in for a list title, followed by a spacer and a divider to separate it
                // from the sample rows.
                TuiTypeBodyOne(text = "boarding pass title")
                Spacer(modifier = Modifier.size(TuiTheme.dimensions.mediumSpacing))

                TuiDivider()

                UnsupportedBoardingPass(
                    model = UnsupportedBoardingPassUiModel(
                        title = "unsupported title",
                        subtitle = "unsupported subtitle"
                    ),
                    position = 1
                )

                // Drawing this sample does not touch the view model; boardingPassViewModel is only
                // read when the row is tapped.
                PassengerBoardingPass(
                    model = PassengerBoardingPassUiModel("name", "url", "flight numnber", null, 1),
                    position = 1
                )

                EmptyBoardingPass(
                    model = EmptyBoardingPassUiModel(message = "empty boarding pass message"),
                    position = 1
                )

                // The empty onRefresh lambda makes the sample button do nothing when clicked.
                RefreshBoarding(
                    model = RefreshBoardingPassUiModel(
                        buttonLabel = "button label",
                        description = "description"
                    ),
                    position = 1
                ) { }
            }
        }
    }
}
