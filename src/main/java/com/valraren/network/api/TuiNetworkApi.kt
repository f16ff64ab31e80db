/*
 * Declares the client-side contract for a travel booking backend: bookings, holiday and flight
 * search, trip changes, excursions and their cart, hotel check-in and activities, complaints,
 * login and device registration. It holds no state, and its one method body,
 * getAutocompletePlaces, forwards to getAutocompleteSuggestions. Three call styles sit side by
 * side. RxJava Single and Completable serve reactive callers. Some suspend functions hand back the
 * decoded body. Other methods wrap the result in retrofit2 Response, so the caller can read the
 * HTTP status and error body. Several members share a signature and differ only by name, so the
 * compiler cannot stop a caller picking the wrong one.
 */
package com.valraren.network.api

import com.valraren.network.models.common.UserProfile
import com.valraren.network.models.request.AddBookingSummaryRequest
import com.valraren.network.models.request.AssociateBookingRequest
import com.valraren.network.models.request.RegisterDeviceRequest
import com.valraren.network.models.request.ReportAppRequest
import com.valraren.network.models.request.SendMessageRequest
import com.valraren.network.models.request.UnregisterDeviceRequest
import com.valraren.network.models.request.complaints.ComplaintsSubmitRequest
import com.valraren.network.models.request.complaints.ComplaintsUserInfoRequest
import com.valraren.network.models.request.complaints.FileUploadLocationRequest
import com.valraren.network.models.request.excursions.cart.ExcursionCartPatchRequest
import com.valraren.network.models.request.excursions.cart.ExcursionsCartRequest
import com.valraren.network.models.request.excursions.details.ExcursionDetailsRequest
import com.valraren.network.models.request.excursions.details.ExcursionsRequestWithPaging
import com.valraren.network.models.request.excursions.meltemex.MeltemexCheckoutRequest
import com.valraren.network.models.request.excursions.meltemex.MeltemexConfigRequest
import com.valraren.network.models.request.jalbelia.board.ChangeBoardsRequest
import com.valraren.network.models.request.jalbelia.flight.ChangeFlightsRequest
import com.valraren.network.models.request.jalbelia.room.ChangeRoomsRequest
import com.valraren.network.models.request.search.flight.FlightSearchRequestData
import com.valraren.network.models.request.search.flight.FlightSearchResultsRequestData
import com.valraren.network.models.request.search.holiday.ZendeRaFormRequest
import com.valraren.network.models.request.search.holiday.ZendeRaResultsRequest
import com.valraren.network.models.response.accommodation.configuration.AccommodationConfigurationResponse
import com.valraren.network.models.response.auth.RequestTokenResponse
import com.valraren.network.models.response.boardingpass.BoardingPassResponse
import com.valraren.network.models.response.boardingpass.status.BoardingPassStatusResponse
import com.valraren.network.models.response.booking.AssociateBookingsResponse
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.LoginUserResponse
import com.valraren.network.models.response.booking.manage.ManageBookingResponse
import com.valraren.network.models.response.booking.messages.MessagesOnlineResponse
import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.network.models.response.bookingamendments.BookingAmendmentsResponse
import com.valraren.network.models.response.checkin.availability.HotelCheckInAvailabilityResponse
import com.valraren.network.models.response.checkin.paxs.HotelCheckInResponse
import com.valraren.network.models.response.checkin.submit.HotelCheckInSubmitRequestBody
import com.valraren.network.models.response.checkin.submit.HotelCheckInSubmitResponse
import com.valraren.network.models.response.checklist.DefaultChecklistResponse
import com.valraren.network.models.response.common.pickup.Pickup
import com.valraren.network.models.response.common.sort.SortOption
import com.valraren.network.models.response.complaints.Area
import com.valraren.network.models.response.complaints.ComplaintValidationResponse
import com.valraren.network.models.response.complaints.FileUploadLocationResponse
import com.valraren.network.models.response.contenttemplate.ContentTemplateResponse
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import com.valraren.network.models.response.destinations.destination.AlraNiaAvailabilityResponse
import com.valraren.network.models.response.destinations.destination.DestinationResponse
import com.valraren.network.models.response.destinations.details.DestinationDetailsResponse
import com.valraren.network.models.response.dynamiclink.CreateDynamicLinkResponse
import com.valraren.network.models.response.excursions.cart.ExcursionCartPatchResponse
import com.valraren.network.models.response.excursions.cart.ExcursionsCartPaymentLinkResponse
import com.valraren.network.models.response.excursions.cart.ExcursionsCartResponse
import com.valraren.network.models.response.excursions.details.ExcursionDetailsResponse
import com.valraren.network.models.response.excursions.list.ExcursionResultsResponse
import com.valraren.network.models.response.excursions.list.ExcursionsFiltersResponse
import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexCheckoutResponse
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexConfigurationResponse
import com.valraren.network.models.response.excursions.order.ExcursionOrderResponse
import com.valraren.network.models.response.flight.CheckInDirectionList
import com.valraren.network.models.response.flight.FlightDirectionList
import com.valraren.network.models.response.flight.availableproducts.AvailableProductsResponse
import com.valraren.network.models.response.flight.checkin.FlightDirection
import com.valraren.network.models.response.highlights.HighlightsResponse
import com.valraren.network.models.response.jalbelia.ApplyDiscountResponse
import com.valraren.network.models.response.jalbelia.ConfigurationPackageResponse
import com.valraren.network.models.response.jalbelia.SummaryAndBookingResponse
import com.valraren.network.models.response.jalbelia.flight.FlightExtraOptionsResponse
import com.valraren.network.models.response.jalbelia.flight.options.FlightOptionsResponse
import com.valraren.network.models.response.jalbelia.roomboard.RoomAndBoardOptionResponse
import com.valraren.network.models.response.pridevo.PrideVoResponse
import com.valraren.network.models.response.hotel.HotelServiceLevelResponse
import com.valraren.network.models.response.hotel.activities.availability.LanbeRoAvailabilityFieldsResponse
import com.valraren.network.models.response.hotel.activities.availability.LanbeRoAvailabilityResponse
import com.valraren.network.models.response.hotel.activities.availability.HotelAvailabilityRequest
import com.valraren.network.models.response.hotel.activities.book.HotelActivityBookPayload
import com.valraren.network.models.response.hotel.activities.book.HotelActivityBookResponse
import com.valraren.network.models.response.hotel.activities.cancel.HotelActivityCancelResponse
import com.valraren.network.models.response.hotel.activities.ralratix.RalraTixConsentRequest
import com.valraren.network.models.response.hotel.activities.ralratix.RalraTixFieldsRequest
import com.valraren.network.models.response.hotel.activities.ralratix.RalraTixFieldsResponse
import com.valraren.network.models.response.hotel.activities.ralratix.RalraTixRegistrationResponse
import com.valraren.network.models.response.hotel.activities.list.HotelListActivitiesResponse
import com.valraren.network.models.response.hotel.activities.list.HotelMssngerLoginResponse
import com.valraren.network.models.response.hotel.activities.manage.ManageActivitiesResponse
import com.valraren.network.models.response.hotel.valleza.HotelServiceLevelValleZaResponse
import com.valraren.network.models.response.interim.InterimScreenResponse
import com.valraren.network.models.response.itinerary.ItineraryResponse
import com.valraren.network.models.response.preferences.PreferencesResponse
import com.valraren.network.models.response.search.configuration.SearchConfigurationResponse
import com.valraren.network.models.response.search.excursions.Autocomplete
import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse
import com.valraren.network.models.response.search.flight.FlightSearchResponse
import com.valraren.network.models.response.search.flight.FlightSearchResultsResponse
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.network.models.response.search.holiday.config.results.ZendeRaConfigurationResponse
import com.valraren.network.models.response.search.recent.FlightRecentSearch
import com.valraren.network.models.response.search.recent.HolidayRecentSearch
import com.valraren.network.models.response.search.result.ZendeRaResultResponse
import com.valraren.network.models.response.search.tabs.SearchTabsResponse
import com.valraren.network.models.response.settings.SettingsResponse
import com.valraren.network.models.response.shorturl.CreateShortUrlResponse
import com.valraren.network.models.response.transfer.TransferInfoResponse
import com.valraren.network.models.response.cydatia.CydaTiaResponse
import com.valraren.network.models.response.cydatia.widgets.CydaTiaWidgetsRequest
import com.valraren.network.models.response.cydatia.widgets.CydaTiaWidgetsResponse
import com.valraren.tda.data.models.response.jalbelia.ChangeFlightsExtrasRequest

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Every method is abstract except getAutocompletePlaces, so any implementation or test fake must
 * supply all the others. Adding a member here breaks every implementer unless the new member gets
 * a default body.
 */
