/*
 * Declares the HTTP endpoints of a travel backend as a Retrofit service interface, covering
 * bookings and their documents, package holiday search and configuration, flight search and
 * check-in, excursions with carts and orders, complaints with file upload, hotel activities and
 * app or device registration. Retrofit builds each request from the annotations: path templates
 * are filled from @Path arguments, nullable @Query and @Header arguments are dropped when null,
 * and list arguments become repeated query parameters. Methods returning RxJava 2 Single or
 * Completable start a fresh call on each subscription, while suspend methods run when awaited and
 * throw on a non-2xx status unless they return Response. Most methods also add empty-valued
 * headers named mandatoryAuthorization, optionalAuthorization or ReAuth, which can only signal by
 * their presence. The package holiday configure, option, change and summary calls all take the
 * package-id header and a nullable braneRixSessionId header.
 */
package app.network.api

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
import com.valraren.network.models.request.excursions.meltemex.MeltemexCheckoutRequest
import com.valraren.network.models.request.jalbelia.board.ChangeBoardsRequest
import com.valraren.network.models.request.jalbelia.flight.ChangeFlightsRequest
import com.valraren.network.models.request.jalbelia.room.ChangeRoomsRequest
import com.valraren.network.models.response.accommodation.configuration.AccommodationConfigurationResponse
import com.valraren.network.models.response.auth.RequestTokenResponse
import com.valraren.network.models.response.boardingpass.BoardingPassResponse
import com.valraren.network.models.response.boardingpass.status.BoardingPassStatusResponse
import com.valraren.network.models.response.booking.AssociateBookingsResponse
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.messages.MessagesOnlineResponse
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
import com.valraren.network.models.response.itinerary.ItineraryResponse
import com.valraren.network.models.response.preferences.PreferencesResponse
import com.valraren.network.models.response.reviews.RatingReviewsResponse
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
import com.valraren.network.models.response.shorturl.CreateShortUrlResponse
import com.valraren.network.models.response.transfer.TransferInfoResponse
import com.valraren.network.models.response.cydatia.CydaTiaResponse
import com.valraren.network.models.response.cydatia.widgets.CydaTiaWidgetsResponse
import com.valraren.tda.data.models.response.jalbelia.ChangeFlightsExtrasRequest
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit implements this interface at runtime, so every method must carry exactly one HTTP
 * method annotation and annotate each parameter. The Single and Completable returns need an RxJava
 * 2 call adapter on the Retrofit instance; suspend methods need none.
 */
interface TravelApi {
    /**
     * Empty companion object; declaring it lets extension functions and properties be attached to
     * TravelApi.Companion and called as TravelApi.someName.
     */
    companion object
    /**
     * associate additional booking to a user
     */
    @POST("/v2/bookingsummaries")
    fun associateBookings(
        @Header("Authorization") authorizationToken: String,
        @Body bookings: List<AssociateBookingRequest>
    ): Single<AssociateBookingsResponse>

    /**
     * Remove a booking from the customer account
     */
    @DELETE("/v2/bookingsummaries")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun removeBookingSummary(
        @Query("bookingId") bookingId: String
    ): Completable

    /**
     * Needs mandatoryAuthorization and takes no arguments, so the returned recent flight searches
     * belong to whatever account the request is sent for; an empty list is a valid success.
     */
    @GET("/v1/searches/flightHolidays")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getFlightRecentSearches(): Single<List<FlightRecentSearch>>

    /**
     * Same shape as getFlightRecentSearches but for package holidays, decoded as a list of
     * HolidayRecentSearch.
     */
    @GET("/v1/searches/packageHolidays")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getPackageRecentSearches(): Single<List<HolidayRecentSearch>>

    /**
     * GET on the same /v2/bookingsummaries path that associateBookings POSTs to and
     * removeBookingSummary DELETEs from, so the three form the read, add and remove operations on
     * one resource.
     */
    @GET("/v2/bookingsummaries")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getCustomerAccountBookings(): Single<List<CustomerAccountBookingResponse>>

    /**
     * Carries only optionalAuthorization and no ReAuth header, so the search configuration can be
     * fetched with or without a signed-in user.
     */
    @GET("/v1/configuration/search")
    @Headers("optionalAuthorization: ")
    fun getSearchConfigurations(): Single<List<SearchConfigurationResponse>>

    /**
     * The static expand=all stays in the query and the map entries are appended after it, so
     * mapOf("a" to "b") yields /v1/bookings?expand=all&a=b. A null key or value in the map makes
     * Retrofit throw when it builds the request. Because the result is wrapped in Response, a 4xx
     * or 5xx reply still succeeds the Single and the caller must check isSuccessful; no auth
     * marker headers are added.
     */
    @GET("/v1/bookings?expand=all")
    fun getBookings(@QueryMap credentials: Map<String, String>): Single<Response<BookingResponse>>

    /**
     * Parameter order does not matter to Retrofit: the body is serialized from request and
     * reservationCode fills the {reservationCode} segment regardless of their position.
     */
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    @POST("/v2/bookings/{reservationCode}/device")
    fun registerDevice(
        @Body request: RegisterDeviceRequest,
        @Path("reservationCode")
        reservationCode: String
    ): Completable

    /**
     * Only ReAuth is added, without an authorization marker; the Completable completes on a 2xx
     * reply and ignores any body.
     */
    @Headers("ReAuth: ")
    @POST("/v1/reports/appreport")
    fun reportApp(@Body request: ReportAppRequest): Completable

