/*
 * Implements TuiNetworkApi as a routing layer that forwards each call to one of three injected API
 * clients and returns that client's Single, Completable, Response or suspend result with little
 * change. Most calls go to onlineApi, a smaller set to offlineApi, and downloading a document by
 * URL goes to auxiliaryApi. Five booking and token lookups ask marketProvider.isTravelApiEnabled()
 * on every call and use onlineApi when it is true and offlineApi otherwise. Apart from that flag,
 * the added logic is unpacking request objects into positional arguments with null fallbacks, a
 * few argument conversions and a retry wrapper on the widgets call. The class keeps no mutable
 * state between calls.
 */
package com.valraren.network.api

import com.valraren.core.market.MarketConfig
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
import com.valraren.utils.rx.retry.RetryTransformer
import convert.NumberUtils
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import app.network.api.DocumentApi
import app.network.api.TravelApi
import app.network.api.TuiApi
import retrofit2.Response

/**
 * All five constructor properties are read-only vals set once. offlineApi is a TuiApi, onlineApi
 * is a TravelApi and auxiliaryApi is a DocumentApi. widgetsRetryTransformer is applied in exactly
 * one place, the widgets call, and marketProvider is only asked isTravelApiEnabled(). The
 * properties are public, so callers can reach the clients directly and skip the routing done here.
 */
