/*
 * Drives a hotel activity detail screen. It reads navigation arguments from SavedStateHandle,
 * combines the interactor's activity-with-availability flow with its registration flow, and turns
 * each combined result into a list of row models plus reserve, banner and kid-club flags, all held
 * in one MutableStateFlow. Loading starts the first time getUiState() is called, and the same call
 * starts observing booked activities. One-off effects such as the snackbar and the cancel dialog
 * go out through a Channel exposed as events. The reserve and edit-registration actions may first
 * check login and registration, then navigate with hotelCode (recorded during loading) and with
 * the title and start date taken from state or arguments.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import app.belberel.analytics.HolidayAnalyticsTracker
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.viewmodel.CrashReportingViewModel
import com.google.android.gms.maps.model.LatLng
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.ui.spans.ParcelableSpannableString
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.ContactUiModel
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.landetec.ui.viewmodels.DetailTextWithIconUiModel
import com.valraren.tda.landetec.ui.viewmodels.MapInfoCardViewModel
import com.valraren.tda.landetec.ui.viewmodels.SecondaryButtonViewModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.components.hotel.activities.domain.availability.HotelActivityAvailabilityDomain.AvailabilityState.AVAILABLE
import com.valraren.tda.components.hotel.activities.domain.availability.HotelActivityAvailabilityDomain.AvailabilityState.BOOKED
import com.valraren.tda.components.hotel.activities.domain.availability.HotelActivityAvailabilityDomain.AvailabilityState.FEW_PLACES_LEFT
import com.valraren.tda.components.hotel.activities.domain.availability.HotelActivityAvailabilityDomain.AvailabilityState.UNDEFINED
import com.valraren.tda.components.hotel.activities.interactor.LanbeRoDetailInteractor
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixGuardianChildEditRegisterUiModel
import com.valraren.tda.components.hotel.activities.models.HotelActivityDetailUiData
import com.valraren.tda.components.hotel.activities.models.HotelActivityStatusUiModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsConstants
import com.valraren.utils.HtmlTextConverter
import com.valraren.utils.date.TuiDateFormat
import app.dispatch5.DispatcherProvider
import hotel.activities.events.ActivityBookedSource
import hotel.activities.events.ActivityCancelledSink
import hotel.activities.events.LanbeRoEffect
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import hotel.activities.ui.ActivityListItemFactory

/**
 * Holds the detail screen's state and effects. The interactor supplies data, mapper builds the row
 * models, and routeFactory and analytics are used by the navigation helpers in the companion
 * object.
 */
