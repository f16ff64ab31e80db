/*
 * Runs the holiday search screen. It binds the layout through ZendeRaFormBindingFactory and gets
 * five fragment-scoped view models from the factory objects in this package. It fills the form's
 * texts and accessibility descriptions, and forwards clicks and option picks to the form view
 * model. LiveData from the view models drive the loading overlay, the empty-state error view, the
 * shortlist button, the recently viewed list and the background colour. Shortlisting or
 * unshortlisting a recently viewed holiday is done here against the shortlist repository, and the
 * view model is told when it completes. Every observer is registered with the view lifecycle
 * owner, so it stops when the view is destroyed.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.viewBinding
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.core.market.MarketConfig
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setErrorContentDescriptionRes
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedPrideVoUiModel
import com.valraren.tda.components.recentlyviewed.holidays.viewmodels.RecentlyViewedHolidaysViewModel
import com.valraren.tda.components.search.holiday.form.models.ZendeRaFormViewStateUiModel
import com.valraren.tda.components.preferences.fragments.ObserverDispatcher
import com.valraren.tda.components.search.holiday.form.viewmodels.FormOptionSelector
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.tda.components.search.holiday.form.viewmodels.ZendeRaFormViewModel
import com.valraren.tda.components.search.holiday.utils.SelectionLabelBuilder
import com.valraren.tda.components.search.holiday.utils.SelectionSummaryFormatter
import com.valraren.tda.components.search.merchandising.viewmodels.ZendeRaMerchandisingViewModel
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.tda.components.search.recentsearches.viewmodels.HolidayRecentSearchesViewModel
import com.valraren.tda.components.shortlist.models.ShortlistStatus
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import app.error.ErrorEvent
import app.recentsearch.adapter.RecentSearchesAdapter
import app.viewholders.RecentlyViewedViewHolder
import app.viewholders.TextViewHolder
import shortlist2.ShortlistViewModel
import snackbar.AppSnackbar
import snackbar.getSnackbarQueue
import app.ui.binding3.ComposeGroupListBinding
import app.ui.binding3.ScreenContentBinding

/**
 * Holiday search screen: the form sits in the header, recent searches, recently viewed holidays
 * and the merchandising banner sit in the footer, with a loading overlay and an empty-state error
 * view on top. Views come from ZendeRaFormBindingFactory, not from generated binding code.
 */
class ZendeRaFormFragment : BaseFragment(R.layout.holiday_search_form_fragment_scrollable) {

    /**
     * The block detaches both lists from their adapters. Those adapters are lazy fragment fields
     * that outlive any one view, and a RecyclerView registers an observer on its adapter, so
     * clearing them stops the adapters holding on to an old list.
     */
    val binding by viewBinding(ZendeRaFormBindingFactory) {
        recentSearchesList.adapter = null
        recentSearchesBinding.secondList.adapter = null
    }
    /**
     * Getters, not stored fields: each read goes through binding, so they work only while the view
     * exists.
     */
    val recentSearchesBinding: ComposeGroupListBinding
        get() = binding.item.footerBinding
    val zendeRaFormBinding: ScreenContentBinding
        get() = binding.item.headerBinding

    /**
     * Both adapters are the same class with different listeners. lazy matters here: the listener
     * fields are declared further down, so an eager initializer would run before them and pass
     * null.
     */
    val recentlyViewedAdapter: RecentSearchesAdapter by lazy { RecentSearchesAdapter(recentlyViewedListener) }

    val recentSearchesAdapter: RecentSearchesAdapter by lazy { RecentSearchesAdapter(recentSearchListener) }

    /**
     * CoreUtilsProvider is a () -> MarketConfig, so it serves directly as the lazy initializer;
     * the service locator is asked once, on first use.
     */
    val market: MarketConfig by lazy(CoreUtilsProvider)

    /**
     * Screen width minus a margin, capped at a maximum, computed once on first use and then kept.
     * For example, with a 1080 px screen, a 40 px margin and a 1300 px cap it is 1040. With a 2000
     * px screen it is capped at 1300.
     */
    val contentWidth by lazy {
        with(requireContext().resources) {
            val designScreenWidth = displayMetrics.widthPixels - getDimensionPixelSize(R.dimen.dimen_16)
            val maxContentSupportedWidth = getDimensionPixelSize(R.dimen.dimen_672)
            if (designScreenWidth >= maxContentSupportedWidth) maxContentSupportedWidth else designScreenWidth
        }
    }