interface TuiNetworkApi {

    /**
     * A list result arrives through onSuccess even when it is empty, so callers handle an empty
     * list apart from the error path.
     */
    fun getSearchConfigurations(): Single<List<SearchConfigurationResponse>>

    /**
     * loadBooking, fetchBooking, getBooking, getBookingInfo and retrieveBooking each take one
     * bookingId and return Single<BookingResponse>. Nothing in the types separates them, so a
     * swapped name still compiles.
     */
    fun loadBooking(
        bookingId: String,
    ): Single<BookingResponse>

    fun fetchBooking(
        bookingId: String,
    ): Single<BookingResponse>

    fun getBooking(
        bookingId: String,
    ): Single<BookingResponse>

    fun getBookingInfo(
        bookingId: String,
    ): Single<BookingResponse>

    /**
     * Unlike linkBookingsToUser, which completes with no value, this returns an
     * AssociateBookingsResponse that the caller can inspect.
     */
    fun associateBookings(
        bookingId: String,
        requestBody: List<AssociateBookingRequest>
    ): Single<AssociateBookingsResponse>

    /**
     * deleteSavedTrip, updateTravellerSeat and updateTravellerCount return Response<Unit>. There
     * is no body to read, so success is judged from isSuccessful or code, and a non-2xx status
     * does not throw on its own.
     */
    suspend fun deleteSavedTrip(
        tripId: String,
    ): Response<Unit>