class BookingApiService(
    val offlineApi: TuiApi,
    val onlineApi: TravelApi,
    val auxiliaryApi: DocumentApi,
    val widgetsRetryTransformer: RetryTransformer<CydaTiaWidgetsResponse>,
    val marketProvider: MarketConfig
) : TuiNetworkApi {

    /**
     * Settings, the user profile read and write, and logout all go to offlineApi, and none of them
     * is routed by the market flag.
     */
    override fun getSettings(): Single<SettingsResponse> {
        return offlineApi.getSettings()
    }

    override fun getUserProfile(): Single<UserProfile> {
        return offlineApi.getUserProfile()
    }

    /**
     * The profile is sent as given, and the Single emits the profile that offlineApi returns.
     * Callers should use the emitted value rather than the object they passed in.
     */
    override fun updateUserProfile(userProfile: UserProfile): Single<UserProfile> {
        return offlineApi.updateUserProfile(userProfile)
    }

    /**
     * ignoreElement discards the emitted value and keeps only completion or error. Any logout
     * response body is dropped, but a failure still reaches the subscriber.
     */
    override fun logoutUser(): Completable {
        return offlineApi.logout().ignoreElement()
    }

    /**
     * The argument order flips here: onlineApi receives the request body before the reservation
     * code. The two types differ, so a swap would not compile.
     */
    override fun registerDevice(
        reservationCode: String,
        request: RegisterDeviceRequest
    ): Completable {
        return onlineApi.registerDevice(request, reservationCode)
    }

    /**
     * Unlike registration, unregistering takes no reservation code, so everything the endpoint
     * needs travels in the request.
     */
    override fun unregisterDevice(request: UnregisterDeviceRequest): Completable {
        return onlineApi.unregisterDevice(request)
    }

    /**
     * One of five methods that pick the client at call time. The flag is read on every invocation
     * and not cached here, so a change takes effect on the next token request. onlineApi uses
     * requestAuthToken and offlineApi uses requestToken, each with the same params map. Both
     * return a raw Response, so the caller reads the status code from it.
     */
    override suspend fun requestAccessToken(params: Map<String, String>): Response<RequestTokenResponse> {
        return if (marketProvider.isTravelApiEnabled()) {
            onlineApi.requestAuthToken(params)
        } else {
            offlineApi.requestToken(params)
        }
    }

    /**
     * Same flipped order as registerDevice: the request comes first and the reservation code
     * second.
     */
    override fun sendMessage(reservationCode: String, request: SendMessageRequest): Completable {
        return onlineApi.sendBookingMessage(request, reservationCode)
    }

    /**
     * The order flips the other way here: onlineApi gets reservationCode before available. A null
     * available is forwarded unchanged rather than given a default.
     */
    override fun getOnlineMessages(
        available: Boolean?,
        reservationCode: String
    ): Single<MessagesOnlineResponse> {
        return onlineApi.getBookingMessages(reservationCode, available)
    }

    /**
     * The authorization token comes from the caller and is not attached by this class. The whole
     * list is sent in one call, and an empty list is forwarded as it is.
     */
    override fun associateBookings(
        authorizationToken: String,
        request: List<AssociateBookingRequest>
    ): Single<AssociateBookingsResponse> {
        return onlineApi.associateBookings(authorizationToken, request)
    }

    /**
     * loginUser and loginUserRx both call offlineApi. The suspend form returns the Response
     * directly, while the Rx form wraps it in a Single and also forwards a nullable appVersion.
     * Both leave status checking to the caller.
     */
    override suspend fun loginUser(params: Map<String, String>): Response<LoginUserResponse> {
        return offlineApi.loginUser(params)
    }

    override fun loginUserRx(
        params: Map<String, String>,
        appVersion: String?
    ): Single<Response<LoginUserResponse>> {
        return offlineApi.loginUserRx(params, appVersion)
    }

    /**
     * The six strings are forwarded by position in declaration order, with no defaults. All of
     * them are String, so a swapped pair would still compile; keep the order matched to
     * onlineApi.loginHotelMessenger.
     */
    override suspend fun loginHotelMessenger(
        token: String,
        aid: String,
        reference: String,
        alternative: String,
        languageAlpha3: String,
        languageAlpha2: String
    ): Response<HotelMssngerLoginResponse> {
        return onlineApi.loginHotelMessenger(
            token,
            aid,
            reference,
            alternative,
            languageAlpha3,
            languageAlpha2
        )
    }

    override fun reportApp(request: ReportAppRequest): Completable {
        return onlineApi.reportApp(request)
    }

    /**
     * Booking summaries are read and added through offlineApi, but sendBookingCancellation removes
     * one through onlineApi.removeBookingSummary. These three operations therefore span two
     * clients.
     */
    override fun getBookingSummaries(): Single<BookingSummariesResponse> {
        return offlineApi.getBookingSummaries()
    }

    /**
     * Adding a summary emits the same BookingSummariesResponse type as the read above, not a
     * single new item.
     */
    override fun addBookingSummary(request: AddBookingSummaryRequest): Single<BookingSummariesResponse> {
        return offlineApi.addBookingSummary(request)
    }

    override fun sendBookingCancellation(bookingId: String): Completable {
        return onlineApi.removeBookingSummary(bookingId)
    }

    /**
     * The no-argument form calls onlineApi.getCustomerAccountBookings. The two-argument overload
     * below calls getExcursionBookingSummaries with token and marketId. Both have the same return
     * type but use different endpoints.
     */
    override fun getAllCustomerAccountBookings(): Single<List<CustomerAccountBookingResponse>> {
        return onlineApi.getCustomerAccountBookings()
    }

    override fun getCustomerAccountBookings(token: String, marketId: String): Single<List<CustomerAccountBookingResponse>> {
        return onlineApi.getExcursionBookingSummaries(token, marketId)
    }

    /**
     * This is the only use of auxiliaryApi. The url is passed straight through, and the emitted
     * OkHttp ResponseBody is a stream that the subscriber must read or close.
     */
    override fun downloadInvoice(url: String): Single<ResponseBody> {
        return auxiliaryApi.getDocument(url)
    }

    /**
     * Delegates to onlineApi.getExcursionTickets, with bookingId before documentId in both
     * signatures. The result is again a raw ResponseBody that the caller must consume and close.
     */
    override fun getGDPRDocuments(bookingId: String, documentId: String): Single<ResponseBody> {
        return onlineApi.getExcursionTickets(bookingId, documentId)
    }

    /**
     * Three lookups by reservation code share the BookingResponse type. getBooking and loadBooking
     * use two different offlineApi endpoints, getBooking and getBookingDetails, and
     * retrieveBooking uses onlineApi.getBookingContact. None of the three checks the market flag.
     */
    override fun getBooking(reservationCode: String): Single<BookingResponse> {
        return offlineApi.getBooking(reservationCode)
    }

    override fun loadBooking(reservationCode: String): Single<BookingResponse> {
        return offlineApi.getBookingDetails(reservationCode)
    }

    override fun retrieveBooking(reservationCode: String): Single<BookingResponse> {
        return onlineApi.getBookingContact(reservationCode)
    }

    override fun getZendeRaConfiguration(): Single<ZendeRaConfigurationResponse> {
        return offlineApi.getZendeRaConfiguration()
    }

    /**
     * langOnly is forwarded to onlineApi. The no-argument getZendeRaConfiguration above
     * reads from offlineApi instead.
     */
    override fun getZendeRaConfigurationByFlag(langOnly: Boolean): Single<ZendeRaConfigurationResponse> {
        return onlineApi.getPackageSearchConfiguration(langOnly)
    }

    /**
     * excursionToken is the only nullable argument and is forwarded as null when absent. All four
     * are Strings, so the compiler cannot catch a reordering of packageId, excursionToken,
     * screenName and promoCode.
     */
    override fun applyDiscount(
        packageId: String,
        excursionToken: String?,
        screenName: String,
        promoCode: String
    ): Single<ApplyDiscountResponse> {
        return onlineApi.applyPackageDiscount(packageId, excursionToken, screenName, promoCode)
    }

    /**
     * Flag-routed like requestAccessToken. For example, with the flag true, getBookingInfo("X")
     * becomes onlineApi.getBooking("X"); with it false, it becomes offlineApi.getBookingInfo("X").
     */
    override fun getBookingInfo(id: String): Single<BookingResponse> {
        return if (marketProvider.isTravelApiEnabled()) {
            onlineApi.getBooking(id)
        } else {
            offlineApi.getBookingInfo(id)
        }
    }

    /**
     * hash and packageId are the first two arguments here and in the other package reads: flight
     * options, room and board, flight extras and configuration. The change*Configuration methods
     * further down send only packageId, a context and a request body.
     */
    override fun getSummaryAndBooking(
        hash: String,
        packageId: String,
        packageType: String?
    ): Single<SummaryAndBookingResponse> {
        return onlineApi.getPackageSummaryAndBooking(hash, packageId, packageType)
    }

    /**
     * The result is Single<Response<...>> rather than the bare list, so the HTTP status reaches
     * the subscriber. A null transferStatus is passed unchanged.
     */
    override fun getTransferInfo(
        bookingId: String,
        transferStatus: String?
    ): Single<Response<List<TransferInfoResponse>>> {
        return onlineApi.getBookingTransfers(bookingId, transferStatus)
    }

    /**
     * Every filter after bookingId is nullable and goes to onlineApi.getHotelValleZa in the same
     * order.
     */
    override fun getHotelServiceLevelValleZa(
        bookingId: String,
        hotelId: String?,
        fromDate: String?,
        toDate: String?,
        externalServiceName: String?
    ): Single<HotelServiceLevelValleZaResponse> {
        return onlineApi.getHotelValleZa(bookingId, hotelId, fromDate, toDate, externalServiceName)
    }

    /**
     * Suspend calls like this one return the body type directly, so a failure can only surface as
     * an exception thrown from the coroutine, not as an Rx error signal.
     */
    override suspend fun getSortOptions(availabilityToken: String?): List<SortOption> {
        return onlineApi.getExcursionSortOptions(availabilityToken)
    }

    override suspend fun getExcursionSearchFilters(
        hotelId: String?,
        fromDate: String?,
        toDate: String?
    ): ExcursionsFiltersResponse {
        return onlineApi.getExcursionSearchFilters(hotelId, fromDate, toDate)
    }

    override fun getPreferences(): Single<PreferencesResponse> {
        return onlineApi.getPreferences()
    }

    override fun getSearchConfigurations(): Single<List<SearchConfigurationResponse>> {
        return onlineApi.getSearchConfigurations()
    }

    /**
     * market is nullable and forwarded as given; this class does not fill it in from
     * marketProvider.
     */
    override fun getSearchTabs(market: String?): Single<SearchTabsResponse> {
        return onlineApi.getSearchTabs(market)
    }

    override fun getPickups(lid: String): Single<List<Pickup>> {
        return onlineApi.getExcursionPickups(lid)
    }

    /**
     * The third flag-routed lookup: onlineApi.getBookingAncillary when the flag is true,
     * offlineApi.fetchBooking when it is false.
     */
    override fun fetchBooking(id: String): Single<BookingResponse> {
        return if (marketProvider.isTravelApiEnabled()) {
            onlineApi.getBookingAncillary(id)
        } else {
            offlineApi.fetchBooking(id)
        }
    }

    /**
     * noCache becomes a string: true gives "no-cache" and false gives null. onlineApi takes that
     * value before bookingId, so getBoardingPass("ABC", true) becomes
     * getBoardingPasses("no-cache", "ABC").
     */
    override fun getBoardingPass(bookingId: String, noCache: Boolean): Single<BoardingPassResponse> {
        return onlineApi.getBoardingPasses(if (noCache) "no-cache" else null, bookingId)
    }

    /**
     * Uses the same no-cache mapping as getBoardingPass, but here the value goes last, after the
     * two optional references.
     */
    override suspend fun getBoardingPassStatus(
        bookingId: String,
        customerReference: String?,
        travelerReference: String?,
        noCache: Boolean
    ): BoardingPassStatusResponse {
        return onlineApi.getBoardingPassStatus(bookingId, customerReference, travelerReference, if (noCache) "no-cache" else null)
    }

    override fun getCheckInDirections(bookingId: String): Single<CheckInDirectionList> {
        return onlineApi.getCheckInDirections(bookingId)
    }

    /**
     * isFlexible is a nullable String, not a Boolean, and the passenger counts are nullable Ints.
     * All seven arguments pass through in the same order with no defaults.
     */
    override fun getFlightOptions(
        hash: String,
        packageId: String,
        from: String?,
        to: String?,
        isFlexible: String?,
        numberOfAdults: Int?,
        numberOfChildren: Int?
    ): Single<FlightOptionsResponse> {
        return onlineApi.getPackageFlightOptions(
            hash,
            packageId,
            from,
            to,
            isFlexible,
            numberOfAdults,
            numberOfChildren
        )
    }

    override fun getRoomAndBoardOptions(
        hash: String,
        packageId: String,
        from: String?,
        to: String?
    ): Single<RoomAndBoardOptionResponse> {
        return onlineApi.getRoomAndBoardOptions(hash, packageId, from, to)
    }

    override fun getFlightExtraOptions(
        hash: String,
        packageId: String,
        context: String?
    ): Single<FlightExtraOptionsResponse> {
        return onlineApi.getPackageFlightExtras(hash, packageId, context)
    }

    /**
     * The four strings are positional and not checked here; departureDate is sent in whatever
     * format the caller built.
     */
    override fun getAvailableProducts(
        departureDate: String,
        carrierCode: String,
        departureAirportCode: String,
        destinationAirportCode: String
    ): Single<AvailableProductsResponse> {
        return onlineApi.getAvailableFlightProducts(
            departureDate,
            carrierCode,
            departureAirportCode,
            destinationAirportCode
        )
    }

    /**
     * This variant goes to onlineApi with urlSuffix, while the no-argument
     * getFlightSearchConfiguration below reads from offlineApi. The same split between clients
     * repeats for flight search and flight results.
     */
    override fun getFlightSearchConfigurationFor(urlSuffix: Boolean): Single<FlightSearchConfigurationResponse> {
        return onlineApi.getFlightSearchConfiguration(urlSuffix)
    }

    override fun getFlightSearchConfiguration(): Single<FlightSearchConfigurationResponse> {
        return offlineApi.getFlightSearchConfiguration()
    }

    /**
     * Unpacks FlightSearchRequestData into nine positional fields after urlSuffix. searchFlights
     * further down sends the same nine fields, in the same order, to offlineApi without urlSuffix,
     * so a new field has to be added to both.
     */
    override fun searchFlightsByFilter(urlSuffix: Boolean, requestData: FlightSearchRequestData): Single<FlightSearchResponse> {
        return onlineApi.searchFlights(
            urlSuffix,
            requestData.from,
            requestData.to,
            requestData.departureDate,
            requestData.returnDate,
            requestData.isOneWay,
            requestData.isFlexible,
            requestData.numberOfAdults,
            requestData.numberOfChildren,
            requestData.childrenAges
        )
    }

    override fun getFlightDirections(bookingId: String): Single<FlightDirectionList> {
        return onlineApi.getBookingFlights(bookingId)
    }

    /**
     * Returns the check-in FlightDirection imported at the top. getFlightDetailsDirection below
     * returns the FlightDirection from the details package instead; the two share a simple name
     * but are different classes.
     */
    override fun getFlightCheckInDirection(
        bookingId: String,
        flightDirectionServiceId: String
    ): Single<FlightDirection> {
        return onlineApi.getFlightCheckInStatus(bookingId, flightDirectionServiceId)
    }

    override fun getFlightDetailsDirection(
        bookingId: String,
        flightDirectionServiceId: String
    ): Single<com.valraren.network.models.response.flight.details.FlightDirection> {
        return onlineApi.getFlightDirectionDetails(bookingId, flightDirectionServiceId)
    }

    /**
     * Offline counterpart of getFlightSearchResults: it sends the same twelve fields of
     * FlightSearchResultsRequestData in the same order, without urlSuffix. The request object is
     * read with plain dots, so it must be present, and each field is passed on as it is.
     */
    override fun getFlightSearchResultsPage(searchResultRequestData: FlightSearchResultsRequestData): Single<FlightSearchResultsResponse> {
        return offlineApi.searchFlightResults(
            searchResultRequestData.from,
            searchResultRequestData.to,
            searchResultRequestData.departureAirportNames,
            searchResultRequestData.destinationAirportNames,
            searchResultRequestData.departureDate,
            searchResultRequestData.returnDate,
            searchResultRequestData.isOneWay,
            searchResultRequestData.isFlexible,
            searchResultRequestData.numberOfAdults,
            searchResultRequestData.numberOfChildren,
            searchResultRequestData.childrenAges,
            searchResultRequestData.isDeepLink
        )
    }

    override fun getFlightSearchResults(urlSuffix: Boolean, requestData: FlightSearchResultsRequestData): Single<FlightSearchResultsResponse> {
        return onlineApi.searchFlightResults(
            urlSuffix,
            requestData.from,
            requestData.to,
            requestData.departureAirportNames,
            requestData.destinationAirportNames,
            requestData.departureDate,
            requestData.returnDate,
            requestData.isOneWay,
            requestData.isFlexible,
            requestData.numberOfAdults,
            requestData.numberOfChildren,
            requestData.childrenAges,
            requestData.isDeepLink
        )
    }

    override fun searchFlights(searchRequestData: FlightSearchRequestData): Single<FlightSearchResponse> {
        return offlineApi.searchFlights(
            searchRequestData.from,
            searchRequestData.to,
            searchRequestData.departureDate,
            searchRequestData.returnDate,
            searchRequestData.isOneWay,
            searchRequestData.isFlexible,
            searchRequestData.numberOfAdults,
            searchRequestData.numberOfChildren,
            searchRequestData.childrenAges
        )
    }

    /**
     * Recent flight and holiday searches both come from onlineApi; the holiday list is served by
     * getPackageRecentSearches.
     */
    override fun getFlightRecentSearches(): Single<List<FlightRecentSearch>> {
        return onlineApi.getFlightRecentSearches()
    }

    override fun getHolidayRecentSearches(): Single<List<HolidayRecentSearch>> {
        return onlineApi.getPackageRecentSearches()
    }

    override fun getItinerary(bookingId: String): Single<ItineraryResponse> {
        return onlineApi.getItinerary(bookingId)
    }

    /**
     * bookingId may be null and is forwarded as null. Despite the get prefix, the call is
     * onlineApi.updateFileUploadLocation with the request body.
     */
    override fun getFileUploadLocation(
        bookingId: String?,
        request: FileUploadLocationRequest
    ): Single<FileUploadLocationResponse> {
        return onlineApi.updateFileUploadLocation(bookingId, request)
    }

    /**
     * uploadUrl and the RequestBody are passed on untouched. The body's content type and length
     * come from how the caller built the RequestBody.
     */
    override fun uploadDocument(
        uploadUrl: String,
        file: RequestBody
    ): Completable {
        return onlineApi.uploadFile(uploadUrl, file)
    }

    /**
     * As with getFileUploadLocation, bookingId is optional here, and a null value reaches
     * onlineApi unchanged.
     */
    override fun submitComplaint(bookingId: String?, request: ComplaintsSubmitRequest): Completable {
        return onlineApi.submitComplaint(bookingId, request)
    }

    override fun getComplaintAreas(serviceLevel: String?): Single<List<Area>> {
        return onlineApi.getComplaintAreas(serviceLevel)
    }

    override fun getDestination(destinationId: String, importance: String?): Single<DestinationResponse> {
        return onlineApi.getDestination(destinationId, importance)
    }

    /**
     * abTestBuckets is a non-null list and is forwarded even when empty. packageId and the
     * coordinates are all optional.
     */
    override fun getHighlightsNearby(
        packageId: String?,
        latitude: Double?,
        longitude: Double?,
        abTestBuckets: List<String>
    ): Single<HighlightsResponse> {
        return onlineApi.getHomeHighlights(packageId, latitude, longitude, abTestBuckets)
    }

    /**
     * The booking-scoped form of the highlights call: reservationCode is required, the five
     * descriptive fields are optional, and the call goes to getBookingHomeHighlights.
     */
    override fun getHighlightsForLocation(
        reservationCode: String,
        language: String?,
        latitude: Double?,
        longitude: Double?,
        designation: String?,
        displayName: String?,
        abTestBuckets: List<String>
    ): Single<HighlightsResponse> {
        return onlineApi.getBookingHomeHighlights(
            reservationCode,
            language,
            latitude,
            longitude,
            designation,
            displayName,
            abTestBuckets
        )
    }

    override fun getChecklist(bookingId: String): Single<DefaultChecklistResponse> {
        return onlineApi.getChecklist(bookingId)
    }

    override suspend fun createShortUrl(url: String): CreateShortUrlResponse {
        return onlineApi.createShortUrl(url)
    }

    /**
     * Both download calls here go to offlineApi and return raw bodies: endpoint goes to
     * downloadItinerary and bookingReference goes to downloadTicket. The method names do not match
     * the endpoints, so trace by the endpoint name.
     */
    override fun getBookingSummary(endpoint: String): Single<ResponseBody> {
        return offlineApi.downloadItinerary(endpoint)
    }

    override fun getBaggage(bookingReference: String): Single<ResponseBody> {
        return offlineApi.downloadTicket(bookingReference)
    }

    /**
     * Forwards orderId, correlationId and the full id list to onlineApi.deleteExcursionOrderItems.
     * An empty bookingIds list is sent unchanged.
     */
    override fun linkBookingsToUser(
        orderId: String,
        correlationId: String,
        bookingIds: List<String>
    ): Completable {
        return onlineApi.deleteExcursionOrderItems(orderId, correlationId, bookingIds)
    }

    /**
     * A null marketingCodes and an empty list are forwarded as they are, and this class does not
     * turn one into the other.
     */
    override fun getExcursionOrder(
        orderId: String,
        postalCode: String,
        marketingCodes: List<String>?
    ): Single<ExcursionOrderResponse> {
        return onlineApi.getExcursionOrder(orderId, postalCode, marketingCodes)
    }

    /**
     * The three arguments are forwarded in order. nationalityCode and excursionToken are typed
     * Double? here, so callers must supply numbers rather than strings.
     */
    override fun getAutocompleteSuggestions(
        ageInMonths: String?,
        nationalityCode: Double?,
        excursionToken: Double?
    ): Single<List<Autocomplete>> {
        return onlineApi.getExcursionAutocomplete(ageInMonths, nationalityCode, excursionToken)
    }

    /**
     * The six fields of ExcursionDetailsRequest map by position, with hotelName between hotelId
     * and fromDate.
     */
    override fun getExcursionDetails(requestData: ExcursionDetailsRequest): Single<ExcursionDetailsResponse> {
        return onlineApi.getExcursionDetails(
            requestData.excursionId,
            requestData.hotelId,
            requestData.hotelName,
            requestData.fromDate,
            requestData.toDate,
            requestData.bookingRef
        )
    }

    /**
     * Calls onlineApi.getExcursionReviews and inserts a fixed 20 as the third argument, between
     * daysAhead and reviewAuthor. The result is typed Any?, so callers get no type information and
     * must cast.
     */
    override suspend fun getPricesForDates(
        id: String,
        daysAhead: Int,
        reviewAuthor: String?,
        ratingComp: String?,
        cid: String?
    ): Any? {
        return onlineApi.getExcursionReviews(id, daysAhead, 20, reviewAuthor, ratingComp, cid)
    }

    /**
     * The seven fields of MeltemexConfigRequest go to onlineApi.getExcursionConfigurations in
     * declaration order, with date and pickupId at the end.
     */
    override fun getMeltemexConfiguration(requestData: MeltemexConfigRequest): Single<MeltemexConfigurationResponse> {
        return onlineApi.getExcursionConfigurations(
            requestData.excursionId,
            requestData.hotelId,
            requestData.fromDate,
            requestData.toDate,
            requestData.date,
            requestData.bookingRef,
            requestData.pickupId
        )
    }

    /**
     * data is nullable and each of its fields is read through ?., so a request with null data
     * sends every filter as null. paging is read with a plain dot and must be present;
     * numberOfResultPerPage comes before pageNumber. fetchExcursionResults below sends the
     * identical nineteen arguments, so the two must change together.
     */
    override fun getExcursionResults(requestData: ExcursionsRequestWithPaging): Single<ExcursionResultsResponse> {
        return onlineApi.getExcursionResults(
            requestData.data?.hotelId,
            requestData.data?.fromDate,
            requestData.data?.toDate,
            requestData.data?.reservationCode,
            requestData.data?.hotelName,
            requestData.data?.cityId,
            requestData.data?.venueId,
            requestData.data?.excursionId,
            requestData.data?.latitude,
            requestData.data?.longitude,
            requestData.paging.numberOfResultPerPage,
            requestData.paging.pageNumber,
            requestData.data?.sortId,
            requestData.data?.selectedFilters,
            requestData.data?.campaign,
            requestData.data?.categoryId,
            requestData.data?.text,
            requestData.data?.categoryIn,
            requestData.data?.countryId
        )
    }

    /**
     * Suspend counterpart of getExcursionResults that returns the Response, so the caller sees the
     * HTTP status instead of an Rx error.
     */
    override suspend fun fetchExcursionResults(requestData: ExcursionsRequestWithPaging): Response<ExcursionResultsResponse> {
        return onlineApi.fetchExcursionResults(
            requestData.data?.hotelId,
            requestData.data?.fromDate,
            requestData.data?.toDate,
            requestData.data?.reservationCode,
            requestData.data?.hotelName,
            requestData.data?.cityId,
            requestData.data?.venueId,
            requestData.data?.excursionId,
            requestData.data?.latitude,
            requestData.data?.longitude,
            requestData.paging.numberOfResultPerPage,
            requestData.paging.pageNumber,
            requestData.data?.sortId,
            requestData.data?.selectedFilters,
            requestData.data?.campaign,
            requestData.data?.categoryId,
            requestData.data?.text,
            requestData.data?.categoryIn,
            requestData.data?.countryId
        )
    }

    /**
     * token and provider are required Strings, passed in the order bookingID, hotelId, token,
     * provider. Only language may be null.
     */
    override fun getHotelCheckIn(
        bookingID: String,
        hotelId: String,
        token: String,
        provider: String,
        language: String?
    ): Single<HotelCheckInResponse> {
        return onlineApi.getHotelCheckIn(bookingID, hotelId, token, provider, language)
    }

    /**
     * Takes the same four identifiers as getHotelCheckIn, followed by the submit body where
     * getHotelCheckIn has language.
     */
    override fun submitHotelCheckIn(
        bookingID: String,
        hotelId: String,
        token: String,
        provider: String,
        fileUploadRequest: HotelCheckInSubmitRequestBody
    ): Single<HotelCheckInSubmitResponse> {
        return onlineApi.submitHotelCheckIn(
            bookingID,
            hotelId,
            token,
            provider,
            fileUploadRequest
        )
    }

    override fun getExcursionsCart(cartId: String): Single<ExcursionsCartResponse> {
        return onlineApi.getExcursionsCart(cartId)
    }

    /**
     * Forwards to onlineApi.updateExcursionsCartCustomer. The payment link is whatever that call
     * returns; this method adds no step of its own.
     */
    override fun createExcursionsCartPaymentLink(
        cartId: String,
        request: ExcursionsCartRequest
    ): Single<ExcursionsCartPaymentLinkResponse> {
        return onlineApi.updateExcursionsCartCustomer(cartId, request)
    }

    override fun checkoutMeltemex(excursionId: String, request: MeltemexCheckoutRequest): Single<MeltemexCheckoutResponse> {
        return onlineApi.checkoutMeltemexExcursion(excursionId, request)
    }

    override fun patchExcursionCart(cartId: String, request: ExcursionCartPatchRequest): Single<ExcursionCartPatchResponse> {
        return onlineApi.patchExcursionsCart(cartId, request)
    }

    override fun validateComplaintUser(request: ComplaintsUserInfoRequest): Single<ComplaintValidationResponse> {
        return onlineApi.validateComplaint(request)
    }

    /**
     * The fourth flag-routed method. isExcursion is used only on the offlineApi branch; when the
     * flag is true it is ignored, and onlineApi.getBookingDocuments receives only the reservation
     * code.
     */
    override fun getBookingWithOptions(
        reservationCode: String,
        isExcursion: Boolean?
    ): Single<BookingResponse> {
        return if (marketProvider.isTravelApiEnabled()) {
            onlineApi.getBookingDocuments(reservationCode)
        } else {
            offlineApi.getBookingWithOptions(reservationCode, isExcursion)
        }
    }

    /**
     * The fifth flag-routed method. The same param map goes to getBookings on whichever client is
     * chosen, and the Response wrapper leaves status checks to the caller.
     */
    override fun getBookingByParams(param: Map<String, String>): Single<Response<BookingResponse>> {
        return if (marketProvider.isTravelApiEnabled()) {
            onlineApi.getBookings(param)
        } else {
            offlineApi.getBookings(param)
        }
    }

    /**
     * Offline holiday search built from twelve form fields. searchHolidayPackages below sends the
     * same twelve fields in the same order to onlineApi, after urlSuffix.
     */
    override fun searchHolidayForm(requestData: ZendeRaFormRequest): Single<ZendeRaResponse> {
        return offlineApi.searchHolidays(
            requestData.from,
            requestData.to,
            requestData.searchQuery,
            requestData.departureDate,
            requestData.flexible,
            requestData.durations,
            requestData.numberOfAdults,
            requestData.numberOfChildren,
            requestData.childrenAges,
            requestData.latitude,
            requestData.longitude,
            requestData.radius
        )
    }

    override fun searchHolidayPackages(
        urlSuffix: Boolean,
        requestData: ZendeRaFormRequest
    ): Single<ZendeRaResponse> {
        return onlineApi.searchPackageHolidays(
            urlSuffix,
            requestData.from,
            requestData.to,
            requestData.searchQuery,
            requestData.departureDate,
            requestData.flexible,
            requestData.durations,
            requestData.numberOfAdults,
            requestData.numberOfChildren,
            requestData.childrenAges,
            requestData.latitude,
            requestData.longitude,
            requestData.radius
        )
    }

    override fun getZendeRaResults(searchResultRequestData: ZendeRaResultsRequest): Single<ZendeRaResultResponse> {
        // Every form field is read through the nullable zendeRaResultsRequestData chain, so
        // a request with no nested data still produces a call. The list fields fall back to
        // emptyList() and departureDate and durations fall back to "". searchQuery, flexible,
        // flexibleName, durationName, sortId and filters stay null.
        val zendeRaFormRequest = searchResultRequestData.zendeRaResultsRequestData?.zendeRaFormRequest
        val from = zendeRaFormRequest?.from ?: emptyList()
        val departureAirportNames = zendeRaFormRequest?.departureAirportNames ?: emptyList()
        val to = zendeRaFormRequest?.to ?: emptyList()
        val destinationsAirportNames = zendeRaFormRequest?.destinationsAirportNames ?: emptyList()
        val searchQuery = zendeRaFormRequest?.searchQuery
        val departureDate = zendeRaFormRequest?.departureDate ?: ""
        val flexible = zendeRaFormRequest?.flexible
        val flexibleName = zendeRaFormRequest?.flexibleName
        val durations = zendeRaFormRequest?.durations ?: ""
        val durationName = zendeRaFormRequest?.durationName
        val numberOfAdults = NumberUtils.orZero(zendeRaFormRequest?.numberOfAdults)
        val numberOfChildren = NumberUtils.orZero(zendeRaFormRequest?.numberOfChildren)
        val childrenAges = zendeRaFormRequest?.childrenAges ?: emptyList()
        val sortId = searchResultRequestData.zendeRaResultsRequestData?.sortId
        val filters = searchResultRequestData.zendeRaResultsRequestData?.filters
        // Paging is read from the outer request, not the nested data, so it is present even when
        // zendeRaResultsRequestData is null.
        val pageNumber = searchResultRequestData.pageNumber
        val numberOfResultPerPage = searchResultRequestData.numberOfResultPerPage
        // Argument order matters here: form fields come first, then sortId and filters, with
        // paging last. pageNumber comes before numberOfResultPerPage, the reverse of the excursion
        // results call.
        return offlineApi.searchHolidayResults(
            from,
            departureAirportNames,
            to,
            destinationsAirportNames,
            searchQuery,
            departureDate,
            flexible,
            flexibleName,
            durations,
            durationName,
            numberOfAdults,
            numberOfChildren,
            childrenAges,
            sortId,
            filters,
            pageNumber,
            numberOfResultPerPage
        )
    }

    /**
     * This mirrors getZendeRaResults field for field, with the same fallbacks. The
     * differences are that it goes to onlineApi and prepends urlSuffix. Keep the two extraction
     * blocks in step when a field is added.
     */
    override fun getZendeRaResultsFiltered(
        urlSuffix: Boolean,
        searchResultRequestData: ZendeRaResultsRequest
    ): Single<ZendeRaResultResponse> {
        val zendeRaFormRequest = searchResultRequestData.zendeRaResultsRequestData?.zendeRaFormRequest
        val from = zendeRaFormRequest?.from ?: emptyList()
        val departureAirportNames = zendeRaFormRequest?.departureAirportNames ?: emptyList()
        val to = zendeRaFormRequest?.to ?: emptyList()
        val destinationsAirportNames = zendeRaFormRequest?.destinationsAirportNames ?: emptyList()
        val searchQuery = zendeRaFormRequest?.searchQuery
        val departureDate = zendeRaFormRequest?.departureDate ?: ""
        val flexible = zendeRaFormRequest?.flexible
        val flexibleName = zendeRaFormRequest?.flexibleName
        val durations = zendeRaFormRequest?.durations ?: ""
        val durationName = zendeRaFormRequest?.durationName
        val numberOfAdults = NumberUtils.orZero(zendeRaFormRequest?.numberOfAdults)
        val numberOfChildren = NumberUtils.orZero(zendeRaFormRequest?.numberOfChildren)
        val childrenAges = zendeRaFormRequest?.childrenAges ?: emptyList()
        val sortId = searchResultRequestData.zendeRaResultsRequestData?.sortId
        val filters = searchResultRequestData.zendeRaResultsRequestData?.filters
        val pageNumber = searchResultRequestData.pageNumber
        val numberOfResultPerPage = searchResultRequestData.numberOfResultPerPage
        // onlineApi.searchPackageResults takes urlSuffix first and then the same seventeen values,
        // in the same order, that offlineApi.searchHolidayResults receives.
        return onlineApi.searchPackageResults(
            urlSuffix,
            from,
            departureAirportNames,
            to,
            destinationsAirportNames,
            searchQuery,
            departureDate,
            flexible,
            flexibleName,
            durations,
            durationName,
            numberOfAdults,
            numberOfChildren,
            childrenAges,
            sortId,
            filters,
            pageNumber,
            numberOfResultPerPage
        )
    }

    /**
     * Availability is read from onlineApi.getContentAvailability using only the reservation code.
     */
    override fun getAlraNiaAvailability(reservationCode: String): Single<AlraNiaAvailabilityResponse> {
        return onlineApi.getContentAvailability(reservationCode)
    }

    /**
     * The four change*Configuration methods share one shape: packageId, a nullable context and a
     * typed request body, each answered with ConfigurationPackageResponse. Only the request type
     * and the onlineApi endpoint differ: flights, rooms, boards or flight extras.
     */
    override fun changeFlightsConfiguration(
        packageId: String,
        context: String?,
        request: ChangeFlightsRequest
    ): Single<ConfigurationPackageResponse> {
        return onlineApi.changePackageFlights(packageId, context, request)
    }

    /**
     * Goes to offlineApi; a null market or version is forwarded as null.
     */
    override fun getInterimScreen(bookingId: String, market: String?, version: String?): Single<InterimScreenResponse> {
        return offlineApi.getInterimScreen(bookingId, market, version)
    }

    /**
     * Here latitude and longitude are non-null Doubles, unlike the highlights calls, so the caller
     * must have coordinates before calling.
     */
    override fun getPrideVo(
        packageId: String,
        hotelId: String,
        latitude: Double,
        longitude: Double
    ): Single<PrideVoResponse> {
        return onlineApi.getPackagePrideVo(packageId, hotelId, latitude, longitude)
    }

    /**
     * onlineApi receives spaceId before packageId, the reverse of this method's parameter order.
     * Both are Strings, so a reordering on either side would still compile.
     */
    override fun getHotelCheckInAvailability(
        token: String,
        packageId: String,
        spaceId: String,
        spaceType: String?,
        hsn: String?,
    ): Single<HotelCheckInAvailabilityResponse> {
        return onlineApi.getHotelCheckInAvailability(token, spaceId, packageId, spaceType, hsn)
    }

    override fun changeRoomsConfiguration(
        packageId: String,
        context: String?,
        request: ChangeRoomsRequest
    ): Single<ConfigurationPackageResponse> {
        return onlineApi.changePackageRooms(packageId, context, request)
    }

    override fun changeBoardsConfiguration(
        packageId: String,
        context: String?,
        request: ChangeBoardsRequest
    ): Single<ConfigurationPackageResponse> {
        return onlineApi.changePackageBoards(packageId, context, request)
    }

    override fun changeFlightsExtrasConfiguration(
        packageId: String,
        context: String?,
        request: ChangeFlightsExtrasRequest
    ): Single<ConfigurationPackageResponse> {
        return onlineApi.changePackageFlightExtras(packageId, context, request)
    }

    /**
     * context and languageCode are optional; hash and packageId come first, as in the other
     * package reads.
     */
    override fun getConfigurationPackage(
        hash: String,
        packageId: String,
        context: String?,
        languageCode: String?
    ): Single<ConfigurationPackageResponse> {
        return onlineApi.getPackageConfiguration(hash, packageId, context, languageCode)
    }

    override fun getBookingAmendments(reservationCode: String): Single<BookingAmendmentsResponse> {
        return onlineApi.getBookingAmendments(reservationCode)
    }

    /**
     * A null marketingCode is forwarded unchanged alongside the reservation code.
     */
    override fun getCydaTia(reservationCode: String, marketingCode: String?): Single<CydaTiaResponse> {
        return onlineApi.getCydaTia(reservationCode, marketingCode)
    }

    /**
     * This is the only call in the class composed with a retry transformer, so the retry behaviour
     * lives entirely in widgetsRetryTransformer. It is typed to CydaTiaWidgetsResponse, so
     * it cannot be reused as is on the other Single calls here. Any retry resubscribes to the
     * whole widgets request with the same five fields.
     */
    override fun getCydaTiaWidgets(requestData: CydaTiaWidgetsRequest): Single<CydaTiaWidgetsResponse> {
        return onlineApi.getCydaTiaWidgets(
            requestData.bookingId,
            requestData.hotelId,
            requestData.hotelName,
            requestData.fromDate,
            requestData.toDate
        ).compose(widgetsRetryTransformer)
    }

    /**
     * checkNotNull turns a null result from onlineApi into an IllegalStateException thrown from
     * this suspend function. Callers therefore get either a non-null configuration or an
     * exception.
     */
    override suspend fun getAccommodationConfiguration(): AccommodationConfigurationResponse {
        return checkNotNull(onlineApi.getAccommodationConfiguration())
    }

    /**
     * Manage-booking data comes from offlineApi and is not routed by market.
     */
    override fun getManageBooking(bookingId: String): Single<ManageBookingResponse> {
        return offlineApi.getManageBooking(bookingId)
    }

    /**
     * fromToDate is a single nullable string rather than a pair of dates, and it is forwarded
     * without parsing.
     */
    override fun getHotelServiceLevel(
        reservationCode: String,
        hotelId: String?,
        fromToDate: String?
    ): Single<HotelServiceLevelResponse> {
        return onlineApi.getHotelServiceLevel(reservationCode, hotelId, fromToDate)
    }

    /**
     * destinationId and entityType are required; countryCode and marketType may be null.
     */
    override fun getDestinationDetails(destinationId: String, entityType: String, countryCode: String?, marketType: String?): Single<DestinationDetailsResponse> {
        return onlineApi.getDestinationDetails(destinationId, entityType, countryCode, marketType)
    }

    /**
     * From here on, the hotel activity and RalraTix calls are suspend expression bodies that
     * return onlineApi's result directly. Failures therefore surface as exceptions, or as a
     * Response status where the type is Response<Unit>.
     */
    override suspend fun getLanbeRoAvailability(
        market: String?,
        request: HotelAvailabilityRequest
    ): LanbeRoAvailabilityResponse = onlineApi.checkHotelActivityAvailability(market, request)

    override suspend fun getLanbeRoAvailabilityFields(
        hotelId: String,
        activityId: String
    ): LanbeRoAvailabilityFieldsResponse = onlineApi.getHotelActivityFields(hotelId, activityId)

    /**
     * paymentMethod is a free String passed alongside the payload; it is not checked here.
     */
    override suspend fun bookHotelActivity(
        payload: HotelActivityBookPayload,
        paymentMethod: String
    ): HotelActivityBookResponse = onlineApi.bookHotelActivity(payload, paymentMethod)

    /**
     * All four identifiers are required Strings, in the order bookingId, hotelId, market,
     * language. Here market is non-null, unlike getLanbeRoAvailability where it may be null.
     */
    override suspend fun getLanbeRo(
        bookingId: String,
        hotelId: String,
        market: String,
        language: String
    ): HotelListActivitiesResponse = onlineApi.listLanbeRo(bookingId, hotelId, market, language)

    override suspend fun getManageActivities(bookingId: String, hotelId: String): ManageActivitiesResponse =
        onlineApi.getActivityBookings(bookingId, hotelId)

    /**
     * Cancelling needs the session token as well as the activity booking id, and both go through
     * unchanged.
     */
    override suspend fun cancelHotelActivity(activityBookingId: String, sessionToken: String): HotelActivityCancelResponse =
        onlineApi.cancelHotelActivityBooking(activityBookingId, sessionToken)

    /**
     * The three RalraTix field reads use different endpoints. This one calls getRalraTixGuardian
     * with an Int market. getRalraTixFieldsByAge calls getRalraTixKid with a nullable age, and
     * getRalraTixFieldsForBooking calls getRalraTixStay with only the booking id.
     */
    override suspend fun getRalraTixFields(
        bookingId: String,
        market: Int
    ): RalraTixFieldsResponse = onlineApi.getRalraTixGuardian(bookingId, market)

    override suspend fun getRalraTixFieldsByAge(
        bookingId: String,
        age: Int?
    ): RalraTixFieldsResponse = onlineApi.getRalraTixKid(bookingId, age)

    override suspend fun getRalraTixFieldsForBooking(bookingId: String): RalraTixFieldsResponse =
        onlineApi.getRalraTixStay(bookingId)

    /**
     * The write calls return Response<Unit>, so success or failure is read from the status code,
     * not from a body. save posts stay fields, send posts guardian fields and submit posts kid
     * fields, all with the same RalraTixFieldsRequest type.
     */
    override suspend fun saveRalraTixFields(
        bookingId: String,
        request: RalraTixFieldsRequest
    ): Response<Unit> = onlineApi.postRalraTixStay(bookingId, request)

    override suspend fun sendRalraTixFields(
        bookingId: String,
        request: RalraTixFieldsRequest
    ): Response<Unit> = onlineApi.postRalraTixGuardian(bookingId, request)

    override suspend fun submitRalraTixFields(
        bookingId: String,
        request: RalraTixFieldsRequest
    ): Response<Unit> = onlineApi.postRalraTixKid(bookingId, request)

    /**
     * index is passed as the third argument to updateRalraTixGuardian with no range check, so a
     * negative or oversized value reaches the endpoint as it is.
     */
    override suspend fun updateRalraTixFields(
        bookingId: String,
        request: RalraTixFieldsRequest,
        index: Int
    ): Response<Unit> = onlineApi.updateRalraTixGuardian(bookingId, request, index)

    /**
     * The method name and the endpoint differ: this calls deleteRalraTixConsent for bookingId.
     */
    override suspend fun deleteSavedTrip(
        bookingId: String
    ): Response<Unit> = onlineApi.deleteRalraTixConsent(bookingId)

    /**
     * Calls deleteRalraTixKid with the index, and updateTravellerSeat below calls
     * deleteRalraTixGuardian. Both are deletions by index, whatever their names suggest.
     */
    override suspend fun updateTravellerCount(
        bookingId: String,
        index: Int
    ): Response<Unit> = onlineApi.deleteRalraTixKid(bookingId, index)

    override suspend fun updateTravellerSeat(
        bookingId: String,
        index: Int
    ): Response<Unit> = onlineApi.deleteRalraTixGuardian(bookingId, index)

    /**
     * kidIndex plays the role that index has in updateRalraTixFields, but it goes to
     * updateRalraTixKid instead of the guardian endpoint.
     */
    override suspend fun patchRalraTixFields(
        bookingId: String,
        request: RalraTixFieldsRequest,
        kidIndex: Int
    ): Response<Unit> = onlineApi.updateRalraTixKid(bookingId, request, kidIndex)

    /**
     * bookingId is nullable here, unlike in the other RalraTix calls, and null is forwarded.
     */
    override suspend fun getRalraTixRegistration(
        bookingId: String?
    ): RalraTixRegistrationResponse = onlineApi.getRalraTixRegistration(bookingId)

    /**
     * Posts consent for a booking; deleteSavedTrip above removes it through deleteRalraTixConsent.
     */
    override suspend fun submitRalraTixConsent(
        bookingId: String,
        request: RalraTixConsentRequest
    ): Response<Unit> = onlineApi.postRalraTixConsent(bookingId, request)

    /**
     * Calls onlineApi.createStaticDynamicLink with agentId and token in that order.
     */
    override suspend fun createDynamicLink(agentId: String, token: String): CreateDynamicLinkResponse {
        return onlineApi.createStaticDynamicLink(agentId, token)
    }

    /**
     * url is passed straight to getGenericContent; this class neither builds nor checks it.
     */
    override suspend fun getContentTemplate(url: String): ContentTemplateResponse {
        return onlineApi.getGenericContent(url)
    }

    companion object
}