    /**
     * factoryProducer runs only when the fragment's ViewModelStore has no view model of this
     * class. After a configuration change, the existing one is reused and the factory is not
     * called again; the same holds for the four below.
     */
    val formViewModel by viewModels<ZendeRaFormViewModel>(
        factoryProducer = HolidayFormViewModelFactory,
    )

    /**
     * Provides the shortlist state behind the shortlist button, observed in onViewCreated.
     */
    val searchPanelViewModel by viewModels<ShortlistViewModel>(
        factoryProducer = SearchPanelViewModelFactory,
    )

    /**
     * The recent search listener calls searchHoliday on this view model.
     */
    val recentSearchesViewModel by viewModels<HolidayRecentSearchesViewModel>(
        factoryProducer = RecentSearchesViewModelFactory,
    )

    /**
     * Supplies the recently viewed list and its UI state, plus the shortlist interactor and
     * scheduler provider that bindDetails uses.
     */
    val recentlyViewedViewModel by viewModels<RecentlyViewedHolidaysViewModel>(
        factoryProducer = RecentlyViewedViewModelFactoryProducer,
    )

    val merchandisingViewModel by viewModels<ZendeRaMerchandisingViewModel>(
        factoryProducer = MerchandisingViewModelFactory,
    )

    /**
     * Handles a chosen recent search by passing its text and analytics flag to the view model,
     * then resetting the list position.
     */
    val recentSearchListener = object : TextViewHolder() {
        override fun bindText(text: String, id: Int, printAnalyticEvent: Boolean) {
            recentSearchesViewModel.searchHoliday(text, printAnalyticEvent)
            // The jump back to the first row is not animated, and waits for layout if needed.
            scrollRecentListToTop()
        }
    }