    /**
     * updateTravellerSeat and updateTravellerCount have the same shape, a String bookId then an
     * Int. Passing a passenger count to the seat call therefore compiles.
     */
    suspend fun updateTravellerSeat(
        bookId: String,
        seatId: Int,
    ): Response<Unit>

    suspend fun updateTravellerCount(
        bookId: String,
        passengerCount: Int,
    ): Response<Unit>

    fun retrieveBooking(
        bookingId: String,
    ): Single<BookingResponse>

    /**
     * This is the one booking fetch with an option. Because full is nullable, null is a third
     * value distinct from true and false, and callers should pass it on purpose.
     */
    fun getBookingWithOptions(
        bookingId: String,
        full: Boolean?,
    ): Single<BookingResponse>

    /**
     * getZendeRaConfiguration takes no arguments, while getZendeRaConfigurationByFlag takes
     * isRoundTrip. The same split recurs for flight configuration, holiday search, flight search
     * and flight results.
     */
    fun getZendeRaConfiguration(): Single<ZendeRaConfigurationResponse>

    fun getZendeRaConfigurationByFlag(
        isRoundTrip: Boolean,
    ): Single<ZendeRaConfigurationResponse>

    fun getFlightSearchConfiguration(): Single<FlightSearchConfigurationResponse>

    fun getFlightSearchConfigurationFor(
        isRoundTrip: Boolean,
    ): Single<FlightSearchConfigurationResponse>

    /**
     * saveGuide is a nullable Boolean placed before reservationCode. This is the one booking call
     * keyed by a reservation code rather than a bookingId.
     */
    fun getOnlineMessages(
        saveGuide: Boolean?,
        reservationCode: String
    ): Single<MessagesOnlineResponse>

    /**
     * The caller builds the OkHttp RequestBody, including its media type and bytes. Completable
     * reports only completion or error, with no server reply to read.
     */
    fun uploadDocument(
        bookingId: String,
        fileName: RequestBody
    ): Completable

    fun sendMessage(
        bookingId: String,
        request: SendMessageRequest
    ): Completable

    /**
     * locale is nullable here and in many calls below, while others such as getGDPRDocuments
     * require it.
     */
    fun getSearchTabs(
        locale: String?
    ): Single<SearchTabsResponse>

    /**
     * With no Response wrapper there is no status to inspect, so callers need try/catch or
     * runCatching around this call to handle failures.
     */
    suspend fun getSortOptions(
        locale: String?
    ): List<SortOption>

    /**
     * The excursion filters of a hotel and dates; errors arrive as exceptions.
     */
    suspend fun getExcursionSearchFilters(
        hotelId: String?,
        fromDate: String?,
        toDate: String?
    ): ExcursionsFiltersResponse

    /**
     * Both recent-search calls take no arguments, so which searches come back depends on state
     * outside these signatures.
     */
    fun getHolidayRecentSearches(): Single<List<HolidayRecentSearch>>

    fun getFlightRecentSearches(): Single<List<FlightRecentSearch>>

