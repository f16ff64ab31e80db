/*
 * Retrofit turns each method into one HTTP request against the base URL: the annotation gives the
 * verb and path, and the parameters fill path segments, query strings, form fields or the body.
 * Most calls are tagged with empty-valued marker headers (mandatoryAuthorization,
 * optionalAuthorization, ReAuth) whose presence, not value, marks their auth needs; the four calls
 * getBookings, requestToken, loginUser and loginUserRx carry none, and logout carries
 * mandatoryAuthorization without ReAuth. A Single emits the parsed body once, and with Retrofit's
 * RxJava adapter a non-2xx status arrives as an error unless the type is wrapped in Response, as
 * the login, token and booking lookup calls are.
 */
package app.network.api

import com.valraren.network.models.common.UserProfile
import com.valraren.network.models.request.AddBookingSummaryRequest
import com.valraren.network.models.response.auth.RequestTokenResponse
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.LoginUserResponse
import com.valraren.network.models.response.booking.manage.ManageBookingResponse
import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.network.models.response.interim.InterimScreenResponse
import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse
import com.valraren.network.models.response.search.flight.FlightSearchResponse
import com.valraren.network.models.response.search.flight.FlightSearchResultsResponse
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.network.models.response.search.holiday.config.results.ZendeRaConfigurationResponse
import com.valraren.network.models.response.search.result.ZendeRaResultResponse
import com.valraren.network.models.response.settings.SettingsResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The core middleware ("offlineApi"): account, settings, bookings and the older holiday and
 * flight search, all under /api on the market endpoint. Login and token requests answer with the
 * token in the mw-token and mw-token-expiry response headers.
 */
interface TuiApi {

    /**
     * The settings arrive under the root "payload".
     */
    @GET("/api/settings")
    @Headers("optionalAuthorization: ")
    fun getSettings(): Single<SettingsResponse>

    /**
     * The profile arrives under the root "userprofile".
     */
    @GET("/api/userprofile")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getUserProfile(): Single<UserProfile>

    /**
     * Sends the given profile as the request body and parses the answer as a UserProfile; it
     * carries the same mandatoryAuthorization and ReAuth markers as getUserProfile, so reading and
     * writing the profile follow one auth rule.
     */
    @PUT("/api/userprofile")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun updateUserProfile(@Body userProfile: UserProfile): Single<UserProfile>

    /**
     * The body, if any, is not read.
     */
    @POST("/api/logout")
    @Headers("mandatoryAuthorization: ")
    fun logout(): Single<ResponseBody>

    /**
     * Booking-centric token: the credentials go as query parameters, the token comes back in the
     * response headers.
     */
    @GET("/api/auth/requestToken")
    suspend fun requestToken(
        @QueryMap credentials: Map<String, String>
    ): Response<RequestTokenResponse>

    /**
     * User-centric login: the credentials go as form fields, the token comes back in the response
     * headers.
     */
    @FormUrlEncoded
    @POST("/api/login")
    suspend fun loginUser(
        @FieldMap credentials: Map<String, String>
    ): Response<LoginUserResponse>

    /**
     * The Rx login; appVersion is sent only when not null.
     */
    @FormUrlEncoded
    @POST("/api/login")
    fun loginUserRx(
        @FieldMap credentials: Map<String, String>,
        @Query("appVersion") appVersion: String?
    ): Single<Response<LoginUserResponse>>

    /**
     * Reads the user's booking summaries; addBookingSummary posts to this same path and answers
     * with the same BookingSummariesResponse type.
     */
    @GET("/api/bookings/bookingsummaries")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getBookingSummaries(): Single<BookingSummariesResponse>

    /**
     * The request object goes as the body, and the answer is parsed as the whole
     * BookingSummariesResponse rather than as a single entry.
     */
    @POST("/api/bookings/bookingsummaries")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun addBookingSummary(@Body request: AddBookingSummaryRequest): Single<BookingSummariesResponse>

    /**
     * The four per-booking reads from here on share the path prefix, the markers and the
     * BookingResponse type; only the suffix differs (none, /details, /info, /ancillary). Retrofit
     * encodes the code into the path, so reservationCode "AB1" gives /api/bookings/AB1,
     * /api/bookings/AB1/details and so on.
     */
    @GET("/api/bookings/{reservationCode}")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getBooking(@Path("reservationCode") reservationCode: String): Single<BookingResponse>