    val recentlyViewedListener = object : RecentlyViewedViewHolder() {
        // Loads the tapped item's details through the view model, passing its position along with
        // the holiday ID.
        override fun bindFlags(position: Int, printAnalyticEvent: Boolean) {
            // Every item in recentlyViewedAdapter must be a RecentlyViewedPrideVoUiModel,
            // or this cast throws. position must index currentList.
            val item = recentlyViewedAdapter.currentList[position] as RecentlyViewedPrideVoUiModel
            recentlyViewedViewModel.loadPrideVo(item.holidayId, printAnalyticEvent, position)
            // Only a call that reports printAnalyticEvent scrolls the whole page back to the top;
            // other calls only load the item.
            if (printAnalyticEvent) {
                binding.scrollView.smoothScrollTo(0, 0)
            }
        }

        // Toggles the holiday's shortlist state. A shortlistId of -1 means it is not shortlisted,
        // so it is saved; any other value is its stored ID, which is then removed.
        override fun bindDetails(model: RecentlyViewedPrideVoUiModel) {
            val viewModel = recentlyViewedViewModel
            // Runs only after the save completes, so the snackbar appears once the item is stored.
            // Its values, including the activity and contentWidth, are read at that moment rather
            // than now.
            val onShortlisted = {
                val snackbarQueue = getSnackbarQueue()
                val activity = requireActivity()
                val message = getStringProvider().getString(R.string.shortlist_snackbar_description)
                val actionText = getStringProvider().getString(R.string.shortlist_snackbar_action_text)
                val width = contentWidth
                val action = { recentlyViewedViewModel.openShortlist() }
                val marketConfig = market
                snackbarQueue.add(
                    AppSnackbar.create(
                        activity = activity,
                        message = message,
                        action = action,
                        actionText = actionText,
                        width = width,
                        market = marketConfig
                    )
                )
                snackbarQueue.show()
            }
            if (model.shortlistId != -1L) {
                // When removal completes, the view model is told; the subscription uses the view
                // model's scheduler provider.
                viewModel.shortlistInteractor.removeFromShortlist(model.shortlistId)
                    .doOnComplete { viewModel.onShortlistRemoved(model) }
                    .subscribeCompletableWithScheduler(viewModel.schedulerProvider)
            } else {
                // The repository supplies both the save call and the date, country and language
                // providers used to fill the entity.
                val shortlistInteractor = viewModel.shortlistInteractor
                val shortlistRepository = shortlistInteractor.shortlistRepository
                val entityFactory = shortlistRepository
                val holidayId = model.holidayId
                // Missing extras fall back to empty strings, 0, 0.0 or 0L. A model without
                // shortlistExtras is still saved, with only its ID, image, hotel name, passengers,
                // status, time and locale filled, and bookingUrl left null.
                val packageId = model.shortlistExtras?.packageId ?: ""
                val imageUrl = model.imageUrl
                val hotelName = model.hotelName
                val hotelBoard = model.shortlistExtras?.hotelBoard ?: ""
                val hotelDestination = model.shortlistExtras?.hotelDestination ?: ""
                val roomType = model.shortlistExtras?.roomType ?: ""
                val roomCount = model.shortlistExtras?.roomCount ?: 0
                val longitude = model.shortlistExtras?.geo?.longitude ?: 0.0
                val latitude = model.shortlistExtras?.geo?.latitude ?: 0.0
                val holidayDate = model.shortlistExtras?.holidayDate ?: 0L
                // The save time is taken from the repository's date helper at the moment of the
                // tap.
                val time = entityFactory.dateHelper.getCurrentDate().time
                val numberOfNights = model.shortlistExtras?.holidayNumberNights ?: 0
                // Passengers are counted by type. For example, ADULT, ADULT, CHILD gives 2 adults,
                // 1 child and 0 infants; a type other than these three is not counted.
                val adults = model.passengers.count { it.type == PaxPassengerModel.Type.ADULT }
                val children = model.passengers.count { it.type == PaxPassengerModel.Type.CHILD }
                val infants = model.passengers.count { it.type == PaxPassengerModel.Type.INFANT }
                val price = model.shortlistExtras?.hotelHolidayPrice ?: ""
                val reviewText = model.shortlistExtras?.holidayReviewText ?: ""
                val reviewImageUrl = model.shortlistExtras?.holidayReviewImageUrl ?: ""
                val reviewValue = model.shortlistExtras?.holidayReviewValue ?: ""
                // Every newly saved item gets ShortlistStatus.VALID.
                val statusId = ShortlistStatus.VALID.statusId
                val marketCode = entityFactory.countryProvider.getCountryCode()
                val language = entityFactory.languageProvider.getLanguageCode()
                val bookingUrl = model.shortlistExtras?.bookingUrl
                // ShortlistHolidayEntity takes 26 positional arguments, many of them String, Int
                // or Double, so their order must match its constructor exactly. For example,
                // hotelDestination is passed before hotelBoard and latitude before longitude;
                // swapping either pair would compile and store the values in each other's fields.
                // The last two arguments are -1.
                shortlistRepository.saveShortlistItem(
                    ShortlistHolidayEntity(
                        packageId,
                        imageUrl,
                        hotelName,
                        hotelDestination,
                        hotelBoard,
                        holidayId,
                        latitude,
                        longitude,
                        roomType,
                        roomCount,
                        holidayDate,
                        numberOfNights,
                        adults,
                        children,
                        infants,
                        price,
                        reviewImageUrl,
                        reviewText,
                        reviewValue,
                        statusId,
                        time,
                        marketCode,
                        language,
                        bookingUrl,
                        -1,
                        -1
                    )
                )
                    .doOnComplete {
                        // The view model is updated before the snackbar is queued.
                        viewModel.onShortlistAdded(model)
                        onShortlisted()
                    }
                    .subscribeCompletableWithScheduler(viewModel.schedulerProvider)
            }
        }
    }

    companion object

    /**
     * The overlay is hidden first for every state; null does nothing else. Branches are tried from
     * top to bottom. Ignored shows no error view, only the delayed shortlist snackbar. Any
     * ErrorState that matches none of the four ErrorEvent types falls to the else branch, which
     * offers retry with ResetSearchAction. Each action object is passed where showErrorBehavior
     * expects a () -> Unit.
     */
    fun handleErrorState(state: ErrorState?) {
        setLoading(false)
        when (state) {
            null -> Unit
            is ErrorEvent.ActionEvent -> showErrorBehavior(
                stringId = R.string.core_error_retry,
                emptyStateAction = ErrorRetryAction(state)
            )
            is ErrorEvent.HiddenEvent -> showErrorBehavior(
                stringId = R.string.core_back_button,
                emptyStateAction = DisplayDataAction(this)
            )
            is ErrorEvent.Ignored -> showShortlistSnackbarDelayed()
            is ErrorEvent.Shown -> showErrorBehavior(
                stringId = R.string.core_error_retry,
                emptyStateAction = MandatoryParamsReference(formViewModel)
            )
            else -> showErrorBehavior(
                stringId = R.string.core_error_retry,
                emptyStateAction = ResetSearchAction(this)
            )
        }
    }