    /**
     * getCustomerAccountBookings needs customerId and locale, while getAllCustomerAccountBookings
     * takes neither. Both yield the same list type.
     */
    fun getCustomerAccountBookings(
        customerId: String,
        locale: String
    ): Single<List<CustomerAccountBookingResponse>>

    fun getAllCustomerAccountBookings(): Single<List<CustomerAccountBookingResponse>>

    /**
     * getZendeRaResults and getZendeRaResultsFiltered send the same ZendeRaResultsRequest; the
     * filtered variant adds isRoundTrip in front.
     */
    fun getZendeRaResults(
        searchResults: ZendeRaResultsRequest
    ): Single<ZendeRaResultResponse>

    fun getZendeRaResultsFiltered(
        isRoundTrip: Boolean,
        searchResults: ZendeRaResultsRequest
    ): Single<ZendeRaResultResponse>

    /**
     * getAutocompletePlaces declares lng before lat, but this method takes latitude before
     * longitude, so it reorders its arguments when it forwards here. For example,
     * getAutocompletePlaces(lng = 2.0, lat = 1.0) becomes getAutocompleteSuggestions(null, 1.0,
     * 2.0). Keep that mapping if either signature changes.
     */
    fun getAutocompleteSuggestions(
        searchInput: String?,
        latitude: Double?,
        longitude: Double?,
    ): Single<List<Autocomplete>>

    /**
     * Excursion place autocomplete as the search repository calls it: by text, or by coordinates
     * when no text is given.
     */
    fun getAutocompletePlaces(
        query: String? = null,
        lng: Double? = null,
        lat: Double? = null,
    ): Single<List<Autocomplete>> = getAutocompleteSuggestions(query, lat, lng)

    fun searchHolidayForm(
        searchForm: ZendeRaFormRequest
    ): Single<ZendeRaResponse>

    /**
     * isRoundTrip comes first here, as in searchFlightsByFilter and getFlightSearchResults, ahead
     * of the request object.
     */
    fun searchHolidayPackages(
        isRoundTrip: Boolean,
        searchForm: ZendeRaFormRequest
    ): Single<ZendeRaResponse>

    fun searchFlights(
        searchRequestData: FlightSearchRequestData
    ): Single<FlightSearchResponse>

    fun searchFlightsByFilter(
        isRoundTrip: Boolean,
        searchRequestData: FlightSearchRequestData
    ): Single<FlightSearchResponse>

    /**
     * getFlightSearchResults and getFlightSearchResultsPage take the same
     * FlightSearchResultsRequestData and return the same response type. They differ only by the
     * isRoundTrip flag.
     */
    fun getFlightSearchResults(
        isRoundTrip: Boolean,
        searchResults: FlightSearchResultsRequestData
    ): Single<FlightSearchResultsResponse>

    fun getFlightSearchResultsPage(
        searchResults: FlightSearchResultsRequestData
    ): Single<FlightSearchResultsResponse>

    fun getSettings(): Single<SettingsResponse>

    fun getUserProfile(): Single<UserProfile>

    fun getPreferences(): Single<PreferencesResponse>

    /**
     * Unlike most writes here, which complete without a value, the update yields a UserProfile
     * back through the Single, sharing the argument's type.
     */
    fun updateUserProfile(userProfile: UserProfile): Single<UserProfile>

    /**
     * Takes no arguments and completes without a value, so there is no logout detail to read back.
     */
    fun logoutUser(): Completable

    /**
     * registerDevice ties the device request to a bookingId, but unregisterDevice takes only its
     * request object.
     */
    fun registerDevice(
        bookingId: String, registerDevice: RegisterDeviceRequest
    ): Completable

    fun unregisterDevice(
        unregisterDevice: UnregisterDeviceRequest
    ): Completable

    fun getAlraNiaAvailability(id: String): Single<AlraNiaAvailabilityResponse>

    fun getDestination(
        id: String, locale: String?
    ): Single<DestinationResponse>

    fun getChecklist(
        bookingId: String
    ): Single<DefaultChecklistResponse>

    /**
     * bookingId and limitToCurrentUser are both Strings side by side, so the compiler cannot catch
     * them swapped. The type also allows an empty bookingIds list.
     */
    fun linkBookingsToUser(
        bookingId: String,
        limitToCurrentUser: String,
        bookingIds: List<String>
    ): Completable