    /**
     * Create a short url for the given hyperlink
     */
    @Headers("ReAuth: ")
    @POST("/v1/shorturl")
    suspend fun createShortUrl(
        @Header("hyperlink") hyperlink: String
    ): CreateShortUrlResponse

    /**
     * Create a static dynamic link
     */
    @GET("/v1/dynamic-links/staticLink")
    @Headers("ReAuth: ")
    suspend fun createStaticDynamicLink(
        @Query("inputUri") inputUri: String,
        @Query("screenName") screenName: String
    ): CreateDynamicLinkResponse

    /**
     * Get generic content template
     */
    @GET("/v2/content/generic/{id}")
    suspend fun getGenericContent(
        @Path("id") id: String
    ): ContentTemplateResponse

    /**
     * Every query argument is nullable and omitted when null, so only the fields the caller fills
     * are sent. Lists repeat their key: airportIds ["LGW", "MAN"] become from[]=LGW&from[]=MAN,
     * and childrenAges [4, 9] become childrenAges[]=4&childrenAges[]=9; an empty list adds
     * nothing. The Boolean trips header is sent as the text true or false.
     */
    @GET("/v1/packageHolidays/search")
    @Headers("optionalAuthorization: ")
    fun searchPackageHolidays(
        @Header("trips") trips: Boolean,
        @Query("from[]") airportIds: List<String>?,
        @Query("to[]") whereToIds: List<String>?,
        @Query("searchQuery") searchQuery: String?,
        @Query("departureDate") departureDate: String?,
        @Query("flexible") flexibleId: String?,
        @Query("duration") durationIds: String?,
        @Query("numberOfAdults") numberOfAdults: Int?,
        @Query("numberOfChildren") numberOfChildren: Int?,
        @Query("childrenAges[]") childrenAges: List<Int>?,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("radius") radius: Int?
    ): Single<ZendeRaResponse>

    /**
     * Unlike searchPackageHolidays, the airport, destination, date, duration, passenger and age
     * arguments are non-null, so they always appear (an empty list still adds nothing). Codes and
     * display names go in separate repeated parameters, from[] with fromNames[] and to[] with
     * toNames[]; nothing here ties the lists together, so each is sent in the order the caller
     * built it. pageNumber is required while numberOfResultsPerPage is dropped when null.
     */
    @GET("/v1/packageHolidays/searchresults")
    @Headers("optionalAuthorization: ")
    fun searchPackageResults(
        @Header("trips") trips: Boolean,
        @Query("from[]") airportCodes: List<String>,
        @Query("fromNames[]") departureAirportNames: List<String>,
        @Query("to[]") whereToIds: List<String>,
        @Query("toNames[]") destinationAirportNames: List<String>,
        @Query("searchQuery") searchQuery: String?,
        @Query("departureDate") departureDate: String,
        @Query("flexible") flexibleId: String?,
        @Query("flexibleName") flexibleName: String?,
        @Query("duration") durationIds: String,
        @Query("durationName") durationName: String?,
        @Query("numberOfAdults") numberOfAdults: Int,
        @Query("numberOfChildren") numberOfChildren: Int,
        @Query("childrenAges[]") childrenAges: List<Int>,
        @Query("sortId") sortId: String?,
        @Query("filters[]") filters: List<String>?,
        @Query("pageNumber") number: Int,
        @Query("numberOfResultsPerPage") numberPerPage: Int?
    ): Single<ZendeRaResultResponse>

    /**
     * The package is identified twice, by hash in the query and by the package-id header. The
     * braneRixSessionId header is only sent when non-null, so the first call can go out
     * without a session.
     */
    @GET("/v1/packageHolidays/configPackage")
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun getPackageConfiguration(
        @Query("hash") hash: String,
        @Header("package-id") packageId: String,
        @Header("braneRixSessionId") holidaySessionId: String?,
        @Query("promoCode") promoCode: String?,
    ): Single<ConfigurationPackageResponse>

    /**
     * The doubled parentheses only group the string; the path is
     * /v1/packageHolidays/flightOptions. The package is identified by hash plus the package-id
     * header as in getPackageConfiguration, and the optional startDate, date and paging values are
     * each omitted when null.
     */
    @GET(("/v1/packageHolidays/flightOptions"))
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun getPackageFlightOptions(
        @Query("hash") hash: String,
        @Header("package-id") packageId: String,
        @Header("braneRixSessionId") holidaySessionId: String?,
        @Query("startDate") startDate: String?,
        @Query("date") date: String?,
        @Query("pageNumber") pageNumber: Int?,
        @Query("numberOfResultsPerPage") numberOfResultsPerPage: Int?,
    ): Single<FlightOptionsResponse>

    /**
     * roomIndex is passed as a String and omitted when null, so the request then carries only the
     * package identification.
     */
    @GET("/v1/packageHolidays/roomAndBoardOptions")
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun getRoomAndBoardOptions(
        @Query("hash") hash: String,
        @Header("package-id") packageId: String,
        @Header("braneRixSessionId") holidaySessionId: String?,
        @Query("roomIndex") roomIndex: String?,
    ): Single<RoomAndBoardOptionResponse>

    /**
     * Takes only the package identification, hash, package-id and the optional session header, and
     * returns the extras offered for the package flights.
     */
    @GET(("/v1/packageHolidays/flightExtraOptions"))
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun getPackageFlightExtras(
        @Query("hash") hash: String,
        @Header("package-id") packageId: String,
        @Header("braneRixSessionId") holidaySessionId: String?,
    ): Single<FlightExtraOptionsResponse>