    /** The form view model, under the name the error actions read it by. */
    val viewModel: ZendeRaFormViewModel get() = formViewModel

    /** Displaying data only removes the loading overlay. */
    fun onDisplayData() {
        setLoading(false)
    }

    /**
     * true also hides the error view; false only hides the overlay.
     */
    fun onLoading(isLoading: Boolean) {
        setLoading(isLoading)
    }

    fun onError(state: ErrorState) {
        handleErrorState(state)
    }

    /**
     * Sets accessibility descriptions on the form's containers and error descriptions on the
     * flexibility and duration input layouts. onViewCreated gives dateDivider another description,
     * so whichever hook runs later decides which one it keeps.
     */
    override fun onPreStart() {
        zendeRaFormBinding.footerSection.seasonSwitcherLayout.setContentDescriptionRes(R.string.season_switcher_container)
        zendeRaFormBinding.mediaSection.zendeRaFormDestination.setContentDescriptionRes(R.string.where_to_container)
        zendeRaFormBinding.mediaSection.zendeRaFormDeparture.setContentDescriptionRes(R.string.flying_from_container)
        zendeRaFormBinding.infoSection.dateDivider.setContentDescriptionRes(R.string.when_container)
        zendeRaFormBinding.infoSection.headerDivider.setContentDescriptionRes(R.string.flexibility_container)
        zendeRaFormBinding.summarySection.root.setContentDescriptionRes(R.string.passengers_container)
        zendeRaFormBinding.infoSection.destinationLayout.setErrorContentDescriptionRes(R.string.holiday_search_flexible_text_input_layout)
        zendeRaFormBinding.actionSection.inputLayout.setErrorContentDescriptionRes(R.string.holiday_search_duration_text_input_layout)
    }

    /**
     * Each time the fragment becomes visible, it reports both a browse event and a search-screen
     * event under the same "holiday_panel" name.
     */
    override fun onFragmentVisible() {
        val viewModel = formViewModel
        viewModel.analytics.trackBrowse("holiday_panel")
        viewModel.analytics.trackSearchScreen("holiday_panel")
    }

    /**
     * Initializes the behaviors list that showErrorBehavior and setLoading later search for an
     * EmptyStateBehavior.
     */
    override fun onInitialize() {
        behaviors.initialize()
    }

    /**
     * The screen name comes from ScreenName.ZendeRaPanel rather than being written out here.
     */
    override fun getScreenName(): String = ScreenName.ZendeRaPanel.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lifecycleOwner = viewLifecycleOwner
        val viewModel = formViewModel
        val zendeRaForm = binding.item.headerBinding
        val summaryFormatter = SelectionSummaryFormatter(SelectionLabelBuilder(ResourceHolder.getStringProvider()))
        val stringProvider = ResourceHolder.getStringProvider()
        // Each pick builds a new FormOptionSelector over a fresh SEARCH form source and passes the
        // chosen index. The resulting subscription is registered with the form view model through
        // addDisposable, not with the view.
        val onFlexibilitySelected: (Int) -> Unit = { index ->
            val searchFormViewModel = formViewModel
            searchFormViewModel.addDisposable(
                FormOptionSelector(HolidayRepositoryModule.provideHolidayFormViewModel(HolidayFormType.SEARCH)).updateFlexibility(index)
                    .subscribeCompletableWithScheduler(searchFormViewModel.scheduleProvider)
            )
        }
        val onDurationSelected: (Int) -> Unit = { index ->
            val searchFormViewModel = formViewModel
            searchFormViewModel.addDisposable(
                FormOptionSelector(HolidayRepositoryModule.provideHolidayFormViewModel(HolidayFormType.SEARCH)).updateDuration(index)
                    .subscribeCompletableWithScheduler(searchFormViewModel.scheduleProvider)
            )
        }
        // Bundles the view model, the view lifecycle owner, the form binding, the formatter, the
        // strings and both pick callbacks; everything below reads its views from it.
        val formViews = ZendeRaFormViews(
            viewModel,
            lifecycleOwner,
            zendeRaForm,
            summaryFormatter,
            stringProvider,
            onFlexibilitySelected,
            onDurationSelected
        )