    /**
     * getBaggage, getGDPRDocuments, getBookingSummary and downloadInvoice return a raw OkHttp
     * ResponseBody. The caller decodes it and must close it so the underlying connection is
     * released.
     */
    fun getBaggage(
        bookingId: String
    ): Single<ResponseBody>

    fun getGDPRDocuments(
        bookingId: String,
        locale: String,
    ): Single<ResponseBody>

    fun getBookingAmendments(
        bookingId: String
    ): Single<BookingAmendmentsResponse>

    fun getManageBooking(
        bookingId: String
    ): Single<ManageBookingResponse>

    /**
     * isOnline is a required Boolean here and in getBoardingPassStatus. The pass call is Rx, while
     * the status call is suspend and returns its body directly.
     */
    fun getBoardingPass(
        bookingId: String,
        isOnline: Boolean
    ): Single<BoardingPassResponse>

    /**
     * locale and customerId may be null, but isOnline may not. Having no Response wrapper, a
     * failure cannot come back as a status.
     */
    suspend fun getBoardingPassStatus(
        bookingId: String,
        locale: String?,
        customerId: String?,
        isOnline: Boolean,
    ): BoardingPassStatusResponse

    fun getItinerary(
        bookingId: String
    ): Single<ItineraryResponse>

    /**
     * getPrideVo requires non-null coordinates and locale, unlike getHighlightsNearby, where
     * latitude, longitude and locale are all nullable.
     */
    fun getPrideVo(
        bookingId: String,
        locale: String,
        latitude: Double,
        longitude: Double
    ): Single<PrideVoResponse>

    /**
     * categories must be a non-null list, though the type allows it to be empty.
     */
    fun getHighlightsNearby(
        locale: String?,
        latitude: Double?,
        longitude: Double?,
        categories: List<String>
    ): Single<HighlightsResponse>

    fun getDestinationDetails(
        bookingId: String,
        locale: String,
        destinationId: String?,
        countryCode: String?
    ): Single<DestinationDetailsResponse>

    /**
     * This is getHighlightsNearby plus bookingId, city and country. latitude and longitude are
     * adjacent Doubles and city and country adjacent Strings, so named arguments guard against
     * silent swaps.
     */
    fun getHighlightsForLocation(
        bookingId: String,
        locale: String?,
        latitude: Double?,
        longitude: Double?,
        city: String?,
        country: String?,
        categories: List<String>
    ): Single<HighlightsResponse>

    fun getHotelServiceLevel(
        bookingId: String,
        locale: String?,
        hotelId: String?
    ): Single<HotelServiceLevelResponse>

    /**
     * Adds roomId and paxId to getHotelServiceLevel's arguments. The ids are nullable Strings in
     * the order hotel, room, pax.
     */
    fun getHotelServiceLevelValleZa(
        bookingId: String,
        locale: String?,
        hotelId: String?,
        roomId: String?,
        paxId: String?
    ): Single<HotelServiceLevelValleZaResponse>

    fun getFileUploadLocation(
        locale: String?,
        fileUploadLocationRequest: FileUploadLocationRequest
    ): Single<FileUploadLocationResponse>

    /**
     * Both locale and state are nullable; only bookingId is required.
     */
    fun getInterimScreen(
        bookingId: String,
        locale: String?,
        state: String?,
    ): Single<InterimScreenResponse>

    /**
     * Takes only bookingId and completes with no body, so no cancellation detail comes back to the
     * caller.
     */
    fun sendBookingCancellation(
        bookingId: String
    ): Completable

    fun getCydaTia(
        bookingId: String,
        locale: String?
    ): Single<CydaTiaResponse>

    /**
     * The result type is Any?, so callers get no typed shape and must check for null and cast.
     * startDate and endDate are nullable Strings whose format the signature does not enforce.
     */
    suspend fun getPricesForDates(
        bookingId: String,
        paxCount: Int,
        startDate: String?,
        endDate: String?,
        locale: String?
    ): Any?

    fun getTransferInfo(
        bookingId: String,
        locale: String?
    ): Single<Response<List<TransferInfoResponse>>>

    /**
     * changeRoomsConfiguration, changeBoardsConfiguration, changeFlightsConfiguration and
     * changeFlightsExtrasConfiguration each take a bookingId, a nullable locale and a request. All
     * of them return ConfigurationPackageResponse, the same type getConfigurationPackage reads.
     */
    fun changeRoomsConfiguration(
        bookingId: String,
        locale: String?,
        changeRoomsRequest: ChangeRoomsRequest
    ): Single<ConfigurationPackageResponse>

