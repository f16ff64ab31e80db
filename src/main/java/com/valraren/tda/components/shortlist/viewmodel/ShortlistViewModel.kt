/*
 * Drives a shortlist screen of holidays or excursions. It keeps the current rows in
 * shortlistItems, fed from the repository stream paired with the stored settings, and builds a
 * selection mode on top by copying rows with their selected flag changed. A tap either toggles
 * selection, when any row is already selected, or records the item as recently viewed and
 * navigates to it. Deletes, single or batch, go only to the repository and never edit
 * shortlistItems directly, so the rows change only when the observed stream emits again. Each
 * analytics call sets the shared contextData right before trackEvent, so those two steps must stay
 * together and in that order.
 */
package com.valraren.tda.components.shortlist.viewmodel

import shortlist.analytics.ShortlistAnalytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.DisposableViewModel
import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.extensions.logFlowableErrors
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.landetec.ui.bottomsheetoptions.BottomSheetOption
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionDto
import com.valraren.tda.components.shortlist.ShortlistType
import com.valraren.tda.components.shortlist.adapter.BaseShortlistItemUiModel
import com.valraren.tda.components.shortlist.adapter.ShortlistExcursionItemUiModel
import com.valraren.tda.components.shortlist.adapter.ShortlistHolidayItemUiModel
import com.valraren.tda.components.shortlist.models.ShortlistNavigationModel
import com.valraren.tda.components.shortlist.models.ShortlistStatus
import com.valraren.tda.components.shortlist.navigation.ShortlistNavigationBuilder
import com.valraren.tda.components.shortlist.repository.ShortlistRepository
import com.valraren.tda.components.shorturl.ShortUrlRepository
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.details.DetailsTextHelper
import app.mapping2.ShortlistInteractor
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleFlatMap
import kotlinx.coroutines.launch
import app.recentlyviewed.model.RecentlyViewedDependencies
import app.scheduler.SchedulerProvider
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.components.pridevo.extras.models.RecentlyViewedShortListExtras
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedHolidayDetailEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import tracking.ShortlistAnalytics as ShortlistAnalyticsTracker

/**
 * accountRepository is a plain constructor parameter because it is used only in init.
 * shortlistType decides which analytics branch dismissSelection takes and whether a batch delete
 * also reports excursion ids.
 */