        // Texts come from the string provider at runtime and are set through setText2, not taken
        // from the layout.
        Sydalio.setText2(formViews.clearButton, formViews.stringProvider.getString(R.string.search_panel_clear_search))
        Sydalio.setText2(formViews.searchButton, formViews.stringProvider.getString(R.string.search_panel_search_CTA))
        Sydalio.setText2(formViews.passengersHint, formViews.stringProvider.getString(R.string.search_panel_passengers_tip))
        Sydalio.setText2(formViews.passengersLabel, formViews.stringProvider.getString(R.string.search_panel_passengers_title))
        Sydalio.setText2(formViews.flexibleLabel, formViews.stringProvider.getString(R.string.search_panel_hol_flexibility_title))
        Sydalio.setText2(formViews.durationLabel, formViews.stringProvider.getString(R.string.search_panel_hol_duration_title))
        Sydalio.setText2(formViews.holidayDateHint, formViews.stringProvider.getString(R.string.search_panel_departure_date_tip))
        Sydalio.setText2(formViews.holidayDateLabel, formViews.stringProvider.getString(R.string.search_panel_hol_when_title))
        Sydalio.setText2(formViews.destinationHint, formViews.stringProvider.getString(R.string.search_panel_hol_where_tip))
        Sydalio.setText2(formViews.destinationLabel, formViews.stringProvider.getString(R.string.search_panel_hol_where_title))
        Sydalio.setText2(formViews.departureLabel, formViews.stringProvider.getString(R.string.search_panel_from_title))
        Sydalio.setText2(formViews.departureHint, formViews.stringProvider.getString(R.string.search_panel_from_tip))
        // Each text view and layout then also gets a content description from string resources.
        formViews.passengersHint.setContentDescriptionRes(R.string.holiday_search_passengersHint)
        formViews.passengersLabel.setContentDescriptionRes(R.string.holiday_search_passengersLabel)
        formViews.flexibleLabel.setContentDescriptionRes(R.string.holiday_search_flexibleLabel)
        formViews.durationLabel.setContentDescriptionRes(R.string.holiday_search_durationLabel)
        formViews.holidayDateHint.setContentDescriptionRes(R.string.holiday_search_holidayDateHint)
        formViews.holidayDateLabel.setContentDescriptionRes(R.string.holiday_search_holidayDateLabel)
        formViews.destinationHint.setContentDescriptionRes(R.string.holiday_search_destinationHint)
        formViews.destinationLabel.setContentDescriptionRes(R.string.holiday_search_destinationLabel)
        formViews.departureLabel.setContentDescriptionRes(R.string.holiday_search_departureLabel)
        formViews.departureHint.setContentDescriptionRes(R.string.holiday_search_departureHint)
        formViews.clearButton.setContentDescriptionRes(R.string.holiday_search_clearButton)
        formViews.searchButton.setContentDescriptionRes(R.string.holiday_search_searchButton)
        formViews.departureLayout.setContentDescriptionRes(R.string.holiday_search_departureLayout)
        formViews.destinationLayout.setContentDescriptionRes(R.string.holiday_search_destinationLayout)
        formViews.binding.infoSection.dateDivider.setContentDescriptionRes(R.string.holiday_search_departureDateLayout)
        formViews.durationLayout.setContentDescriptionRes(R.string.holiday_search_durationLayout)
        formViews.flexibilityLayout.setContentDescriptionRes(R.string.holiday_search_flexibilityLayout)
        formViews.passengersLayout.setContentDescriptionRes(R.string.holiday_search_passengerLayout)
        formViews.passengersValue.setContentDescriptionRes(R.string.holiday_search_passengerValue)
        formViews.flexibleValue.setContentDescriptionRes(R.string.holiday_search_flexibilityValue)
        formViews.durationValue.setContentDescriptionRes(R.string.holiday_search_durationValue)
        // Form field changes reach the views through ObserverDispatcher while the view lifecycle
        // is active.
        formViews.viewModel.fields.observe(formViews.lifecycleOwner, ObserverDispatcher(formViews, 2))
        // All six click targets share the delay_1000_millis integer resource as their debounce
        // interval, and each target calls one view model method.
        formViews.departureLayout.setDebouncedClickListener(R.integer.delay_1000_millis) {
            formViews.viewModel.onDepartureClicked()
        }
        formViews.destinationLayout.setDebouncedClickListener(R.integer.delay_1000_millis) {
            formViews.viewModel.onDestinationClicked()
        }
        formViews.binding.infoSection.dateDivider.setDebouncedClickListener(R.integer.delay_1000_millis) {
            formViews.viewModel.onDateClicked()
        }
        formViews.passengersLayout.setDebouncedClickListener(R.integer.delay_1000_millis) {
            formViews.viewModel.onPassengersClicked()
        }
        formViews.clearButton.setDebouncedClickListener(R.integer.delay_1000_millis) {
            formViews.viewModel.onClearClicked()
        }
        formViews.searchButton.setDebouncedClickListener(R.integer.delay_1000_millis) {
            formViews.viewModel.onSearchClicked()
        }