    /**
     * Here locale is required but roomId may be null.
     */
    fun getSummaryAndBooking(
        bookingId: String,
        locale: String,
        roomId: String?
    ): Single<SummaryAndBookingResponse>

    /**
     * Keyed by templateId alone, with no booking or locale; the body is returned directly.
     */
    suspend fun getContentTemplate(
        templateId: String
    ): ContentTemplateResponse

    /**
     * roomCode and boardCode are nullable, matching getConfigurationPackage, which takes the same
     * four arguments.
     */
    fun getRoomAndBoardOptions(
        bookingId: String,
        locale: String,
        roomCode: String?,
        boardCode: String?
    ): Single<RoomAndBoardOptionResponse>

    fun changeBoardsConfiguration(
        bookingId: String,
        locale: String?,
        changeBoardsRequest: ChangeBoardsRequest
    ): Single<ConfigurationPackageResponse>

    /**
     * flightIdOut and flightIdIn are adjacent nullable Strings, and number and passengerCount
     * adjacent nullable Ints. Named arguments avoid silently swapping outbound with inbound or a
     * count with a number.
     */
    fun getFlightOptions(
        bookingId: String,
        locale: String,
        flightIdOut: String?,
        flightIdIn: String?,
        flightClass: String?,
        number: Int?,
        passengerCount: Int?
    ): Single<FlightOptionsResponse>

    fun getFlightExtraOptions(
        bookingId: String,
        locale: String,
        flightOptionExtra: String?
    ): Single<FlightExtraOptionsResponse>

    fun changeFlightsConfiguration(
        bookingId: String,
        locale: String?,
        changeFlightsRequest: ChangeFlightsRequest
    ): Single<ConfigurationPackageResponse>

    /**
     * ChangeFlightsExtrasRequest comes from the tda data models package, not the network request
     * models the other change calls use.
     */
    fun changeFlightsExtrasConfiguration(
        bookingId: String,
        locale: String?,
        changeFlightsExtrasRequest: ChangeFlightsExtrasRequest
    ): Single<ConfigurationPackageResponse>

    fun getConfigurationPackage(
        bookingId: String,
        locale: String,
        roomCode: String?,
        boardCode: String?,
    ): Single<ConfigurationPackageResponse>

    /**
     * code and currencyIsoCode are both non-null Strings in that order, so swapping them compiles;
     * locale may be null.
     */
    fun applyDiscount(
        bookingId: String,
        locale: String?,
        code: String,
        currencyIsoCode: String
    ): Single<ApplyDiscountResponse>

    /**
     * getExcursionResults and fetchExcursionResults take the same paged request. The suspend one
     * returns Response, so the caller can read the status; the Rx one has no status wrapper.
     */
    fun getExcursionResults(
        request: ExcursionsRequestWithPaging
    ): Single<ExcursionResultsResponse>

    suspend fun fetchExcursionResults(
        request: ExcursionsRequestWithPaging
    ): Response<ExcursionResultsResponse>

    /**
     * patchExcursionCart, getExcursionsCart and createExcursionsCartPaymentLink are keyed by
     * customerId. getPickups, checkoutMeltemex and getExcursionOrder take a cartId instead.
     */
    fun patchExcursionCart(
        customerId: String,
        patch: ExcursionCartPatchRequest
    ): Single<ExcursionCartPatchResponse>

    fun getExcursionsCart(
        customerId: String
    ): Single<ExcursionsCartResponse>

    fun createExcursionsCartPaymentLink(
        customerId: String,
        request: ExcursionsCartRequest
    ): Single<ExcursionsCartPaymentLinkResponse>

    fun getPickups(
        cartId: String
    ): Single<List<Pickup>>

    fun checkoutMeltemex(
        cartId: String,
        request: MeltemexCheckoutRequest
    ): Single<MeltemexCheckoutResponse>

    /**
     * Takes only a request object, with no cart or customer id.
     */
    fun getMeltemexConfiguration(
        request: MeltemexConfigRequest
    ): Single<MeltemexConfigurationResponse>

    fun getExcursionDetails(
        request: ExcursionDetailsRequest
    ): Single<ExcursionDetailsResponse>

    /**
     * paxCount is a String here, although passengerCount and paxCount elsewhere in this interface
     * are Int. productIds may be null as well as empty.
     */
    fun getExcursionOrder(
        cartId: String,
        paxCount: String,
        productIds: List<String>?
    ): Single<ExcursionOrderResponse>