    /**
     * Same identification triple as getPackageFlightExtras; it sends no selections, so the summary
     * reflects whatever state the backend holds for that package and session.
     */
    @GET(("/v1/packageHolidays/summaryAndBooking"))
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun getPackageSummaryAndBooking(
        @Query("hash") hash: String,
        @Header("package-id") packageId: String,
        @Header("braneRixSessionId") holidaySessionId: String?,
    ): Single<SummaryAndBookingResponse>

    /**
     * A PUT with no body: the promo code and screenName travel as query parameters, and both are
     * non-null here, whereas getPackageConfiguration treats promoCode as optional. There is no
     * hash parameter, so the package is identified only by the package-id header and the session
     * header.
     */
    @PUT(("/v1/packageHolidays/discount"))
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun applyPackageDiscount(
        @Header("package-id") packageId: String,
        @Header("braneRixSessionId") holidaySessionId: String?,
        @Query("screenName") screenName: String,
        @Query("promoCode") promoCode: String
    ): Single<ApplyDiscountResponse>

    /**
     * Get booking details
     */
    @GET("/v1/bookings/{reservationCode}/documents")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getBookingDocuments(@Path("reservationCode") reservationCode: String): Single<BookingResponse>

    /**
     * Reads the contact part of a booking under mandatoryAuthorization and ReAuth.
     */
    @GET("/v1/bookings/{reservationCode}/contact")
    @Headers("mandatoryAuthorization: ",
        "ReAuth: "
    )
    /**
     * Decodes into the same BookingResponse as getBooking, getBookingDocuments and
     * getBookingAncillary, so each of these sub-resources fills only the fields its endpoint
     * returns.
     */
    fun getBookingContact(
        @Path("reservationCode") reservationCode: String
    ): Single<BookingResponse>

    /**
     * Get booking ancillary
     */
    @GET("/v1/bookings/{reservationCode}/ancillary")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getBookingAncillary(@Path("reservationCode") reservationCode: String): Single<BookingResponse>

    /**
     * Get booking details
     */
    @GET("/v1/bookings/{reservationCode}?expand=all")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getBooking(@Path("reservationCode") reservationCode: String): Single<BookingResponse>

    /**
     * Get booking messages
     */
    @GET("/v2/bookings/{reservationCode}/messages")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getBookingMessages(
        @Path("reservationCode") reservationCode: String,
        @Query("markAsDelivered") markAsDelivered: Boolean?
    ): Single<MessagesOnlineResponse>

    /**
     * Send booking message
     */
    @POST("/v2/bookings/{reservationCode}/messages")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun sendBookingMessage(
        @Body request: SendMessageRequest,
        @Path("reservationCode") reservationCode: String
    ): Completable

    @HTTP(path = "/v1/chat/unregisterDevice", method = "DELETE", hasBody = true)
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun unregisterDevice(
        @Body request: UnregisterDeviceRequest
    ): Completable

    /**
     * Get Action required items for the booking
     */
    @GET("/v1/checklist/{reservationCode}")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getChecklist(@Path("reservationCode") reservationCode: String): Single<DefaultChecklistResponse>

    /**
     * Get flight details
     */
    @GET("/v1/bookings/{bookingId}/flights")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getBookingFlights(@Path("bookingId") bookingId: String): Single<FlightDirectionList>

    /**
     * Get flight direction
     */
    @GET("/v1/bookings/{bookingId}/flights/{flightDirectionServiceId}")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getFlightDirectionDetails(
        @Path("bookingId") bookingId: String,
        @Path("flightDirectionServiceId") flightDirectionServiceId: String
    ): Single<com.valraren.network.models.response.flight.details.FlightDirection>

    /**
     * Get available flights
     */
    @GET("/v1/bookings/{bookingId}/flightCheckInStatus")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getCheckInDirections(@Path("bookingId") bookingId: String): Single<CheckInDirectionList>

    /**
     * Get Individual flight check in info
     */
    @GET("/v1/bookings/{bookingId}/flightCheckInStatus/{flightDirectionServiceId}")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getFlightCheckInStatus(
        @Path("bookingId") bookingId: String,
        @Path("flightDirectionServiceId") flightDirectionServiceId: String
    ): Single<FlightDirection>

    /**
     * All four query values are non-null and no booking reference is sent, so the available
     * products are looked up by date, carrier and airport pair alone, still under
     * mandatoryAuthorization.
     */
    @GET("/v1/flightInfo/availableProducts")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getAvailableFlightProducts(
        @Query("departureDate") departureDate: String,
        @Query("carrierCode") carrierCode: String,
        @Query("departureAirportCode") departureAirportCode: String,
        @Query("destinationAirportCode") destinationAirportCode: String
    ): Single<AvailableProductsResponse>

    /**
     * Get the boarding passes of the booking
     */
    @GET("/v2/bookings/{reservationCode}/boardingpasses?type=aztec,googlepay")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getBoardingPasses(
        @Header("Cache-Control") noCache: String?,
        @Path("reservationCode") reservationCode: String
    ): Single<BoardingPassResponse>

    /**
     * Get the boarding pass status of the booking
     */
    @GET("/v1/bookings/{bookingId}/boardingPassStatus?type=aztec")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    suspend fun getBoardingPassStatus(
        @retrofit2.http.Path("bookingId") bookingId: String,
        @Query("leadBookerLastName") leadBookerLastName: String?,
        @Query("departureDate") departureDate: String?,
        @Header("Cache-Control") cacheControl: String?
    ): BoardingPassStatusResponse