        // The recent block's heading and message texts also come from the string provider.
        Sydalio.setText2(recentSearchesBinding.headingView, getStringProvider().getString(R.string.search_panel_my_recent_searches))
        Sydalio.setText2(recentSearchesBinding.messageView, getStringProvider().getString(R.string.search_panel_recently_viewed_holidays))

        // The searches list updates the title visibility and the viewed list does not. Both lists
        // use LinearLayoutManagerFactory, and each adapter field is created here on first use.
        val recentSearchesListView = recentSearchesList
        val searchesAdapter = recentSearchesAdapter
        recentSearchesListView.setupRecyclerView(
            layoutManagerFactory = LinearLayoutManagerFactory(this),
            adapterFactory = { searchesAdapter },
            configuration = RecyclerViewInitializer(
                recyclerView = recentSearchesListView,
                updateTitleVisibility = true,
                fragment = this,
                adapter = searchesAdapter
            )
        )
        // The custom animator is installed on the searches list only, after that list has been set
        // up.
        setupRecyclerAnimator()

        with(recentSearchesBinding.secondList) {
            val viewedAdapter = recentlyViewedAdapter
            setupRecyclerView(
                layoutManagerFactory = LinearLayoutManagerFactory(this@ZendeRaFormFragment),
                adapterFactory = { viewedAdapter },
                configuration = RecyclerViewInitializer(
                    recyclerView = this,
                    updateTitleVisibility = false,
                    fragment = this@ZendeRaFormFragment,
                    adapter = viewedAdapter
                )
            )
        }

        with(binding) {
            val views = listOf(
                rootLayout, item.contentContainer, item.headerBinding.root,
                item.headerBinding.mediaSection.root, item.headerBinding.infoSection.root,
                item.headerBinding.actionSection.root, item.headerBinding.summarySection.root,
                item.footerBinding.contentLayout, item.headerBinding.footerSection.seasonSwitcherLayout
            )
            // Each listed view must be a ViewGroup with a LayoutTransition (animateLayoutChanges
            // in the layout), or the cast or the call throws. Turning off parent-hierarchy
            // animation stops a change inside one container from also animating all of its
            // ancestors.
            views.forEach { (it as ViewGroup).layoutTransition.setAnimateParentHierarchy(false) }
        }

        formViewModel.observeFieldValidity()