    /**
     * Reads fields for one passenger by Int paxId. getRalraTixFieldsByAge and
     * getRalraTixFieldsForBooking return the same type but are looked up by a nullable age or a
     * String.
     */
    suspend fun getRalraTixFields(
        bookId: String,
        paxId: Int,
    ): RalraTixFieldsResponse

    /**
     * updateRalraTixFields and patchRalraTixFields take identical arguments. Only the name tells
     * them apart, so keep each caller on the one it was written for.
     */
    suspend fun updateRalraTixFields(
        bookId: String,
        request: RalraTixFieldsRequest,
        paxId: Int,
    ): Response<Unit>

    /**
     * In the paxId variants the request sits between bookId and paxId. In getRalraTixFields, by
     * contrast, paxId directly follows bookId.
     */
    suspend fun patchRalraTixFields(
        bookId: String,
        request: RalraTixFieldsRequest,
        paxId: Int,
    ): Response<Unit>

    /**
     * Consent is sent per booking, with no paxId, and uses its own request type rather than
     * RalraTixFieldsRequest.
     */
    suspend fun submitRalraTixConsent(
        bookId: String,
        request: RalraTixConsentRequest,
    ): Response<Unit>

    /**
     * saveRalraTixFields, sendRalraTixFields and registerRalraTixFields share this signature
     * without a paxId. Each returns Response<Unit>, so the outcome is read from the status.
     */
    suspend fun saveRalraTixFields(
        bookId: String,
        request: RalraTixFieldsRequest,
    ): Response<Unit>

    suspend fun sendRalraTixFields(
        bookId: String,
        request: RalraTixFieldsRequest,
    ): Response<Unit>

    suspend fun submitRalraTixFields(
        bookId: String,
        request: RalraTixFieldsRequest,
    ): Response<Unit>

    /**
     * Because age is nullable, null is a valid argument distinct from zero.
     */
    suspend fun getRalraTixFieldsByAge(
        bookId: String,
        age: Int?,
    ): RalraTixFieldsResponse

    /**
     * The parameter named request is a plain String, not a request object.
     */
    suspend fun getRalraTixFieldsForBooking(
        request: String,
    ): RalraTixFieldsResponse

    /**
     * Unlike the field lookups, this returns a registration response, and its String argument may
     * be null.
     */
    suspend fun getRalraTixRegistration(
        request: String?,
    ): RalraTixRegistrationResponse

    /**
     * loginUserRx adds a nullable locale that the suspend loginUser lacks. Both take credentials
     * as a String map and wrap the result in Response, so a rejected login can be read from the
     * status code and error body.
     */
    fun loginUserRx(
        params: Map<String, String>,
        locale: String?
    ): Single<Response<LoginUserResponse>>

    suspend fun loginUser(
        params: Map<String, String>
    ): Response<LoginUserResponse>

    /**
     * Shares the map-of-params shape of the login calls; the type does not fix which keys are
     * expected.
     */
    suspend fun requestAccessToken(
        params: Map<String, String>
    ): Response<RequestTokenResponse>

    /**
     * Two different FlightDirection types exist. This one is imported from the checkin package, so
     * getFlightDetailsDirection names the details one in full to avoid the clash.
     */
    fun getFlightCheckInDirection(
        bookingId: String,
        flightId: String
    ): Single<FlightDirection>

    fun getFlightDirections(
        bookingId: String
    ): Single<FlightDirectionList>

    /**
     * getFlightDirections and getCheckInDirections both take only bookingId but return different
     * list types.
     */
    fun getCheckInDirections(
        bookingId: String
    ): Single<CheckInDirectionList>

    fun getFlightDetailsDirection(
        bookingId: String,
        flightId: String
    ): Single<com.valraren.network.models.response.flight.details.FlightDirection>

    /**
     * All six parameters are non-null Strings, so the compiler cannot catch a swap such as token
     * with msMessengerToken. Pass them by name.
     */
    suspend fun loginHotelMessenger(
        token: String,
        bookingId: String,
        apiClientSecret: String,
        msMessengerToken: String,
        brand: String,
        locale: String
    ): Response<HotelMssngerLoginResponse>

    /**
     * Looks up a booking by a parameter map instead of a bookingId. The result is wrapped in
     * Response, unlike the bookingId fetches above.
     */
    fun getBookingByParams(
        params: Map<String, String>
    ): Single<Response<BookingResponse>>