    @GET("/api/bookings/{reservationCode}/details")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getBookingDetails(@Path("reservationCode") reservationCode: String): Single<BookingResponse>

    @GET("/api/bookings/{reservationCode}/info")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getBookingInfo(@Path("reservationCode") reservationCode: String): Single<BookingResponse>

    /**
     * Reads the /ancillary sub-resource of the booking, parsed into the same BookingResponse type
     * as getBooking.
     */
    @GET("/api/bookings/{reservationCode}/ancillary")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun fetchBooking(@Path("reservationCode") reservationCode: String): Single<BookingResponse>

    /**
     * isExcursion is omitted when null.
     */
    @GET("/api/bookings/{reservationCode}/documents")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getBookingWithOptions(
        @Path("reservationCode") reservationCode: String,
        @Query("isExcursion") isExcursion: Boolean?
    ): Single<BookingResponse>

    /**
     * Booking lookup by the retrieve form's fields (id, surname, departure date). The Response
     * wrapper leaves a non-2xx status to the caller.
     */
    @GET("/api/bookings")
    fun getBookings(@QueryMap credentials: Map<String, String>): Single<Response<BookingResponse>>

    /**
     * Unlike the per-booking reads above, the /manage answer parses into its own
     * ManageBookingResponse type.
     */
    @GET("/api/bookings/{reservationCode}/manage")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getManageBooking(@Path("reservationCode") reservationCode: String): Single<ManageBookingResponse>

    /**
     * market and version are omitted when null.
     */
    @GET("/api/bookings/{reservationCode}/interim")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun getInterimScreen(
        @Path("reservationCode") reservationCode: String,
        @Query("market") market: String?,
        @Query("version") version: String?
    ): Single<InterimScreenResponse>

    /**
     * The itinerary document at the endpoint given (absolute, or relative to the base URL).
     */
    @GET
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun downloadItinerary(@Url endpoint: String): Single<ResponseBody>

    /**
     * The bookingReference argument fills the {reservationCode} segment; the ticket body comes
     * back unread, so its consumer has to close it to release the connection.
     */
    @GET("/api/bookings/{reservationCode}/ticket")
    @Headers("mandatoryAuthorization: ", "ReAuth: ")
    fun downloadTicket(@Path("reservationCode") bookingReference: String): Single<ResponseBody>

    /**
     * The holiday configuration sits under v2, while searchHolidays uses v1 and
     * searchHolidayResults v4, each in its own path.
     */
    @GET("/api/v2/holidays/configuration")
    @Headers("optionalAuthorization: ")
    fun getZendeRaConfiguration(): Single<ZendeRaConfigurationResponse>

    /**
     * Null filters are not sent; list filters repeat their name per element.
     */
    @GET("/api/v1/holidays/search")
    @Headers("optionalAuthorization: ")
    fun searchHolidays(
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
     * Paged holiday results, with the same query names as the travel API's results call.
     */
    @GET("/api/v4/holidays/searchresults")
    @Headers("optionalAuthorization: ")
    fun searchHolidayResults(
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
     * The configuration arrives under the root "flightRoutesConfiguration".
     */
    @GET("/api/flights/configuration")
    @Headers("optionalAuthorization: ")
    fun getFlightSearchConfiguration(): Single<FlightSearchConfigurationResponse>

    /**
     * from[] and to[] take a single String here, so each sends at most one value; null arguments
     * are left out and Booleans go as true or false, so isOneWay = true with returnDate null adds
     * oneWay=true and no returnDate.
     */
    @GET("/api/flights/search")
    @Headers("optionalAuthorization: ")
    fun searchFlights(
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
     * from, to, both airport-name parameters, departureDate, numberOfAdults and deeplink are
     * non-null, so they are sent on every call, while the nullable ones are dropped when null; a
     * one-way search with returnDate null sends oneWay=true and no returnDate parameter.
     */
    @GET("/api/flights/searchresults")
    @Headers("optionalAuthorization: ")
    fun searchFlightResults(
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
}
