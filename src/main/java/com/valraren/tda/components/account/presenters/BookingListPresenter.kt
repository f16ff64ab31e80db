/*
 * Backs the booking list screen: it loads booking groups, turns them into list items with an
 * add-booking card and a past-bookings title, and publishes them through bookingItems, viewState
 * and navigationEvents. Reading lazyInitialState starts the work once by subscribing to account
 * events and refresh changes, then either redirects or loads. Callbacks are PresenterCallback and
 * GroupCardCallback objects whose integer id picks the action, and they reach back into this
 * presenter's public fields. loadBookings hands results to onBookingsLoaded and errors to the
 * error branch of PresenterCallback. onBookingsLoaded also sends screen analytics for the current
 * booking.
 */
package com.valraren.tda.components.account.presenters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.auth.AuthStore
import app.countdown.booking.BookingChangeListener
import app.booking3.BookingGroupsSource
import app.booking3.BookingListGroups
import app.booking3.MarketAuthConfig
import app.account.BookingsSource
import com.valraren.core.market.MarketConfig
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.booleanToLoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.events.account.AccountEventSource
import com.valraren.tda.landetec.extensions.applyObservableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleStateWithToggle
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.account.viewmodels.AddNewBookingUiModel
import com.valraren.tda.components.account.viewmodels.GroupCardUiModel
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.EventParams
import com.valraren.tda.data.auth.AuthConfigHolder
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.auth.CrashReporter
import android.util.Log
import app.dialog.DialogAction
import app.dialogs.DialogParams
import app.notify.ChangeSource
import app.scheduler.SchedulerProvider
import app.booking.selection.SelectedBookingStore
import app.analytics6.AccountEventTracker
import app.viewmodel.DisposableViewModel
import kotlin.Lazy

