/*
 * Loads hotel activities, their availability, booking form fields and existing bookings through
 * TuiNetworkApi, maps each network response into domain objects, and books an activity. Every call
 * takes the user token from LanbeRoStore; getAvailability may write a token into the store's
 * preferences when none is held, and bookActivity drops cached activity endpoints through
 * CacheEvictor once the booking call returns. The usual order is listActivities, then
 * getAvailability to obtain an availabilityId, then getAvailabilityFields and bookActivity with
 * that id. HotelAvailabilityMapper parses timestamps and maps availability and field values for
 * the list and booking views.
 */
package com.valraren.tda.components.hotel.activities.repository

import app.di4.LanbeRoStore
import app.hotel.activity.HotelGetActivityDomain
import app.hotel.availability.HotelActivityAvailabilityFieldsDomain
import app.lanbero.LanbeRoAvailabilityParams
import app.lanbero.HotelActivityDomain
import app.lanbero.HotelCategoryDomain
import app.lanbero.HotelListActivitiesDomain
import app.ralratix.mapper.RalraTixRegistrationMapper
import app.managebooking.ManageBookingDomain
import app.managebooking.ReservationDetails
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.cache.CacheEvictor
import com.valraren.network.models.response.hotel.activities.availability.HotelAvailabilityRequest
import com.valraren.network.models.response.hotel.activities.book.HotelActivityBookPayload
import com.valraren.tda.components.hotel.activities.domain.HotelManageActivityTab
import com.valraren.tda.components.hotel.activities.domain.availability.HotelActivityAvailabilityDomain
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixRegistrationDomain
import hotel.activities.ui.HotelAvailabilityMapper

/**
 * Holds no mutable state of its own, so the stored user token and the evicted cache are the only
 * effects that one call leaves for the next.
 */