    /**
     * Get booking transfers
     */
    @GET("/v3/bookings/{reservationCode}/transfers")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getBookingTransfers(
        @Path("reservationCode") bookingId: String,
        @Query("transferDate") transferDate: String?,
    ): Single<Response<List<TransferInfoResponse>>>

    /**
     * Get Dashboard for the pre holiday, in holiday (doesn't change)
     */
    @GET("/v1/bookings/{reservationCode}/dashboard")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getCydaTia(
        @Path("reservationCode") reservationCode: String,
        @Query("bookingStatus") bookingStatus: String?,
    ): Single<CydaTiaResponse>

    /**
     * Get Dashboard widgets
     */
    @GET("/v1/bookings/{reservationCode}/dashboard/widgets")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getCydaTiaWidgets(
        @Path("reservationCode") reservationCode: String,
        @Query("hotelId") hotelId: String?,
        @Query("hotelName") hotelName: String?,
        @Query("fromDate") fromDate: String?,
        @Query("toDate") toDate: String?
    ): Single<CydaTiaWidgetsResponse>

    /**
     * Get excursions configurations
     */
    @GET("/v3/excursions/{excursionId}/configurations")
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun getExcursionConfigurations(
        @Path("excursionId") excursionId: String,
        @Query("hotelId") hotelId: String?,
        @Query("fromDate") fromDate: String?,
        @Query("toDate") toDate: String?,
        @Query("date") date: String?,
        @Query("bookingId") bookingRef: String?,
        @Query("pickupId") pickupId: String?
    ): Single<MeltemexConfigurationResponse>

    /**
     * Get excursions pickups
     */
    @GET("/v3/excursions/{excursionId}/pickups")
    fun getExcursionPickups(
        @Path("excursionId") excursionId: String
    ): Single<List<Pickup>>