class ShortlistViewModel(
    internal val shortlistAnalytics: ShortlistAnalytics,
    internal val routeFactory: RouteNavigator,
    internal val detailsTextHelper: DetailsTextHelper,
    private val shortlistRepository: ShortlistRepository,
    private val holidayRepository: ShortlistInteractor,
    accountRepository: SettingsRepository,
    private val schedulers: SchedulerProvider,
    internal val stringProvider: StringProvider,
    private val iabNavigator: IabUrlFormatter,
    internal val shortUrlRepository: ShortUrlRepository,
    internal val externalIntents: ExternalIntents,
    internal val shortlistNavigator: ShortlistNavigationBuilder,
    internal val defaultToolbarTitle: String,
    val shortlistType: ShortlistType,
    private val recentlyViewedTracker: RecentlyViewedDependencies,
    private val excursionsAnalytics: ShortlistAnalyticsTracker,
    private val userSession: CrashReporter,
) : DisposableViewModel() {

    /**
     * Selection is stored only as the selected flag on each row, so whichever list is posted here
     * also decides which rows are selected.
     */
    val shortlistItems = MutableLiveData<List<BaseShortlistItemUiModel>>()
    val uiState = MutableLiveData<UiState>()
    val deleteIdEvents = SingleLiveEvent<Long>()
    val closeEvents = SingleLiveEvent<Boolean>()
    /**
     * Passed unchanged to shortlistNavigator when a holiday's navigation model is built; this
     * class never changes it.
     */
    internal var pendingNavigationFlag: Boolean = false

    init {
        // Each item list is paired with the stored settings; ShortlistDataConsumer maps the pair
        // to the rows of this screen's type and posts them to shortlistItems.
        val itemsWithAccount = io.reactivex.Flowable.combineLatest(
            shortlistRepository.observeShortlistItems(),
            accountRepository.getFromLocalStorage().toFlowable(),
            { items, account -> items to account },
        )
        // combineLatest emits nothing until both sources have emitted once, so no rows appear
        // before the settings load. onBackpressureLatest keeps only the newest pair when the
        // consumer falls behind. Errors are logged before the schedulers are applied, and the
        // subscription is held in disposables with the view model's other subscriptions.
        disposables.add(
            itemsWithAccount.onBackpressureLatest()
                .logFlowableErrors(userSession)
                .applyFlowableSchedulers(schedulers)
                .subscribe(ShortlistDataConsumer(this, 1)),
        )
    }

    // The short-url key is the "url" query parameter of the item's link
    internal fun resolveShortUrl(url: String?): String {
        // A null url is parsed as an empty string, so the query parameter lookup still runs
        // instead of failing on null.
        return iabNavigator.parseUri(url.orEmpty())
            .let { iabNavigator.getQueryParam(it, "url") }
            .toString()
    }

    /**
     * The returned function takes the caller's back action. While any row is selected, back only
     * clears the selection and the callback is not run. With nothing selected, the callback runs.
     */
    fun createBackHandler(): (() -> Unit) -> Unit = { navigateBack ->
        if (isAnySelected()) {
            clearSelection()
        } else {
            navigateBack.invoke()
        }
    }

    /**
     * Only the in-app browser case builds its target here, by invoking iabBuilderAction at
     * navigation time. sortOrder is passed on only to the PrideVo route; the other two cases
     * ignore it.
     */
    private suspend fun handleNavigation(
        shortlistItem: ShortlistNavigationModel,
        sortOrder: Int,
    ) {
        when (shortlistItem) {
            is ShortlistNavigationModel.ShortlistIab -> {
                routeFactory.openInAppBrowserWithId(
                    shortlistItem.iabBuilderAction.invoke(),
                    null,
                )
            }

            is ShortlistNavigationModel.ShortlistPrideVo -> {
                routeFactory.openPrideVo(
                    shortlistItem.prideVoExtras,
                    sortOrder,
                )
            }

            is ShortlistNavigationModel.ShortlistExcursionDetails -> {
                routeFactory.openExcursion(
                    shortlistItem.excursionsFragmentExtras.excursionId,
                    shortlistItem.excursionsFragmentExtras,
                )
            }
        }
    }

    /**
     * Every row is copied with selected set to false, which ends selection mode because
     * isAnySelected then finds nothing. A null list becomes an empty list. Assigning value
     * requires the main thread.
     */
    internal fun clearSelection() {
        shortlistItems.value =
            shortlistItems.value?.map {
                it.copyWithSelected(false)
            } ?: emptyList()
    }

    /**
     * A lazy sequence over the list as it is when iterated, so each caller sees the current
     * selection rather than a snapshot.
     */
    private fun selectedItems() = shortlistItems.value.orEmpty().asSequence().filter(
        SelectedFlagMapper,
    )

    /**
     * For example, if the rows with addedTime 100 and 300 are selected, this returns [100, 300] in
     * list order. With nothing selected, it returns an empty array.
     */
    fun selectedIds(): LongArray = selectedItems().map(ItemIdMapper).toList().toLongArray()

    /**
     * Does nothing when either argument is null. A delete from the sheet takes the
     * showConfirmation = false branch, so it reports the edit or more-option analytics rather than
     * the swipe analytics.
     */
    fun onBottomSheetOptionSelected(
        shortlistItem: BaseShortlistItemUiModel?,
        option: BottomSheetOption?,
    ) {
        if (shortlistItem != null && option != null) {
            when (option) {
                BottomSheetOption.DELETE_HOLIDAY -> handleShortlistItemDelete(shortlistItem, showConfirmation = false)

                BottomSheetOption.SEARCH_AGAIN -> {
                    if (shortlistItem is ShortlistHolidayItemUiModel) {
                        val onUrlAvailable = OpenUrlAction(this)
                        val onPackageExtractionError = NavigateBackAction(this)
                        // A holiday without a package id can't be searched again and leaves the
                        // screen; otherwise its booking url opens, or the search results when it
                        // has none.
                        val searchAgain = CompletableFromAction {
                            if (shortlistItem.holidayPackageId.isEmpty()) {
                                onPackageExtractionError()
                            } else {
                                onUrlAvailable(shortlistItem.bookingReference)
                            }
                        }
                        // Full-screen loading is shown on subscribe, before the action runs, and
                        // is replaced by content when the action completes.
                        val observer = searchAgain
                            .logCompletableErrors(userSession)
                            .applyCompletableSchedulers(schedulers)
                            .doOnSubscribe({ uiState.value = UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true)) })
                            .subscribe({ uiState.value = UiState.ContentUiState }, { })
                        disposables.add(observer)
                    }
                    if (shortlistItem is ShortlistExcursionItemUiModel) Unit
                }

                BottomSheetOption.SHARE_HOLIDAY -> {
                    // Only holidays can be shared; this option is ignored for any other row type.
                    if (shortlistItem is ShortlistHolidayItemUiModel) {
                        // Failures in the launched block go to AnalyticsExceptionHandler,
                        // built from the analytics and the session's error logger.
                        viewModelScope.launch(
                            context = AnalyticsExceptionHandler(
                                shortlistAnalytics,
                                userSession.errorLogger),
                        ) {
                            shareHoliday(shortlistItem)
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * In selection mode a tap flips only the tapped row, keyed by its addedTime. If the row was
     * the last selected one, flipping it ends selection mode, because isAnySelected becomes false.
     */
    fun handleShortlistItemClick(model: BaseShortlistItemUiModel) {
        if (isAnySelected()) {
            setSelected(longArrayOf(model.addedTime), !model.selected)
        } else {
            // Only rows whose statusId matches VALID are recorded and opened. Other rows fall
            // through to the analytics call below.
            if (model.statusId == ShortlistStatus.VALID.statusId) {
                // Each type yields a Completable that is subscribed right away and not awaited, so
                // recording the view and navigating run independently with no order between them.
                val trackRecentlyViewed = when (model) {
                    is ShortlistExcursionItemUiModel -> {
                        recentlyViewedTracker.excursions.saveViewedExcursion(
                            RecentlyViewedExcursionDto(
                                model.excursionId,
                                model.details?.bookingRef,
                                model.details?.hotelId,
                                model.details?.hotelName,
                                model.details?.fromDate,
                                model.details?.toDate,
                                model.excursionName,
                                null,
                                null,
                                null,
                                null,
                                model.location,
                            ),
                            false,
                        )
                    }

                    is ShortlistHolidayItemUiModel -> {
                        // Wrapping the save defers it until subscription, so it runs on whatever
                        // scheduler that subscription uses and not on the calling thread.
                        CompletableFromAction { saveRecentlyViewedHoliday(model) }
                    }

                    else -> CompletableEmpty.INSTANCE
                }
                disposables.add(
                    trackRecentlyViewed.subscribeCompletableWithScheduler(schedulers)
                )
                // The navigation model is built inside a coroutine because handleNavigation is
                // suspending. The model's sortOrder is passed along for the PrideVo route.
                viewModelScope.launch {
                    val shortlistNavigationModel = when (model) {
                        is ShortlistExcursionItemUiModel -> {
                            ShortlistNavigationModel.ShortlistExcursionDetails(
                                ExcursionsFragmentExtras(
                                    hotelId = model.details?.hotelId,
                                    hotelName = model.details?.hotelName,
                                    fromDate = model.details?.fromDate,
                                    toDate = model.details?.toDate,
                                    bookingRef = model.details?.bookingRef,
                                    excursionId = model.excursionId,
                                )
                            )
                        }

                        is ShortlistHolidayItemUiModel -> {
                            shortlistNavigator.buildNavigationModel(
                                model,
                                pendingNavigationFlag,
                            )
                        }

                        else -> {
                            // Only excursion and holiday rows can be opened. Any other type throws
                            // inside the launched coroutine, and no navigation happens.
                            throw IllegalArgumentException(
                                "Cannot build any navigation object from model: $model. " +
                                        "Check you are passing the right type."
                            )
                        }
                    }
                    handleNavigation(shortlistNavigationModel, model.sortOrder)
                }
            }
            // contextData is shared state on the analytics object and must be set before
            // trackEvent. This event fires for every click outside selection mode, valid or not.
            shortlistAnalytics.contextData = mapOf(
                "holidaySavedSelected" to "holiday_saved_open",
                "holidaySavedStatus" to shortlistAnalytics.shortlistStatusLabel(model.statusId),
            )
            shortlistAnalytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.holidaySavedTap)
        }
    }

    /**
     * showConfirmation selects only the analytics: true reports swipe events, false reports edit
     * or more-option events. The removal that follows is the same in both cases.
     */
    fun handleShortlistItemDelete(
        model: BaseShortlistItemUiModel,
        showConfirmation: Boolean,
    ) {
        if (showConfirmation) {
            when(model) {
                is ShortlistExcursionItemUiModel -> {
                    shortlistAnalytics.contextData = mapOf(
                        "swipe_excursion" to "swipe_excursion",
                        "swipeExcursion" to "delete_all",
                    )
                    shortlistAnalytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.swipeSavedExcursion)
                }
                is ShortlistHolidayItemUiModel -> {
                    shortlistAnalytics.contextData = mapOf(
                        "holidaySavedOption" to shortlistAnalytics.shortlistStatusLabel(model.statusId),
                    )
                    shortlistAnalytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.holidaySavedSwipe)
                    // The removal report carries a single package id. dismissSelection sends a
                    // list of them instead.
                    shortlistAnalytics.trackRemoveFromShortlist(listOf(model.holidayPackageId))
                }
            }
        } else {
            when(model) {
                is ShortlistExcursionItemUiModel -> {
                    shortlistAnalytics.contextData = mapOf(
                        "edit_saved_excursion" to "edit_excursion",
                        "editExcursion" to "delete",
                    )
                    shortlistAnalytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.editSavedExcursion)
                }
                is ShortlistHolidayItemUiModel -> {
                    val moreOption = "delete"
                    shortlistAnalytics.contextData = mapOf(
                        "holidaySavedMoreOption" to moreOption,
                        "holidaySavedStatus" to shortlistAnalytics.shortlistStatusLabel(model.statusId),
                    )
                    shortlistAnalytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.holidaySavedMore)
                    if (moreOption == "delete") {
                        shortlistAnalytics.trackRemoveFromShortlist(listOf(model.holidayPackageId))
                    }
                }
            }

        }

        // For holidays, the short url is removed first, keyed by the url parameter of the booking
        // link. The shortlist row is removed only after removeShortUrl returns, so if that call
        // throws, the row stays.
        if(model is ShortlistHolidayItemUiModel) {
            viewModelScope.launch {
                val key = resolveShortUrl(model.bookingReference)
                shortUrlRepository.removeShortUrl(key)
                addDisposable(
                    shortlistRepository.removeShortlistItem(model.addedTime)
                        .subscribeCompletableWithScheduler(schedulers)
                )
            }
        } else if(model is ShortlistExcursionItemUiModel) {
            // Excursions are reported to the excursion tracker and removed straight away. No
            // coroutine is used, and there is no short url to clear.
            excursionsAnalytics.deleteExcursions(model.excursionId)

            disposables.add(
                shortlistRepository.removeShortlistItem(model.addedTime)
                    .subscribeCompletableWithScheduler(schedulers)
            )
        }
    }

    /**
     * Stores a shortlisted holiday among the recently viewed ones, with the search values it was
     * shortlisted with, so it opens again from there.
     */
    private fun saveRecentlyViewedHoliday(model: ShortlistHolidayItemUiModel) {
        val extras = PrideVoExtras(
            packageId = model.holidayPackageId,
            hotelId = model.hotelId,
            geo = model.coordinate,
            title = model.holidayHotelName,
            bookingUrl = model.bookingReference,
            holidayDate = model.sortTime,
            holidayNumberNights = model.paxCount,
            holidayPaxAdult = model.adults,
            holidayPaxChild = model.children,
            holidayPaxInfant = model.infants,
        )
        val shortListExtras = RecentlyViewedShortListExtras(
            model.holidayPackageId,
            model.holidayHotelBoard,
            model.holidayHotelDestination,
            model.holidayPrice,
            model.hotelReviewText,
            model.hotelReviewUrl,
            model.hotelReviewValue,
            model.paxCount,
            model.sortTime,
            model.holidayHotelRoom,
            model.rooms,
            model.bookingReference,
            model.coordinate
        )
        // The entry is stamped with the current time from the date helper, which is presumably
        // what orders the recently viewed list.
        recentlyViewedTracker.storage.saveRecentlyViewedResult(
            RecentlyViewedHolidayDetailEntity(
                recentlyViewedTracker.dateHolder.dateHelper.currentTimeMillis(),
                model.holidayImageUrl,
                model.holidayHotelName,
                model.holidayHotelDestination,
                "",
                model.bookingReference,
                extras,
                ZendeRaFormEntity(),
                shortListExtras,
                model.hotelId
            )
        )
    }

    /**
     * A null or empty list counts as no selection, which is how selection mode is switched off.
     */
    internal fun isAnySelected(): Boolean {
        return shortlistItems.value.orEmpty().any { it.selected }
    }

    /**
     * shouldDelete decides whether the selected rows are removed. Analytics run in either case, so
     * calling this with false reports a cancelled delete.
     */
    fun dismissSelection(shouldDelete: Boolean) {
        if (shouldDelete) {
            // Every selected excursion's id is passed as a single vararg call, for example
            // selected excursions A and B give deleteExcursions(A, B). Holiday screens skip this
            // call.
            if(shortlistType == ShortlistType.Excursions) {
                excursionsAnalytics.deleteExcursions(
                    *selectedItems().filterIsInstance<ShortlistExcursionItemUiModel>().map { it.excursionId }.toList().toTypedArray()
                )
            }

            // selectedIds() is read now, before the asynchronous removal can change the list, so
            // the removed ids match the current selection.
            disposables.add(
                shortlistRepository.removeShortlistItems(selectedIds())
                    .subscribeCompletableWithScheduler(schedulers)
            )
        }

        val items = shortlistItems.value
        val selectedItems = items?.filter { it.selected }

        when (shortlistType) {
            ShortlistType.Holidays -> {
                val holidayModels = selectedItems?.filterIsInstance<ShortlistHolidayItemUiModel>()
                val packageIds = arrayListOf<String>()
                // Sends one holidaySavedEdit event per selected holiday, overwriting
                // contextData each time. The package ids are then sent once, only when the delete
                // was confirmed. With no selection, that list is empty.
                holidayModels?.forEach {
                    packageIds.add(it.holidayPackageId)
                    val statusLabel = shortlistAnalytics.shortlistStatusLabel(it.statusId)
                    val wasConfirmed = if (shouldDelete) "confirm" else "cancel"
                    shortlistAnalytics.contextData = mapOf(
                        "holidaySavedOption" to statusLabel,
                        "holidaySavedDeleteConfirm" to wasConfirmed,
                    )
                    shortlistAnalytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.holidaySavedEdit)
                }
                if (shouldDelete) {
                    shortlistAnalytics.trackRemoveFromShortlist(packageIds)
                }
            }
            // Excursions send one event regardless of how many rows are selected, marked
            // "delete_all" when confirmed and "cancel" otherwise.
            ShortlistType.Excursions -> {
                shortlistAnalytics.contextData = mapOf(
                    "tapSavedExcursion" to if (shouldDelete) "delete_all" else "cancel",
                )
                shortlistAnalytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.deleteSavedExcursion)
            }
        }
    }

    /**
     * Rows whose addedTime appears in addedTimes get isSelected; all others keep their flag. For
     * example, addedTimes [100] with true selects row 100 and leaves the rest as they are. A null
     * list becomes an empty list.
     */
    fun setSelected(
        addedTimes: LongArray,
        isSelected: Boolean,
    ) {
        shortlistItems.value =
            shortlistItems.value?.map {
                it.copyWithSelected(if (addedTimes.contains(it.addedTime)) isSelected else it.selected)
            } ?: emptyList()
    }
}