class LanbeRoRepository(
    internal val api: TuiNetworkApi,
    private val hotelAvailabilityMapper: HotelAvailabilityMapper,
    internal val store: LanbeRoStore,
    private val cacheManager: CacheEvictor
) {

    private val ralraTixRegistrationMapper = RalraTixRegistrationMapper

    /**
     * Returns the success flag first and the server's booking code second.
     */
    suspend fun bookActivity(
        availabilityId: String,
        fields: List<Any>
    ): Pair<Boolean, String> {
        // toInt throws NumberFormatException for a non-numeric id, so "42" becomes 42 but "abc"
        // fails before any request is sent. getAvailability produces these ids from a numeric
        // params.id, so its ids round-trip.
        val payload = HotelActivityBookPayload(
            availabilityId = availabilityId.toInt(),
            availabilityFields = fields
        )

        // A missing token is sent as an empty string rather than null.
        val userToken = store.getUserToken().orEmpty()
        // If this call throws, the eviction below is skipped and the caches stay as they were.
        val response = api.bookHotelActivity(payload, userToken)
        // Booking changes the server state, so all cached activity endpoints are dropped
        cacheManager.evictEndpoints(listOf(
            "/v1/hotelsactivities/listActivities",
            "/v1/hotelsactivities/availability",
            "/v1/hotelsactivities/{availabilityId}/fields",
            "/v1/hotelsactivities/booking",
            "/v1/hotelsactivities/login",
            "/v1/hotelsactivities/ralratix/registration"
        ))
        // The status is compared ignoring case, so "SUCCESS" and "success" both give true, while
        // any other status, such as "failed", gives false.
        return Pair(
            first = response.status.equals(STATUS_SUCCESS, ignoreCase = true),
            second = response.booking.code
        )
    }

    /**
     * Duplicate ids are removed before the request, so ["7", "7", "9"] is sent as ["7", "9"].
     */
    suspend fun getAvailability(
        activityIds: List<String>,
        venueId: Int
    ): List<HotelActivityAvailabilityDomain> {
        // Unlike the other calls, this one passes the token on as it is, null included.
        val userToken = store.getUserToken()
        val payload = HotelAvailabilityRequest(
            venueId = venueId,
            virtualIds = activityIds.distinct()
        )
        val lanbeRoAvailabilityResponse = api.getLanbeRoAvailability(
            userToken,
            payload
        )
        // Without a stored token, keep the first one handed out by the availability response
        if (store.getUserToken().isNullOrBlank()) {
            // This shadows the outer userToken. If no availability carries a non-blank token, null
            // is written under the key.
            val userToken = lanbeRoAvailabilityResponse.availabilities
                ?.firstOrNull {
                    !it.params.userToken.isNullOrBlank()
                }
                ?.params?.userToken
            // apply writes asynchronously, so a read that follows at once may not see the new
            // value yet.
            store.getPreferences(store.context).edit().putString("userToken", userToken).apply()
        }

        // A null availabilities list yields an empty result rather than an error.
        return lanbeRoAvailabilityResponse.availabilities.orEmpty().map { availability ->
            val state = HotelActivityAvailabilityDomain.AvailabilityState.values().find {
                it.rawValue == availability.state
            } ?: HotelActivityAvailabilityDomain.AvailabilityState.UNDEFINED

            HotelActivityAvailabilityDomain(
                state,
                availability.isRalraTixEnabled,
                availability.messageId,
                availabilityId = availability.params.id.toString()
            )
        }
    }

    /**
     * @param availabilityId
     * HotelActivityAvailabilityDomain.availabilityId
     */
    suspend fun getAvailabilityFields(availabilityId: String): HotelActivityAvailabilityFieldsDomain {
        // The body maps the response field by field. A null isSelected becomes false, and null
        // options stay null.
        val hotelAvailabilityResponse = api.getLanbeRoAvailabilityFields(
            availabilityId, store.getUserToken().orEmpty()
        )
        return HotelActivityAvailabilityFieldsDomain(
            params = HotelActivityAvailabilityFieldsDomain.AvailabilityParams(
                id = hotelAvailabilityResponse.params.id,
                userToken = hotelAvailabilityResponse.params.userToken
            ),
            id = hotelAvailabilityResponse.availability.id,
            fields = hotelAvailabilityResponse.availability.fields.map { field ->
                HotelActivityAvailabilityFieldsDomain.Field(
                    id = field.id,
                    label = field.label,
                    linkTitle = field.linkTitle,
                    value = field.value,
                    placeholder = field.placeholder,
                    type = field.type,
                    mandatory = field.mandatory,
                    options = field.options?.map { option ->
                        HotelActivityAvailabilityFieldsDomain.Field.Option(
                            id = option.id,
                            label = option.label,
                            selected = option.isSelected ?: false
                        )
                    }
                )
            }
        )
    }

    /**
     * Return booked activity details in domain object
     * @param filterType HotelManageActivityTab.requestFilter value
     * @param activityCode bookingCode of booked activity
     */
    suspend fun getBookedActivity(
        filterType: String,
        activityCode: String
    ): HotelGetActivityDomain {
        // Bookings from every activity group are flattened, and the first one whose code equals
        // activityCode is taken. If none matches, error throws IllegalStateException.
        val lanbeRoManageActivities =
            api
                .getManageActivities(store.getUserToken().orEmpty(), filterType)
                .activities
                .flatMap { it.bookings }
                .firstOrNull { it.code == activityCode }
                ?: error("No activity found with given booking code")

        // This is the network activity attached to the booking, not a domain object.
        val domain = lanbeRoManageActivities.activity
        val start = hotelAvailabilityMapper.parseTimestamp(domain.startDate)
        val end = hotelAvailabilityMapper.parseTimestamp(domain.endDate)
        // A booked activity with an unparseable date fails the whole call. manageLanbeRo
        // skips such entries instead.
        if (start == null || end == null) error("Invalid dates")

        // Booked activities carry no interest ids and are never bookable. The booking code comes
        // from the matched booking.
        val activity = HotelActivityDomain(
            id = domain.id,
            title = domain.title,
            text = domain.text,
            startDate = start,
            endDate = end,
            icon = domain.icon,
            interestIds = emptyList(),
            placeName = domain.placeName,
            bookable = false,
            image = domain.image,
            lat = domain.lat,
            lng = domain.lng,
            phone = domain.phone,
            website = domain.website,
            email = domain.email,
            bookingCode = lanbeRoManageActivities.code,
            availability = hotelAvailabilityMapper.mapAvailability(domain.availability)
        )

        // Maps the filter to a state: FUTURE gives BOOKED and CANCELLED gives CANCELED, while
        // COMPLETED or a filter matching no tab gives null, which leaves availability null. The
        // other availability fields are filled with empty placeholders.
        val availabilityDomain = HotelManageActivityTab.values().find {
            it.requestFilter == filterType
        }?.let {
            when (it) {
                HotelManageActivityTab.FUTURE -> HotelActivityAvailabilityDomain.AvailabilityState.BOOKED
                HotelManageActivityTab.CANCELLED -> HotelActivityAvailabilityDomain.AvailabilityState.CANCELED
                HotelManageActivityTab.COMPLETED -> null
            }
        }?.let {
            HotelActivityAvailabilityDomain(
                state = it,
                isRalraTixEnabled = false,
                messageId = "",
                availabilityId = ""
            )
        }

        // Null fields skip mapFieldValues, but a ReservationDetails is still built from null,
        // because the last step uses let and not ?.let.
        val bookingDetails = domain.availability.fields
            ?.let { hotelAvailabilityMapper.mapFieldValues(it) }
            .let { ReservationDetails(it) }

        return HotelGetActivityDomain(
            activity = activity,
            availability = availabilityDomain,
            bookingDetails = bookingDetails
        )
    }

    /**
     * Any exception thrown by the request or the mapper turns into a null result.
     */
    suspend fun getRalraTixRegistration(): RalraTixRegistrationDomain? {
        return runCatching {
            ralraTixRegistrationMapper.toDomain(api.getRalraTixRegistration(store.getUserToken()))
        }.getOrNull()
    }

    /**
     * Return list of activity details in domain object
     */
    suspend fun listActivities(
        hotelId: String,
        checkInDate: String,
        checkOutDate: String,
        occupancy: String
    ): HotelListActivitiesDomain {
        // The check-in, check-out and occupancy strings are passed to the API unchanged.
        val apiResponse = api.getLanbeRo(
            hotelId,
            checkInDate,
            checkOutDate,
            occupancy
        )

        // The venue, virtual ids and token returned here are what a caller later hands to
        // getAvailability.
        val params = apiResponse.params.let {
            LanbeRoAvailabilityParams(it.venueId, it.virtualIds, it.userToken)
        }

        // Entries without an activity are dropped, and so are activities whose start or end date
        // cannot be parsed. Unlike getBookedActivity, one bad date does not fail the whole list.
        val activities = apiResponse.activities
            .mapNotNull { it.activity }
            .mapNotNull {
                val start = hotelAvailabilityMapper.parseTimestamp(it.startDate)
                val end = hotelAvailabilityMapper.parseTimestamp(it.endDate)
                if (start == null || end == null) return@mapNotNull null

                HotelActivityDomain(
                    id = it.id,
                    title = it.title,
                    text = it.text,
                    startDate = start,
                    endDate = end,
                    icon = it.icon,
                    interestIds = it.interestIds,
                    placeName = it.placeName,
                    bookable = it.bookable,
                    image = it.image,
                    lat = it.lat,
                    lng = it.lng,
                    phone = it.phone,
                    website = it.website,
                    email = it.email,
                    bookingCode = null,
                    availability = hotelAvailabilityMapper.mapAvailability(it.availability)
                )
            }

        // A category response without a group is dropped, because let returns null. A group with a
        // null id, or with a null or empty name, is dropped too.
        val hotelCategories = apiResponse.hotelCategories.mapNotNull { categoryResponse ->
            categoryResponse.group?.let { group ->
                if (group.id == null || group.name.isNullOrEmpty()) return@mapNotNull null

                HotelCategoryDomain(
                    id = group.id!!,
                    name = group.name!!,
                    icon = group.icon,
                    categories = group.categories
                        ?.mapNotNull {
                            // The inner categories follow the same rule as groups, and a null
                            // categories list becomes an empty list.
                            if (it.id == null || it.name.isNullOrEmpty()) return@mapNotNull null
                            HotelCategoryDomain.Category(it.id!!, it.name!!)
                        }
                        ?: emptyList()
                )
            }
        }

        return HotelListActivitiesDomain(
            availabilityParams = params, activities = activities, categories = hotelCategories
        )
    }

    /**
     * Reads the same manage-activities response as getBookedActivity but returns every booking,
     * skipping bookings with unparseable dates. No availability state is attached.
     */
    suspend fun manageLanbeRo(filterType: String): List<ManageBookingDomain> =
        with(api.getManageActivities(store.getUserToken().orEmpty(), filterType)) {
            activities
                .flatMap { it.bookings }
                .mapNotNull {
                    val domain = it.activity
                    val start = hotelAvailabilityMapper.parseTimestamp(domain.startDate)
                    val end = hotelAvailabilityMapper.parseTimestamp(domain.endDate)
                    if (start == null || end == null) return@mapNotNull null

                    val activity = HotelActivityDomain(
                        id = domain.id,
                        title = domain.title,
                        text = domain.text,
                        startDate = start,
                        endDate = end,
                        icon = domain.icon,
                        interestIds = emptyList(),
                        placeName = domain.placeName,
                        bookable = false,
                        image = domain.image,
                        lat = domain.lat,
                        lng = domain.lng,
                        phone = domain.phone,
                        website = domain.website,
                        email = domain.email,
                        bookingCode = it.code,
                        availability = hotelAvailabilityMapper.mapAvailability(domain.availability)
                    )

                    val bookingDetails =
                        hotelAvailabilityMapper
                            .mapFieldValues(domain.availability.fields)
                            .let {
                                ReservationDetails(it)
                            }

                    ManageBookingDomain(
                        activity = activity,
                        reservationDetails = bookingDetails
                    )
                }
        }

    companion object {
        /**
         * Compared against the booking response status ignoring case.
         */
        private const val STATUS_SUCCESS = "success"
    }

}