@Suppress("LongParameterList", "TooManyFunctions")
class BookingListPresenter(
    var bookingInteractor: BookingsSource,
    val accountAnalytics: AccountEventTracker,
    val appSchedulerProvider: SchedulerProvider,
    val routeFactory: RouteNavigator,
    val iabBuilder: IabBuilder,
    val bookingProvider: BookingIdentifierRepository,
    val bookingEventsPublisher: BookingChangeListener,
    val sessionUpdater: AuthConfigHolder,
    val bookingListMapper: BookingGroupsSource,
    val refreshDataSubscriber: ChangeSource,
    val stringProvider: StringProvider,
    val accountEventsObserver: AccountEventSource,
    val dialogParamsMapper: MarketAuthConfig,
    val marketResolver: MarketConfig,
    val selectedBookingPrefs: SelectedBookingStore,
    val authManager: AuthStore,
    val handle: SavedStateHandle,
    val crashlyticsHandler: CrashReporter
) : DisposableViewModel() {

    /**
     * Card whose removal was last requested: GroupCardCallback sets it on the delete intent, and
     * PresenterCallback id 3 reads its reservation code when a removal completes.
     */
    var selectedGroupCard: GroupCardUiModel? = null
    /**
     * Sum of past and current-or-upcoming groups from the last non-empty load, lowered by one for
     * each completed removal and reported in analytics; an empty result leaves it unchanged.
     */
    var availableBookingsCount = 0

    /**
     * Uses the excursion order uuid unless it is null or blank, otherwise the card's booking
     * reference; for example a blank uuid with booking reference X yields X.
     */
    fun resolveBookingReference(cardModel: GroupCardUiModel) =
        cardModel.content.excursionOrderUuid.takeUnless {
            it.isNullOrBlank()
        } ?: cardModel.bookingReference

    /**
     * Texts of the dialog that confirms removing [groupCard] from the list.
     */
    fun removeDialogParams(groupCard: GroupCardUiModel): DialogParams = DialogParams(
        title = stringProvider.getString(R.string.booking_list_remove_dialog_title),
        message = stringProvider.getString(R.string.booking_list_remove_dialog_message),
        positiveButton = stringProvider.getString(R.string.booking_list_remove),
        negativeButton = stringProvider.getString(R.string.core_cancel)
    )

    /**
     * Items rendered by the list; the error branch of PresenterCallback also reads it to decide
     * whether cards are already shown.
     */
    val bookingItems = MutableLiveData<List<BaseViewModel>>()

    /**
     * Loading and error state of the screen, written while loadBookings runs and by
     * onBookingsLoaded when a signed-in user has no groups.
     */
    val viewState = MutableLiveData<UiState>()

    /**
     * One-off dialog and sheet actions: the remove dialog, cancelled-booking message sheets and
     * dismissal.
     */
    val navigationEvents = SingleLiveEvent<DialogAction>()

    /**
     * Being lazy, the block runs only on first read, so the subscriptions below are made once per
     * presenter; every read returns bookingItems.
     */
    val lazyInitialState: Lazy<MutableLiveData<List<BaseViewModel>>> = lazy {
        // Each account event runs PresenterCallback id 6 as a side effect, which swaps in a new
        // bookings source and reloads.
        addDisposableUnchecked(
            applyObservableSchedulers(
                accountEventsObserver.getEvents(), appSchedulerProvider
            ).doOnNext(PresenterCallback(this, 6)).subscribe()
        )
        // Every refresh change reloads the list through id 0.
        addDisposableUnchecked(
            applyObservableSchedulers(
                refreshDataSubscriber.observeChanges(), appSchedulerProvider
            ).subscribe(PresenterCallback(this, 0))
        )
        // With a current booking and the saved-state flag set to true, the user goes straight to
        // my bookings and no load starts; a missing or false flag falls to the else branch.
        if (bookingProvider.getCurrentBooking() != null &&
            handle.get<Boolean?>("redirectToTripsDashboard")?.let { it } == true
        ) {
            routeFactory.openMyBookings()
        } else {
            // Loads only when nothing is shown yet, so items already present are not fetched again
            // here.
            if (bookingItems.value.isNullOrEmpty()) {
                loadBookings()
            }
        }
        bookingItems
    }

    /**
     * When both lists are empty it clears the selected booking, then shows a data error for a
     * signed-in user or opens support otherwise; non-empty groups become list items and set the
     * count.
     */
    fun onBookingsLoaded(bookingGroups: BookingListGroups) {
        if (bookingGroups.currentOrUpcomingGroups.isEmpty() && bookingGroups.pastGroups.isEmpty()) {
            selectedBookingPrefs.clear()

            when(authManager.isAuthenticated()) {
                true -> viewState.value = UiState.ErrorUiState(
                    ErrorState.DataError(null)
                )
                false -> routeFactory.openSupport()
            }
        } else {
            availableBookingsCount = bookingGroups.run {
                pastGroups.size + currentOrUpcomingGroups.size
            }
            // Example: 2 current and 1 past group give a count of 3 and the items [current1,
            // current2, add-booking card, previous-bookings title, past1]; with add-booking hidden
            // the card is left out.
            val pastGroups = if (bookingGroups.pastGroups.isNotEmpty()) {
                arrayListOf<BaseViewModel>(
                    TitleViewModel(
                        titleId = R.string.booking_list_title_previous_bookings,
                        fontStyleId = R.style.BoldSubTitleBlack,
                        padding = TitleViewModel.Padding(24, 0, 16, 16)
                    )
                )+ bookingGroups.pastGroups
            } else {
                listOf()
            }
            bookingItems.value = if (marketResolver.isAddBookingHidden()) {
                bookingGroups.currentOrUpcomingGroups + pastGroups
            } else {
                bookingGroups.currentOrUpcomingGroups + listOf(
                    AddNewBookingUiModel()
                ) + pastGroups
            }
        }
        // Screen analytics are sent only when a current booking exists, using its params plus
        // availableBookings, which may still hold the count from an earlier load if this result
        // was empty.
        bookingProvider.getCurrentBooking()?.let { booking ->
            val params = booking.asParams().toMutableMap()
            params["availableBookings"] = availableBookingsCount.toString()
            with(accountAnalytics) {
                val screenName = bookingInteractor.getBookingSource()
                val builder = EventParams.Builder(context, params)
                builder.setFirstAttemptDate(configSource.expiry)
                builder.propertiesByName["userType"] = preferences.getName()
                // A code other than the three mapped ones is logged as a warning and recorded as
                // an empty string; with no country code the property is not set.
                CountryModule.getCountryProvider().countryCode?.let { countryCode ->
                    // Maps the selected market code to its display name
                    val selectedCountry = when (countryCode) {
                        "DE" -> stringProvider.getString(R.string.authentication_picker_country_germany)
                        "CH" -> stringProvider.getString(R.string.authentication_picker_country_switzerland)
                        "AT" -> stringProvider.getString(R.string.authentication_picker_country_austria)
                        else -> {
                            Log.w(
                                BookingListPresenter::class.java.simpleName,
                                "Country unknown! : $countryCode"
                            )
                            ""
                        }
                    }
                    builder.propertiesByName["countrySelected"] = selectedCountry
                }
                // The booking source value is passed as both screen-name arguments.
                trackScreenView(
                    screenName,
                    builder.build(),
                    screenName
                )
            }
        }
    }

    /**
     * Each call adds a new subscription: raw groups from bookingInteractor are grouped by
     * PresenterCallback.apply, which ignores its id, and errors are logged to crashlyticsHandler.
     * viewState follows the request, success goes to onBookingsLoaded through id 1 and failure to
     * the error handling of id 2.
     */
    fun loadBookings() {
        addDisposableUnchecked(
            applySingleSchedulers(
                logSingleErrors(
                    bookingInteractor.getBookingGroups().map(PresenterCallback(this, 0)),
                    crashlyticsHandler
                ),
                appSchedulerProvider
            ).trackSingleStateWithToggle(
                viewState,
                booleanToLoadingState
            ).subscribe(PresenterCallback(this, 1), PresenterCallback(this, 2))
        )
    }

    /**
     * Tracks the current count before opening the retrieve-booking screen.
     */
    fun onAddAnotherBookingClicked() {
        // The count is set as context before trackEvent so the event carries it.
        accountAnalytics.contextData = mapOf(
            "numberOfBookingsAvailable" to availableBookingsCount
        )
        accountAnalytics.setEventData(
            eventCategory = "my_bookings",
            eventAction = "add_another_booking",
            eventValue = availableBookingsCount
        )
        accountAnalytics.trackEvent(AnalyticsEvents.addAnotherBooking)
        routeFactory.openRetrieveBooking()
    }
}