    /**
     * Get holiday details
     */
    @GET("/v1/packageHolidays/detail")
    fun getPackagePrideVo(
        @Header("package-id") packageId: String,
        @Query("hotelId") hotelId: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Single<PrideVoResponse>

    /**
     * POSTs the room change for the package identified by package-id, with braneRixSessionId
     * omitted when null. No hash is sent, unlike the GET calls. The reply has the same type as
     * getPackageConfiguration, so a caller can treat it as the updated configuration.
     */
    @POST("/v1/packageHolidays/changeRooms")
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun changePackageRooms(
        @Header("package-id") packageId: String,
        @Header("braneRixSessionId") holidaySessionId: String?,
        @Body request: ChangeRoomsRequest
    ): Single<ConfigurationPackageResponse>

    /**
     * Same contract as changePackageRooms with a ChangeBoardsRequest body; the response is again a
     * ConfigurationPackageResponse.
     */
    @POST("/v1/packageHolidays/changeBoards")
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun changePackageBoards(
        @Header("package-id") packageId: String,
        @Header("braneRixSessionId") holidaySessionId: String?,
        @Body request: ChangeBoardsRequest
    ): Single<ConfigurationPackageResponse>

    /**
     * Same contract as changePackageRooms with a ChangeFlightsRequest body.
     */
    @POST("/v1/packageHolidays/changeFlights")
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun changePackageFlights(
        @Header("package-id") packageId: String,
        @Header("braneRixSessionId") holidaySessionId: String?,
        @Body request: ChangeFlightsRequest
    ): Single<ConfigurationPackageResponse>

    /**
     * Same contract as changePackageRooms; its ChangeFlightsExtrasRequest body type is imported
     * from a different package than the other change requests.
     */
    @POST("/v1/packageHolidays/changeFlightExtras")
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun changePackageFlightExtras(
        @Header("package-id") packageId: String,
        @Header("braneRixSessionId") holidaySessionId: String?,
        @Body request: ChangeFlightsExtrasRequest
    ): Single<ConfigurationPackageResponse>

    /**
     * Get Destination IS part
     */
    @GET("/v1/destinations/{destinationId}")
    @Headers(
        "mandatoryAuthorization: ",
        "ReAuth: "
    )
    /**
     * reservationCode is sent as the bookingId query parameter and dropped when null, so the
     * destination can be requested with or without a booking context.
     */
    fun getDestination(
        @Path("destinationId") destinationId: String,
        @Query("bookingId") reservationCode: String?
    ): Single<DestinationResponse>

    /**
     * Get Content availability
     */
    @GET("/v1/bookings/{bookingId}/tdxContentAvailability")
    @Headers("mandatoryAuthorization: ")
    fun getContentAvailability(
        @Path("bookingId") bookingId: String
    ): Single<AlraNiaAvailabilityResponse>

    /**
     * Get Destination details part
     */
    @GET("/v1/destinations/{destinationId}/detail")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getDestinationDetails(
        @Path("destinationId") destinationId: String,
        @Query("category") category: String,
        @Query("categoryDetail") categoryDetail: String?,
        @Query("bookingId") reservationCode: String?
    ): Single<DestinationDetailsResponse>

    /**
     * Get search tab list
     */
    @GET("/v1/searchtabs")
    @Headers("ReAuth: ")
    fun getSearchTabs(
        @Query("bookingType") bookingType: String?
    ): Single<SearchTabsResponse>

    /**
     * Get home page highlights part # [booking&holiday deeplinks]
     */
    @GET("/v1/homecards")
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun getHomeHighlights(
        @Query("search-country") queryParamCountryCode: String?,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("abTestBuckets[]") abTestBuckets: List<String>
    ): Single<HighlightsResponse>

    /**
     * Get booking home page highlights  # [booking&holiday deeplinks]
     */
    @GET("/v1/bookings/{reservationCode}/homecards")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getBookingHomeHighlights(
        @Path("reservationCode") reservationCode: String,
        @Query("search-country") queryParamCountryCode: String?,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("bookingStatus") bookingStatus: String?,
        @Query("bookingReturnDate") bookingReturnDate: String?,
        @Query("abTestBuckets[]") abTestBuckets: List<String>
    ): Single<HighlightsResponse>

    /**
     * Get Itinerary [booking&holiday deeplinks]
     */
    @GET("/v1/itinerary/{reservationCode}")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getItinerary(@Path("reservationCode") bookingRef: String): Single<ItineraryResponse>

    /**
     * Get complaint areas
     */
    @GET("/v1/complaints/selectors")
    fun getComplaintAreas(@Header("ownerEntityId") ownerEntityId: String?): Single<List<Area>>

    /**
     * Submit a complain.
     */
    @POST("/v1/complaints")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun submitComplaint(
        @Header("ownerEntityId") ownerEntityId: String?,
        @Body request: ComplaintsSubmitRequest
    ): Completable

    /**
     * Validate a complain.
     */
    @POST("/v1/complaints/validation")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun validateComplaint(
        @Body request: ComplaintsUserInfoRequest
    ): Single<ComplaintValidationResponse>

    /**
     * Update file upload location.
     */
    @PUT("/v1/fileupload/location")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun updateFileUploadLocation(
        @Header("ownerEntityId") ownerEntityId: String?,
        @Body request: FileUploadLocationRequest
    ): Single<FileUploadLocationResponse>

    /**
     * Upload file to complaint fileupload.
     */
    @PUT
    @Headers("ReAuth: ")
    fun uploadFile(@Url uploadUrl: String, @Body file: RequestBody): Completable

    /**
     * Delete Kids Club consent
     */
    @DELETE("/v1/hotelsactivities/ralratix/registration/consent")
    @Headers("mandatoryAuthorization: ")
    suspend fun deleteRalraTixConsent(
        @Header("userToken") userToken: String
    ): Response<Unit>

    /**
     * Get Kids Club registration
     */
    @GET("/v1/hotelsactivities/ralratix/registration")
    @Headers("mandatoryAuthorization: ")
    suspend fun getRalraTixRegistration(
        @Header("userToken") userToken: String?
    ): RalraTixRegistrationResponse

    /**
     * Post Kids Club consent
     */
    @POST("/v1/hotelsactivities/ralratix/registration/consent")
    @Headers("mandatoryAuthorization: ")
    suspend fun postRalraTixConsent(
        @Header("userToken") userToken: String,
        @Body request: RalraTixConsentRequest
    ): Response<Unit>

    /**
     * Get Kids Club guardian
     */
    @GET("/v1/hotelsactivities/ralratix/registration/guardian")
    @Headers("mandatoryAuthorization: ")
    suspend fun getRalraTixGuardian(
        @Header("userToken") userToken: String,
        @Query("guardianId") guardianId: Int
    ): RalraTixFieldsResponse

    /**
     * Post Kids Club guardian
     */
    @POST("/v1/hotelsactivities/ralratix/registration/guardian")
    @Headers("mandatoryAuthorization: ")
    suspend fun postRalraTixGuardian(
        @Header("userToken") userToken: String,
        @Body request: RalraTixFieldsRequest
    ): Response<Unit>

    /**
     * Put Kids Club guardian
     */
    @PUT("/v1/hotelsactivities/ralratix/registration/guardian")
    @Headers("mandatoryAuthorization: ")
    suspend fun updateRalraTixGuardian(
        @Header("userToken") userToken: String,
        @Body request: RalraTixFieldsRequest,
        @Query("guardianId") guardianId: Int
    ): Response<Unit>

    /**
     * Delete Kids Club guardian
     */
    @DELETE("/v1/hotelsactivities/ralratix/registration/guardian")
    @Headers("mandatoryAuthorization: ")
    suspend fun deleteRalraTixGuardian(
        @Header("userToken") userToken: String,
        @Query("guardianId") guardianId: Int
    ): Response<Unit>

    /**
     * Get Kids Club stay
     */
    @GET("/v1/hotelsactivities/ralratix/stay")
    @Headers("mandatoryAuthorization: ")
    suspend fun getRalraTixStay(
        @Header("userToken") userToken: String
    ): RalraTixFieldsResponse

    /**
     * Post Kids Club stay
     */
    @POST("/v1/hotelsactivities/ralratix/stay")
    @Headers("mandatoryAuthorization: ")
    suspend fun postRalraTixStay(
        @Header("userToken") userToken: String,
        @Body request: RalraTixFieldsRequest
    ): Response<Unit>

    /**
     * Get Kids Club kid
     */
    @GET("/v1/hotelsactivities/ralratix/registration/kid")
    @Headers("mandatoryAuthorization: ")
    suspend fun getRalraTixKid(
        @Header("userToken") userToken: String,
        @Query("kidId") childId: Int?
    ): RalraTixFieldsResponse

    /**
     * Post Kids Club kid
     */
    @POST("/v1/hotelsactivities/ralratix/registration/kid")
    @Headers("mandatoryAuthorization: ")
    suspend fun postRalraTixKid(
        @Header("userToken") userToken: String,
        @Body request: RalraTixFieldsRequest
    ): Response<Unit>

    /**
     * Update Kids Club kid
     */
    @PUT("/v1/hotelsactivities/ralratix/registration/kid")
    @Headers("mandatoryAuthorization: ")
    suspend fun updateRalraTixKid(
        @Header("userToken") userToken: String,
        @Body request: RalraTixFieldsRequest,
        @Query("kidId") childId: Int
    ): Response<Unit>

    /**
     * Delete Kids Club kid
     */
    @DELETE("/v1/hotelsactivities/ralratix/registration/kid")
    @Headers("mandatoryAuthorization: ")
    suspend fun deleteRalraTixKid(
        @Header("userToken") userToken: String,
        @Query("kidId") kidId: Int
    ): Response<Unit>

    /**
     * Check hotel activity reservation availability
     */
    @POST("/v1/hotelsactivities/availability")
    @Headers("mandatoryAuthorization: ")
    suspend fun checkHotelActivityAvailability(
        @Query("userToken") userToken: String?,
        @Body body: HotelAvailabilityRequest
    ): LanbeRoAvailabilityResponse

    /**
     * Book hotel activity
     */
    @POST("/v1/hotelsactivities/booking")
    @Headers("mandatoryAuthorization: ")
    suspend fun bookHotelActivity(
        @Body payload: HotelActivityBookPayload,
        @Query("userToken") userToken: String
    ): HotelActivityBookResponse

    /**
     * Cancel a booking
     */
    @PUT("/v1/hotelsactivities/booking/{bookingCode}/cancel")
    @Headers("mandatoryAuthorization: ")
    suspend fun cancelHotelActivityBooking(
        @Path("bookingCode") bookingCode: String,
        @Query("userToken") userToken: String,
    ): HotelActivityCancelResponse

    /**
     * Request hotel activity fields
     */
    @GET("/v1/hotelsactivities/{availabilityId}/fields")
    @Headers("mandatoryAuthorization: ")
    suspend fun getHotelActivityFields(
        @Path("availabilityId") availabilityId: String,
        @Query("userToken") userToken: String
    ): LanbeRoAvailabilityFieldsResponse

    /**
     * List booked hotelsactivities
     */
    @GET("/v1/hotelsactivities/booking")
    @Headers("mandatoryAuthorization: ")
    suspend fun getActivityBookings(
        @Query("userToken") userToken: String,
        @Query("filter") filter: String,
    ): ManageActivitiesResponse

    /**
     * List hotelsactivities
     */
    @GET("/v1/hotelsactivities/listActivities")
    @Headers("mandatoryAuthorization: ")
    suspend fun listLanbeRo(
        @Query("holidayStartDate") holidayStartDate: String,
        @Query("holidayEndDate") holidayEndDate: String,
        @Query("brandSlug") brandSlug: String,
        @Query("venueSlug") venueSlug: String
    ): HotelListActivitiesResponse

    /**
     * Log in to the hotel messenger
     */
    @GET("/v1/hotelsactivities/login")
    @Headers("mandatoryAuthorization: ")
    suspend fun loginHotelMessenger(
        @Query("holidayStartDate") holidayStartDate: String,
        @Query("venueId") venueId: String,
        @Query("bookingId") bookingId: String,
        @Query("firstName") firstName: String,
        @Query("lastName") lastName: String,
        @Query("userToken") userToken: String
    ): Response<HotelMssngerLoginResponse>

    /**
     * The reservationCode argument fills the {bookingId} path segment; hotelServiceId and cmdId
     * are optional filters omitted when null.
     */
    @GET("/v1/bookings/{bookingId}/hotelServiceLevel")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getHotelServiceLevel(
        @Path("bookingId") reservationCode: String,
        @Query("hotelServiceId") hotelServiceId: String?,
        @Query("cmdId") cmdId: String?
    ): Single<HotelServiceLevelResponse>

    /**
     * Same path binding and optional filters as getHotelServiceLevel, plus an optional startDate
     * and endDate pair, each omitted independently when null.
     */
    @GET("/v1/bookings/{bookingId}/hotelValleZa")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getHotelValleZa(
        @Path("bookingId") reservationCode: String,
        @Query("hotelServiceId") hotelServiceId: String?,
        @Query("cmdId") cmdId: String?,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?
    ): Single<HotelServiceLevelValleZaResponse>

    /**
     * Get hotel check in availability
     */
    @GET("/v1/bookings/{bookingId}/hotels/checkInAvailability")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getHotelCheckInAvailability(
        @Path("bookingId") bookingId: String,
        @Query("arrivalDate") arrivalDate: String,
        @Query("leadPaxLastName") leadPaxLastName: String,
        @Query("leadPaxEmail") leadPaxEmail: String?,
        @Query("cmdId") cmdId: String?
    ): Single<HotelCheckInAvailabilityResponse>

    /**
     * Get hotel check in passengers
     */
    @GET("/v1/bookings/{bookingId}/hotels/{cmdId}/checkIn")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getHotelCheckIn(
        @Path("bookingId") reservationCode: String,
        @Path("cmdId") cmdId: String,
        @Query("leadPaxLastName") leadPaxLastName: String,
        @Query("arrivalDate") arrivalDate: String,
        @Query("leadPaxEmail") leadPaxEmail: String?
    ): Single<HotelCheckInResponse>

    /**
     * Submit hotel check in
     */
    @POST("/v1/bookings/{bookingId}/hotels/{cmdId}/checkIn")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun submitHotelCheckIn(
        @Path("bookingId") reservationCode: String,
        @Path("cmdId") cmdId: String,
        @Query("leadPaxLastName") leadPaxLastName: String,
        @Query("arrivalDate") arrivalDate: String,
        @Body reuqest: HotelCheckInSubmitRequestBody
    ): Single<HotelCheckInSubmitResponse>

    //excursions start
    @GET("v1/excursions/bookingsummaries")
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun getExcursionBookingSummaries(
        @Query("excursionId") excursionId: String,
        @Query("surname") surname: String,
    ): Single<List<CustomerAccountBookingResponse>>

    /**
     * Get excursions
     */
    @GET("/v3/excursions")
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun getExcursionResults(
        @Query("hotelId") hotelId: String?,
        @Query("fromDate") fromDate: String?,
        @Query("toDate") toDate: String?,
        @Query("bookingId") bookingRef: String?,
        @Query("hotelName") hotelName: String?,
        @Query("cityId") cityId: String?,
        @Query("venueId") venueId: String?,
        @Query("excursionId") excursionId: String?,
        @Query("latitude") latitude: Float?,
        @Query("longitude") longitude: Float?,
        @Query("numberOfResultsPerPage") numberOfResultsPerPage: Int,
        @Query("pageNumber") pageNumber: Int,
        @Query("sortId") sortId: String?,
        @Query("filters[]") selectedFilters: List<String>?,
        @Query("campaign") campaign: String?,
        @Query("categoryId") categoryId: String?,
        @Query("text") text: String?,
        @Query("category_in") categoryIn: String?,
        @Query("countryId") countryId: String?,
    ): Single<ExcursionResultsResponse>

    /**
     * Get excursions wrapped in the http response
     */
    @GET("/v3/excursions")
    @Headers("optionalAuthorization: ", "ReAuth: ")
    suspend fun fetchExcursionResults(
        @Query("hotelId") hotelId: String?,
        @Query("fromDate") fromDate: String?,
        @Query("toDate") toDate: String?,
        @Query("bookingId") bookingRef: String?,
        @Query("hotelName") hotelName: String?,
        @Query("cityId") cityId: String?,
        @Query("venueId") venueId: String?,
        @Query("excursionId") excursionId: String?,
        @Query("latitude") latitude: Float?,
        @Query("longitude") longitude: Float?,
        @Query("numberOfResultsPerPage") numberOfResultsPerPage: Int,
        @Query("pageNumber") pageNumber: Int,
        @Query("sortId") sortId: String?,
        @Query("filters[]") selectedFilters: List<String>?,
        @Query("campaign") campaign: String?,
        @Query("categoryId") categoryId: String?,
        @Query("text") text: String?,
        @Query("category_in") categoryIn: String?,
        @Query("countryId") countryId: String?,
    ): Response<ExcursionResultsResponse>

    /**
     * Takes the same optional hotel, date and booking context as getExcursionResults; any null
     * value is left out of the query, so the details can be fetched for the bare excursion id.
     */
    @GET("/v3/excursions/{excursionId}")
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun getExcursionDetails(
        @Path("excursionId") excursionId: String,
        @Query("hotelId") hotelId: String?,
        @Query("hotelName") hotelName: String?,
        @Query("fromDate") fromDate: String?,
        @Query("toDate") toDate: String?,
        @Query("bookingId") bookingRef: String?
    ): Single<ExcursionDetailsResponse>

    /**
     * The reservationCode argument fills {bookingId} in the notes path and the reply is decoded as
     * BookingAmendmentsResponse.
     */
    @GET("/v1/bookings/{bookingId}/notes")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getBookingAmendments(@Path("bookingId") reservationCode: String): Single<BookingAmendmentsResponse>

    /**
     * POSTs a MeltemexCheckoutRequest body for one excursion; optionalAuthorization means the
     * checkout can be attempted without a signed-in user.
     */
    @POST("/v3/excursions/{excursionId}/checkout")
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun checkoutMeltemexExcursion(
        @Path("excursionId") excursionId: String,
        @Body request: MeltemexCheckoutRequest
    ): Single<MeltemexCheckoutResponse>

    /**
     * Get the customer of an excursions cart
     */
    @GET("/v3/excursions/carts/{cartId}/customer")
    fun getExcursionsCart(
        @Path("cartId") cartId: String
    ): Single<ExcursionsCartResponse>

    /**
     * Update the customer of an excursions cart
     */
    @PUT("/v3/excursions/carts/{cartId}/customer")
    fun updateExcursionsCartCustomer(
        @Path("cartId") cartId: String,
        @Body excursionsCartRequest: ExcursionsCartRequest
    ): Single<ExcursionsCartPaymentLinkResponse>

    /**
     * Patch an excursions cart
     */
    @PATCH("/v3/excursions/carts/{cartId}")
    fun patchExcursionsCart(
        @Path("cartId") cartId: String,
        @Body request: ExcursionCartPatchRequest
    ): Single<ExcursionCartPatchResponse>

    /**
     * Carries none of the auth marker headers, since this is the call that obtains a token. The
     * credentials map is sent as query parameters and a null key or value makes Retrofit throw.
     * The Response wrapper means a rejected request returns normally with isSuccessful false
     * instead of throwing.
     */
    @GET(("/v1/auth/requestToken"))
    suspend fun requestAuthToken(
        @QueryMap credentials: Map<String, String>
    ): Response<RequestTokenResponse>

    /**
     * items is optional: null omits it and a list repeats it, so ["a", "b"] becomes
     * items=a&items=b; excursionId is always sent alongside the order path.
     */
    @GET("/v3/excursions/orders/{orderUuid}")
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun getExcursionOrder(
        @Path("orderUuid") orderUuid: String,
        @Query("excursionId") excursionId: String,
        @Query("items") items: List<String>?
    ): Single<ExcursionOrderResponse>

    /**
     * items is non-null here, but an empty list still produces no items parameter, leaving only
     * excursionId in the query of the DELETE.
     */
    @DELETE("/v3/excursions/orders/{orderUuid}")
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun deleteExcursionOrderItems(
        @Path("orderUuid") orderUuid: String,
        @Query("excursionId") excursionId: String,
        @Query("items") items: List<String>
    ): Completable

    @GET("/v3/excursions/orders/{orderUuid}/tickets")
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun getExcursionTickets(
        @Path("orderUuid") orderUuid: String,
        @Query("excursionId") excursionId: String
    ): Single<ResponseBody>
    //excursions end

    @GET("/v4/excursions/search/autocomplete")
    fun getExcursionAutocomplete(
        @Query("text") searchQuery: String?,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Single<List<Autocomplete>>

    /**
     * A suspend call with no auth marker headers; the reservationCode argument is sent as
     * bookingId and omitted when null, and a non-2xx reply throws.
     */
    @GET("/v3/excursions/search/sorting")
    suspend fun getExcursionSortOptions(
        @Query("bookingId") reservationCode: String?
    ): List<SortOption>

    /**
     * The filters offered for the excursions of a hotel between two dates. A null value omits its
     * query parameter.
     */
    @GET("/v3/excursions/search/filters")
    suspend fun getExcursionSearchFilters(
        @Query("hotelId") hotelId: String?,
        @Query("fromDate") fromDate: String?,
        @Query("toDate") toDate: String?
    ): ExcursionsFiltersResponse

    /**
     * Paging values are required while sortBy, travelerType and ratingValue are optional filters
     * dropped when null.
     */
    @GET("/v3/excursions/{excursionId}/reviews")
    suspend fun getExcursionReviews(
        @Path("excursionId") excursionId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("numberOfResultsPerPage") numberOfResultsPerPage: Int,
        @Query("sortBy") sortBy: String?,
        @Query("travelerType") travelerType: String?,
        @Query("ratingValue") ratingValue: String?
    ): RatingReviewsResponse?

    @GET("/v3/preferences")
    @Headers("optionalAuthorization: ", "ReAuth: ")
    fun getPreferences(): Single<PreferencesResponse>

    /**
     * Boolean trips header is sent as the text true or false; only optionalAuthorization is added.
     */
    @GET("/v1/flights/configuration")
    @Headers("optionalAuthorization: ")
    fun getFlightSearchConfiguration(@Header("trips") trips: Boolean): Single<FlightSearchConfigurationResponse>

    /**
     * Same request shape as getFlightSearchConfiguration for package holidays, decoded as
     * ZendeRaConfigurationResponse.
     */
    @GET("/v1/packageHolidays/configuration")
    @Headers("optionalAuthorization: ")
    fun getPackageSearchConfiguration(@Header("trips") trips: Boolean): Single<ZendeRaConfigurationResponse>

    /**
     * from[] and to[] take a single nullable String, not a list, so at most one value each is
     * sent. Every query argument is nullable and omitted when null, and Boolean flags are sent as
     * true or false.
     */
    @GET("/v1/flights/search")
    @Headers("optionalAuthorization: ")
    fun searchFlights(
        @Header("trips") trips: Boolean,
        @Query("from[]") from: String?,
        @Query("to[]") to: String?,
        @Query("departureDate") departureDate: String?,
        @Query("returnDate") returnDate: String?,
        @Query("oneWay") isOneWay: Boolean?,
        @Query("flexible") isFlexible: Boolean?,
        @Query("numberOfAdults") numberOfAdults: Int?,
        @Query("numberOfChildren") numberOfChildren: Int?,
        @Query("childrenAges[]") childrenAges: List<Int>?,
    ): Single<FlightSearchResponse>

    /**
     * Unlike searchFlights, the airports, their names, departureDate and numberOfAdults are
     * non-null and always sent, and the deeplink flag is always present as true or false.
     */
    @GET("/v1/flights/searchresults")
    @Headers("optionalAuthorization: ")
    fun searchFlightResults(
        @Header("trips") trips: Boolean,
        @Query("from[]") from: String,
        @Query("to[]") to: String,
        @Query("departureAirportNames[]") departureAirportNames: String,
        @Query("destinationAirportNames[]") destinationAirportNames: String,
        @Query("departureDate") departureDate: String,
        @Query("returnDate") returnDate: String?,
        @Query("oneWay") isOneWay: Boolean?,
        @Query("flexible") isFlexible: Boolean?,
        @Query("numberOfAdults") numberOfAdults: Int,
        @Query("numberOfChildren") numberOfChildren: Int?,
        @Query("childrenAges[]") childrenAges: List<Int>?,
        @Query("deeplink") isDeepLink: Boolean,
    ): Single<FlightSearchResultsResponse>

    /**
     * Takes no arguments and only the optionalAuthorization marker, and as a suspend call throws
     * on a non-2xx reply.
     */
    @GET("/v1/hotels/configuration")
    @Headers("optionalAuthorization: ")
    suspend fun getAccommodationConfiguration(): AccommodationConfigurationResponse?
}