        with(recentSearchesBinding.composeView) {
            // Ties disposal of the composition to the view tree's lifecycle owner, so it is
            // disposed when the fragment's view is destroyed, even while the fragment itself lives
            // on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MerchandisingContentLambda(this@ZendeRaFormFragment).Content()
            }
        }

        // Loading and display states only drive the overlay, errors go through handleErrorState,
        // and SearchSuccess changes nothing here.
        formViewModel.viewState.observe(viewLifecycleOwner) {
            when (it) {
                is ZendeRaFormViewStateUiModel.ErrorUiState -> handleErrorState(state = it.errorState)
                is ZendeRaFormViewStateUiModel.DisplayDataUiState -> setLoading(false)
                is ZendeRaFormViewStateUiModel.LoadingUiState -> setLoading(it.isLoading)
                is ZendeRaFormViewStateUiModel.SearchSuccess -> Unit
            }
        }

        // An active shortlist shows the button with its label and action; the model sets its
        // icon and count text.
        searchPanelViewModel.shortlistActive.observe(viewLifecycleOwner, FormStateObserver(this, 1))
        searchPanelViewModel.shortlistUiModel.observe(viewLifecycleOwner, FormStateObserver(this, 2))

        // The background colour depends on both lists, so any change to the recently viewed
        // state or list contents recomputes it.

        recentlyViewedViewModel.uiState.observe(viewLifecycleOwner) {
            updateBackgroundColor()
        }

        // holidays.value is itself observable. Each new list is submitted to the recently viewed
        // adapter, and then the background is recomputed.
        recentlyViewedViewModel.holidays.value.observe(viewLifecycleOwner) {
            recentlyViewedAdapter.submitList(it)
            updateBackgroundColor()
        }
    }

    /**
     * Creates a new DefaultItemAnimator on each call. Change animations are off, so an updated
     * item does not cross-fade, and insertions run for 400 ms.
     */
    fun setupRecyclerAnimator() {
        recentSearchesList.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
            addDuration = 400L
        }
    }

    /**
     * The brand colour is used only when both lists are empty, grey otherwise; for example, 0
     * searches and 2 viewed holidays give grey. With no view, view?. skips the call, and
     * requireContext with it.
     */
    fun updateBackgroundColor() {
        val isNotEmptySearches = !recentSearchesAdapter.isListEmpty()
        val isNotEmptyViewed = !recentlyViewedAdapter.isListEmpty()

        view?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (!isNotEmptySearches && !isNotEmptyViewed) R.color.brand_primary else R.color.background_grey
            )
        )
    }

    /**
     * Jumps the recent searches list to its first row. postScroll removes the item animator,
     * scrolls, and then installs a fresh animator, so the jump itself is not animated.
     */
    fun scrollRecentListToTop() {
        fun RecyclerView.postScroll() {
            itemAnimator = null
            scrollToPosition(0)
            setupRecyclerAnimator()
        }

        recentSearchesList
            .apply {
                // A list that has not been laid out, or has a layout pending, waits for its next
                // layout pass. The listener removes itself before scrolling, so it fires only
                // once.
                if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
                    addOnLayoutChangeListener(
                        object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                view.removeOnLayoutChangeListener(this)
                                recentSearchesList.postScroll()
                            }
                        }
                    )
                } else {
                    postScroll()
                }
            }
    }

    /**
     * stringId is the action label and may be null; the subtitle is always the generic
     * unknown-error text. If the behaviors hold no EmptyStateBehavior, nothing is shown.
     */
    fun showErrorBehavior(
        @StringRes stringId: Int?,
        emptyStateAction: () -> Unit
    ) {
        // Only a behavior of exactly this class is used, not a subclass
        val emptyStateBehavior = behaviors.items
            .firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior
        emptyStateBehavior?.showError(
            errorSubtitleRes = R.string.core_error_unknown_holidayssearch_subtitle,
            errorActionLabelRes = stringId,
            onErrorActionClick = emptyStateAction
        )
    }

    /**
     * Posted 300 ms later on the main looper. Nothing is shown if the fragment is no longer
     * attached when it runs.
     */
    fun showShortlistSnackbarDelayed() {
        // Reached from handleErrorState for ErrorEvent.Ignored, after the overlay has been hidden.
        // Each call posts to a new Handler on the main looper.
        Handler(Looper.getMainLooper())
            .postDelayed({
                if (!isAdded) return@postDelayed
                val snackbarQueue = getSnackbarQueue()
                snackbarQueue.add(
                    AppSnackbar.create(
                        activity = requireActivity(),
                        message = getStringProvider().getString(R.string.shortlist_snackbar_description),
                        action = { recentlyViewedViewModel.openShortlist() },
                        actionText = getStringProvider().getString(R.string.shortlist_snackbar_action_text),
                        width = contentWidth,
                        market = market
                    )
                )
                snackbarQueue.show()
            }, 300L)
    }

    /**
     * Showing the overlay also hides the error view, but hiding it leaves the error view as it is.
     * This lets handleErrorState hide the overlay first and then show an error.
     */
    fun setLoading(isLoading: Boolean) {
        binding.progressOverlay.setLoadingVisible(isLoading)
        if (isLoading) {
            val emptyStateBehavior = behaviors.items
                .firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior
            emptyStateBehavior?.hide()
        }
    }

    /**
     * firstList of the recent block. It is the list that the adapter-clearing block, the animator
     * setup and scrollRecentListToTop work on.
     */
    val recentSearchesList: RecyclerView
        get() = recentSearchesBinding.firstList

    val shortlistHolidaysButton: MaterialButton
        get() = recentSearchesBinding.actionButton
}