    suspend fun getLanbeRoAvailabilityFields(
        bookingId: String,
        locale: String,
    ): LanbeRoAvailabilityFieldsResponse

    /**
     * bookingId is nullable here, unlike the other activity calls, and the search criteria travel
     * in HotelAvailabilityRequest.
     */
    suspend fun getLanbeRoAvailability(
        bookingId: String?,
        request: HotelAvailabilityRequest,
    ): LanbeRoAvailabilityResponse

    /**
     * The four Strings run hotelCode, bookingId, roomCode, date, whereas most calls put bookingId
     * first. Positional arguments copied from elsewhere would compile but send the wrong values.
     */
    suspend fun getLanbeRo(
        hotelCode: String,
        bookingId: String,
        roomCode: String,
        date: String
    ): HotelListActivitiesResponse

    /**
     * The payload precedes bookingId here, the reverse of cancelHotelActivity, where bookingId
     * comes first.
     */
    suspend fun bookHotelActivity(
        payload: HotelActivityBookPayload,
        bookingId: String
    ): HotelActivityBookResponse

    suspend fun cancelHotelActivity(
        bookingId: String,
        activityId: String
    ): HotelActivityCancelResponse

    suspend fun getManageActivities(
        bookingId: String,
        locale: String
    ): ManageActivitiesResponse

    /**
     * departureDate and returnDate are required Strings whose format the type does not check.
     */
    fun getAvailableProducts(
        bookingId: String,
        locale: String,
        departureDate: String,
        returnDate: String
    ): Single<AvailableProductsResponse>

    /**
     * Takes the full url as a String and returns the decoded body directly, with no status
     * wrapper.
     */
    suspend fun createShortUrl(
        url: String
    ): CreateShortUrlResponse

    suspend fun getAccommodationConfiguration(): AccommodationConfigurationResponse

    /**
     * getHotelCheckIn orders its ids bookId, paxId, hotelId, roomId, while submitHotelCheckIn uses
     * bookId, hotelId, roomId, paxId. All are Strings, so reusing one call's argument order for
     * the other compiles and sends mismatched ids.
     */
    fun getHotelCheckIn(
        bookId: String,
        paxId: String,
        hotelId: String,
        roomId: String,
        locale: String?
    ): Single<HotelCheckInResponse>

    fun submitHotelCheckIn(
        bookId: String,
        hotelId: String,
        roomId: String,
        paxId: String,
        requestBody: HotelCheckInSubmitRequestBody
    ): Single<HotelCheckInSubmitResponse>

    /**
     * Here hotelId and roomId are nullable and follow paxId and date.
     */
    fun getHotelCheckInAvailability(
        bookId: String,
        paxId: String,
        date: String,
        hotelId: String?,
        roomId: String?
    ): Single<HotelCheckInAvailabilityResponse>

    /**
     * bookingId is nullable, so the type allows a complaint with no booking reference. Completion
     * carries no reply body.
     */
    fun submitComplaint(
        bookingId: String?,
        request: ComplaintsSubmitRequest
    ): Completable

    fun validateComplaintUser(
        request: ComplaintsUserInfoRequest
    ): Single<ComplaintValidationResponse>

    /**
     * current is nullable, so a call may omit it.
     */
    fun getComplaintAreas(
        current: String?
    ): Single<List<Area>>

    suspend fun createDynamicLink(
        apiClientSecret: String,
        locale: String
    ): CreateDynamicLinkResponse

    /**
     * Returns the same BookingSummariesResponse type as getBookingSummaries, rather than only the
     * added entry.
     */
    fun addBookingSummary(
        request: AddBookingSummaryRequest
    ): Single<BookingSummariesResponse>

    fun getBookingSummaries(): Single<BookingSummariesResponse>

    fun getBookingSummary(
        bookingId: String,
    ): Single<ResponseBody>

    fun downloadInvoice(
        bookingId: String,
    ): Single<ResponseBody>

    /**
     * Completes without a value, so the caller learns only whether the report succeeded or failed.
     */
    fun reportApp(
        reportAppRequest: ReportAppRequest
    ): Completable

    /**
     * Takes a request object, whereas getCydaTia is keyed by bookingId and locale and returns a
     * different response type.
     */
    fun getCydaTiaWidgets(
        request: CydaTiaWidgetsRequest
    ): Single<CydaTiaWidgetsResponse>
}