@StabilityInferred(parameters = 0)
class HotelActivityDetailViewModel(
    internal val activityInteractor: LanbeRoDetailInteractor,
    internal val savedStateHandle: SavedStateHandle,
    internal val dispatcherProvider: DispatcherProvider,
    private val mapper: ActivityListItemFactory,
    internal val sharingUtils: ExternalIntents,
    internal val iabBuilder: IabBuilder,
    internal val routeFactory: RouteNavigator,
    internal val analytics: HolidayAnalyticsTracker,
    crashlyticsHandler: CrashReporter,
    internal val activityBookedEventSubscriber: ActivityBookedSource,
    internal val activityCancelledEventPublisher: ActivityCancelledSink
) : CrashReportingViewModel(analytics, crashlyticsHandler) {

    /**
     * Set from availability.messageId on each detail emission that carries one, and it keeps the
     * last non-null value. It stays null until such an emission arrives, and the navigation
     * helpers then pass an empty string.
     */
    private var hotelCode: String? = null

    // On first access: start observing booked activities and load the activity detail
    internal val uiState = lazy {

        // Every booked-activity event reloads the screen as that booking (its code, the upcoming
        // tab), so the detail shows the booking and offers its cancel.
        observeActivityBookedCoroutine()

        // Each loadActivity call launches its own collection, so the screen's first data arrives
        // through this call.
        loadActivity()

        // uiStateFlow is already initialised by the constructor when this lambda first runs, so
        // the returned flow is never null even though it is declared below.
        uiStateFlow
    }

    /**
     * Any caller, including onError and the navigation helpers, triggers the first load through
     * this accessor. Later calls return the same flow without reloading.
     */
    fun getUiState(): StateFlow<HotelActivityDetailUiData> {

        return uiState.value
    }

    /**
     * Starts from the default HotelActivityDetailUiData until the first combined emission or error
     * replaces it.
     */
    internal val uiStateFlow = MutableStateFlow(
        HotelActivityDetailUiData()
    )

    internal val eventChannel = Channel<LanbeRoEffect>()

    /**
     * receiveAsFlow hands each effect to a single collector, so two collectors would split the
     * effects between them rather than each receiving all of them.
     */
    val events = eventChannel.receiveAsFlow()

    /**
     * Keeps every other field of the current state and only hides the reserve button, stops
     * loading and records the throwable as a general error.
     */
    override fun onError(throwable: Throwable) {

        uiStateFlow.update {
            getUiState().value.copy(
                showReserveCta = false,
                loading = false,
                errorState = ErrorState.GeneralError(
                    throwable
                ),
            )
        }
    }

    /**
     * Reads the navigation arguments, then collects the combined detail and registration flows
     * until they complete or fail. Every emission rebuilds the whole row list and replaces the
     * matching state fields.
     */
    fun loadActivity() {

        viewModelScope.launch(exceptionHandler) {

            // Missing arguments become empty strings and are passed to the interactor unchanged.
            val startDate = getStartDateArg()
            val endDate = savedStateHandle["endDate"] ?: ""
            val activityId = savedStateHandle["activity_id"] ?: ""
            val bookingCode = savedStateHandle["booking_code"] ?: ""
            val brand = savedStateHandle["brandSlug"] ?: ""
            val filter = savedStateHandle["filter"] ?: ""
            val slug = savedStateHandle["venueSlug"] ?: ""

            // The onEach side effect runs before combine. Because flowOn below covers all upstream
            // operators, hotelCode is written on the IO dispatcher.
            val hotelActivityDetail = activityInteractor.getActivityDetailWithAvailability(
                startDate, endDate, brand, slug, activityId, filter, bookingCode
            ).onEach { hotelGetActivity ->
                hotelGetActivity.availability?.let {
                    it.messageId?.let { hotelCode = it }
                }
            }

            val hotelActivityRegistred = activityInteractor.checkRegistration()

            // combine waits until both flows have emitted once, then emits a new pair whenever
            // either of them emits again.
            combine(
                hotelActivityDetail,
                hotelActivityRegistred,
                ::Pair
            )
                .map {

                    val (hotelGetActivity, registration) = it
                    val availability = hotelGetActivity.availability
                    val activity = hotelGetActivity.activity

                    // A null registration counts as not registered.
                    val isKidClub = registration?.isRegistered ?: false

                    val items: MutableList<BaseViewModel> = mutableListOf()
                    items.add(
                        TitleViewModel(
                            title = activity.title,
                            fontStyleId = R.style.Title24DarkBold,
                            padding = TitleViewModel.Padding.DEFAULT,
                        )
                    )

                    // A null availability passes a null state to the status mapper.
                    val status = mapper.hotelActivityStatusMapper.toHotelActivityStatus(
                        availability = availability?.state
                    )
                    items.add(HotelActivityStatusUiModel(status))

                    // Zero margins shared by the date, time and location rows.
                    val icMargin = DetailTextWithIconUiModel.Margin(
                        top = 0,
                        bottom = 0,
                        start = 0,
                        end = 0
                    )

                    val formattedDate = mapper.dateUtils
                        .formatWithPattern(
                            date = activity.startDate,
                            format = TuiDateFormat.FORMAT_TUI_DATE_WITH_DAY_OF_WEEK
                        )

                    // When formatting returns null, the date row is left out.
                    if (formattedDate != null) {
                        DetailTextWithIconUiModel(
                            iconId = R.drawable.ic_calender,
                            text = formattedDate,
                            margin = icMargin
                        ).run(items::add)
                    }

                    val formattedStartTime: String? = mapper.dateUtils.formatWithPattern(
                        date = activity.startDate,
                        format = TuiDateFormat.FORMAT_SIMPLE_TIME
                    )
                    val formattedEndTime: String? = mapper.dateUtils.formatWithPattern(
                        date = activity.endDate,
                        format = TuiDateFormat.FORMAT_SIMPLE_TIME
                    )

                    // Both times are needed. For example, formatted values 10:00 and 11:30 give
                    // the row text "10:00 - 11:30", while a missing end time drops the row.
                    if (!formattedStartTime.isNullOrEmpty() && !formattedEndTime.isNullOrEmpty()) {

                        DetailTextWithIconUiModel(
                            iconId = R.drawable.ic_clock,
                            text = "$formattedStartTime - $formattedEndTime",
                            margin = icMargin
                        ).run(items::add)
                    }

                    activity.placeName?.let {
                        DetailTextWithIconUiModel(
                            iconId = R.drawable.ic_location,
                            text = it,
                            margin = icMargin
                        ).run(items::add)
                    }

                    mapper.createSeparator().run(items::add)

                    // The edit-registration row appears only for a booked, bookable activity whose
                    // registration check says registered, and it brings its own separator.
                    if (availability?.state == BOOKED && activity.bookable && isKidClub) {

                        val ctaTitle = mapper.stringProvider.getString(R.string.ralratix_editregistration_ctadescription)

                        RalraTixGuardianChildEditRegisterUiModel(ctaTitle).run(items::add)
                        mapper.createSeparator().run(items::add)
                    }



                    // takeIf returns the whole activity result, not the details, so the run block
                    // below reads bookingDetails through this.
                    val bookingDetails = hotelGetActivity.takeIf { it.bookingDetails != null }

                    // Builds the booking block: a summary heading, a reference-number label and
                    // the booking code (empty when null), followed by the field rows. No booking
                    // details give an empty list.
                    val bookingTitles = bookingDetails?.run {

                        val listOfDetailsItems: List<BaseViewModel> = listOf(
                            TitleViewModel(
                                title = mapper.stringProvider
                                    .getString(R.string.hotel_activities_summary_details),
                                fontStyleId = R.style.Title20BlackBold,
                                padding = TitleViewModel.Padding(
                                    top = 0,
                                    bottom = 4,
                                    start = 13, end = 13
                                )
                            ),
                            TitleViewModel(
                                title = mapper.stringProvider
                                    .getString(R.string.hotel_activities_reference_number),
                                fontStyleId = R.style.Body17BlackBold,
                                padding = TitleViewModel.Padding(
                                    top = 4,
                                    bottom = 0,
                                    start = 14, end = 14
                                ),
                            ),
                            mapper.createTitle(
                                activity.bookingCode ?: ""
                            )
                        )

                        // Each field adds a bold label row and a value row. The closing separator
                        // is added only when fields is non-null, so an empty fields list yields
                        // just the separator.
                        val extral = this.bookingDetails?.fields?.let { fields ->
                            mutableListOf<BaseViewModel>().apply {
                                fields.forEach { (label, value) ->
                                    add(
                                        TitleViewModel(
                                            title = label,
                                            fontStyleId = R.style.Body17BlackBold,
                                            padding = TitleViewModel.Padding(
                                                top = 4,
                                                bottom = 0,
                                                start = 14, end = 14
                                            )
                                        )
                                    )
                                    add(mapper.createTitle(value))
                                }
                                add(mapper.createSeparator()) // Add separator at the end of fields
                            }
                        }

                        listOfDetailsItems.plus(extral ?: listOf())
                    } ?: listOf()

                    items += bookingTitles

                    // A blank text gives no description row.
                    val description = activity.takeIf { it.text.isNotBlank() }?.run {

                        mapper.htmlTextFormatter.toPlainString(text)
                        // The HTML is converted with its links kept, then wrapped in a
                        // ParcelableSpannableString for the description row.
                        text.attachLinks()
                            .run {
                                ParcelableSpannableString(android.text.SpannableString(this))
                            }
                            .run {
                                DescriptionViewModel(paragraph = this)
                            }
                            .run {
                                listOf(this)
                            }
                    } ?: listOf()

                    items += description

                    // Both coordinates must parse as doubles. For example, lat "51.5" with lng
                    // "abc" adds neither the separator nor the map card.
                    activity.lat?.toDoubleOrNull()?.let { lat ->

                        activity.lng?.toDoubleOrNull()?.let {
                            lng ->
                            mapper.createSeparator().run(items::add)
                            LatLng(lat, lng).run {
                                MapInfoCardViewModel(locationLatLng = this)
                            }
                                .run(items::add)
                        }
                    }

                    // The web row uses contactType 0 and the phone row below uses 2, each added
                    // only when its value is non-empty.
                    if (!activity.website.isNullOrEmpty()) {
                        ContactUiModel(
                            contactType = 0,
                            contactName = mapper.stringProvider.getString(R.string.hotel_activities_web),
                            contactValue = activity.website
                        ).run(items::add)
                    }
                    if (!activity.phone.isNullOrEmpty()) {
                        ContactUiModel(
                            contactType = 2,
                            contactName = mapper.stringProvider.getString(R.string.hotel_activities_phone),
                            contactValue = activity.phone
                        ).run(items::add)
                    }

                    // The cancel button needs both booking details and the BOOKED state.
                    if (bookingDetails != null && availability?.state == BOOKED) {

                        SecondaryButtonViewModel(
                            title = mapper.stringProvider.getString(R.string.hotel_activities_cancel),
                        ).run(items::add)
                    }

                    // The reserve button shows only for FEW_PLACES_LEFT or AVAILABLE. BOOKED,
                    // UNDEFINED or a missing availability hide it.
                    val isActivityAvaillable = availability?.state == FEW_PLACES_LEFT
                            || availability?.state == AVAILABLE

                    val formattedStartDateTimeStamp = mapper.dateUtils.formatWithPattern(
                        date = activity.startDate,
                        format = TuiDateFormat.FORMAT_WITHOUT_ZONE_TIMESTAMP
                    ) ?: ""
                    // Only the UNDEFINED state sets this flag, which later also controls the
                    // banner. A null availability leaves it false.
                    val isActivitySoldOut = availability?.state == UNDEFINED

                    val isRalraTixActivity = availability?.isRalraTixEnabled ?: false
                    // Loading, error and banner fields are set by the collector rather than here.
                    HotelActivityDetailUiData(
                        models = items,
                        imageUrl = activity.image,
                        showReserveCta = isActivityAvaillable,
                        activityTitle = activity.title,
                        startDate = formattedStartDateTimeStamp,
                        isAvailabilityWithError = isActivitySoldOut,
                        isRalraTixActivity = isRalraTixActivity,
                    )
                }
                .flowOn(dispatcherProvider.ioDispatcher())
                .catch {
                    // After catch the flow completes, so no further emissions arrive until
                    // loadActivity is called again.
                    onError(it)
                }
                .collectLatest { hotelActivityDetailUiData ->

                    uiStateFlow.update {
                        // Each emission clears any earlier error. The banner is shown exactly when
                        // isAvailabilityWithError is true, and it always uses the same title and
                        // description strings.
                        getUiState().value.copy(
                            models = hotelActivityDetailUiData.models,
                            imageUrl = hotelActivityDetailUiData.imageUrl,
                            showReserveCta = hotelActivityDetailUiData.showReserveCta,
                            activityTitle = hotelActivityDetailUiData.activityTitle,
                            startDate = hotelActivityDetailUiData.startDate,
                            isAvailabilityWithError = hotelActivityDetailUiData.isAvailabilityWithError,
                            isRalraTixActivity = hotelActivityDetailUiData.isRalraTixActivity,
                            loading = false,
                            errorState = null,
                            showBanner = hotelActivityDetailUiData.isAvailabilityWithError,
                            bannerUiData = HotelActivityDetailUiData.HotelActivityDetailBannerData(
                                R.string.hotel_activities_errormessage_title,
                                R.string.hotel_activities_error_infobanner_description
                            )
                        )
                    }

                    // The argument is checked on every emission and cleared once the snackbar has
                    // been sent, so later reloads do not send it again. trySend does not suspend:
                    // on a channel created without capacity, the effect is dropped if no collector
                    // is waiting.
                    if (savedStateHandle.get<Boolean>("booking_flow_success") == true) {
                        if (eventChannel.trySend(LanbeRoEffect.ShowSnackBar()).isSuccess) {
                            savedStateHandle["booking_flow_success"] = false
                        }
                    }
                }
        }
    }

    /**
     * Turns HTML into a SpannableString that keeps the HTML's own links and also links plain URLs,
     * addresses and numbers.
     */
    private fun String.attachLinks(): SpannableString {

        val value = HtmlTextConverter.toSpanned(this)
        // The URL spans are captured first because Linkify.addLinks with a non-zero mask removes
        // existing URLSpans from the text it scans.
        val spans =
            value.getSpans(
                0, value.length,
                URLSpan::class.java
            )
        return SpannableString(value).apply {
            // Linkify.ALL links web URLs, email addresses, phone numbers and map addresses found
            // in the plain text.
            Linkify.addLinks(this, Linkify.ALL)
            // Puts each original HTML link back at its old start and end, with flags 0.
            spans.forEach {
                this.setSpan(
                    it,
                    value.getSpanStart(it),
                    value.getSpanEnd(it),
                    0
                )
            }
        }
    }

    /**
     * Kid-club activities go through a login and registration check before navigating. All other
     * activities track and open the booking flow directly.
     */
    fun reserveActivity() {

        viewModelScope.launch(exceptionHandler) {

            // Reads the flag from the last loaded state. Before the first load finishes it holds
            // the default value.
            val isKidClub = getUiState().value.isRalraTixActivity

            if (isKidClub) {
                uiStateFlow.update {
                    getUiState().value.copy(loading = true)
                }

                // A missing venueId is passed to the check as an empty string.
                val venueId = savedStateHandle["venueId"] ?: ""
                activityInteractor.validateUserLoginAndCheckRegistration(
                    getStartDateArg(), venueId
                )
                    .flowOn(dispatcherProvider.ioDispatcher())
                    .catch {
                        // A failing check goes through onError, which also hides the reserve
                        // button.
                        onError(it)
                    }.collectLatest { result ->

                        uiStateFlow.update {
                            // Loading is cleared for each result before any navigation happens.
                            getUiState().value.copy(
                                loading = false,
                            )
                        }

                        when {
                            // Registered users go to the booking flow. Users with a stay but no
                            // registration get the form with isRalraTixRegistered false. Everyone
                            // else goes through openTabWithArgs.
                            result?.isRegistered == true -> trackReserveAndNavigate()

                            // A null result, or one with neither flag set, falls to the else
                            // branch. That branch opens the booker details form with hotelCode
                            // (empty when none was recorded), the title and the formatted start
                            // date from state.
                            result?.hasStay == true -> openHotelBooking(false)

                            else -> routeFactory
                                .openRalraTixBookerDetailsForm(
                                    hotelCode ?: "",
                                    getUiState().value.activityTitle,
                                    getUiState().value.startDate
                                )
                        }
                    }
            } else {
                trackReserveAndNavigate()
            }
        }
    }

    /**
     * Sends a cancel-confirmation dialog effect. Like the snackbar, it is lost if nothing is
     * collecting events at that moment.
     */
    fun checkBookingCode() {
        eventChannel.trySend(
            LanbeRoEffect.ShowCancelReservationDialog(
                positiveClickAction = {
                    val bookingCode = savedStateHandle["booking_code"] ?: ""
                    if (bookingCode.isNotBlank()) {
                        // The booking code is read when the positive button is clicked, not when
                        // the dialog is sent, and a blank code cancels nothing.
                        cancelHotelActivityCoroutine()
                    }
                }
            )
        )
    }

    /**
     * Opens the child registration in edit mode, but only when the check reports the user as
     * registered.
     */
    fun editRalraTixRegistration() {

        viewModelScope.launch(exceptionHandler) {

            val startDate = getStartDateArg()
            val venueId = savedStateHandle["venueId"] ?: ""

            activityInteractor.validateUserLoginAndCheckRegistration(
                startDate, venueId
            )
                .onStart {
                    // Loading is switched on when collection starts, before the check runs.
                    uiStateFlow.update {
                        getUiState().value.copy(loading = true)
                    }
                }
                .map { result -> result?.isRegistered ?: false }
                .flowOn(dispatcherProvider.ioDispatcher())
                .catch {

                    // Unlike reserveActivity, a failure here leaves errorState and the reserve
                    // button unchanged. It only stops loading and shows a server-error banner.
                    uiStateFlow.update {
                        getUiState().value.copy(
                            loading = false,
                            showBanner = true,
                            bannerUiData = HotelActivityDetailUiData.HotelActivityDetailBannerData(
                                R.string.ralratix_servererror,
                                R.string.core_error_server_try_again_later
                            )
                        )
                    }
                }
                .collectLatest { isRegisterd ->

                    uiStateFlow.update {
                        // A false or null result only clears loading and navigates nowhere.
                        getUiState().value.copy(loading = false)
                    }

                    when {
                        isRegisterd -> openHotelBooking(true)
                    }
                }
        }
    }

    /**
     * Private extension functions on the view model, so they can read its internal arguments,
     * state and navigators, but only code inside this class can call them.
     */
    companion object Helpers {

        /**
         * Returns the raw startDate argument, or an empty string when it is missing.
         */
        private fun HotelActivityDetailViewModel.getStartDateArg(): String {
            return savedStateHandle["startDate"] ?: ""
        }

        /**
         * Sets the tracker's extraData to a single ctaTap entry, then tracks RESERVE_ACTIVITY.
         * After that it opens booking with hotelCode (empty if no messageId was seen), the title,
         * the formatted start timestamp and the kid-club flag from state, with popLastFragment
         * false.
         */
        private fun HotelActivityDetailViewModel.trackReserveAndNavigate() {

            analytics.extraData = mapOf("ctaTap" to "reserve_activity")
            analytics.trackAction(AnalyticsConstants.Actions.RESERVE_ACTIVITY)

            routeFactory.openHotelActivityBooking(
                availabilityId = hotelCode ?: "",
                startDate = getUiState().value.startDate,
                activityName = getUiState().value.activityTitle,
                isRalraTix = getUiState().value.isRalraTixActivity,
                popLastFragment = false
            )
        }

        /**
         * Opens the child registration screen with an empty full name and the raw startDate
         * argument rather than the formatted state value. reserveActivity passes false for a new
         * registration, and editRalraTixRegistration passes true to edit one.
         */
        private fun HotelActivityDetailViewModel.openHotelBooking(
            isRalraTixRegistered: Boolean
        ) {
            routeFactory.openRalraTixChildRegister(
                fullName = "",
                availabilityId = hotelCode ?: "",
                activityName = getUiState().value.activityTitle,
                startDate = savedStateHandle["startDate"] ?: "",
                editRegister = isRalraTixRegistered
            )
        }
    }
}
