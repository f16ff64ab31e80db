/*
 * Converts bookings in both directions between the network response model and the stored
 * BookingEntity. toEntities writes each response booking to an entity. It turns dates into strings
 * with one zone-timestamp pattern and hands destinations, passengers, preferences, ancillaries,
 * online messages and errors to helper mappers. toBookings and toBooking read entities back,
 * parsing dates with the same pattern and rebuilding most nested models inline. The two directions
 * must stay in step: a field added to Booking or BookingEntity needs a line in both toEntities and
 * toBooking.
 */
package app.booking.mapper

import androidx.compose.runtime.internal.StabilityInferred

import app.errors2.NetworkErrorMapper
import ancillary.mappers.AncillaryMapper
import ancillary.mappers.DtoMapperSet
import com.valraren.network.models.response.booking.ApplicableTime
import com.valraren.network.models.response.booking.garda.cyrovia.AncillaryDetails
import com.valraren.network.models.response.booking.garda.cyrovia.AncillaryState
import com.valraren.network.models.response.common.error.NetworkErrorModel
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.BookingPreferences
import com.valraren.network.models.response.booking.garda.Item
import com.valraren.network.models.response.booking.garda.cyrovia.Ancillary
import com.valraren.network.models.response.booking.garda.cyrovia.AncillaryInfoSection
import com.valraren.network.models.response.booking.garda.cyrovia.AncillarySection
import com.valraren.network.models.response.booking.garda.bookingproduct.Passenger
import com.valraren.tda.data.models.booking.BookingType
import com.valraren.tda.data.models.generic.mappers.RichCallToActionEntityMapper
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import messages.ui.MessageOnlineMapper

/**
 * The class holds no mutable state of its own. dateHelper formats and parses dates, and the other
 * four collaborators each handle one nested section of a booking.
 */
@StabilityInferred(parameters = 0)
class BookingMapper(
    private val dateHelper: DateUtils,
    private val ancillaryMapper: AncillaryMapper,
    private val ancillaryDetailsMapper: DtoMapperSet,
    private val destinationMapper: BookingDestinationMapper,
    private val preferencesMapper: BookingPreferencesMapper,
) {

    /**
     * These three helpers are object singletons referenced by name rather than passed to the
     * constructor, so they cannot be swapped out through it.
     */
    private val onlineMessageMapper = MessageOnlineMapper
    private val errorMapper = NetworkErrorMapper
    private val passengerMapper = PassengerMapper

    /**
     * Maps every response booking to an entity and applies one bookingReference to all of them.
     * For example, two bookings with reference "ABC" give two entities that both carry "ABC",
     * while a null reference gives each entity an empty string. When formatWithPattern returns
     * null for a start or end date, an empty string is stored in its place.
     */
    fun toEntities(
        bookings: List<Booking>,
        bookingReference: String?
    ): List<BookingEntity> {
        // The result keeps the input order and size, so an empty list gives an empty list. Each
        // booking is mapped on its own, and entities share only bookingReference.
        return bookings.map { booking ->
            BookingEntity(
                reservationCode = booking.reservationCode,
                bookingReference = bookingReference.orEmpty(),
                bookingType = BookingType.fromString(booking.bookingType),
                startDate = dateHelper.formatWithPattern(
                    booking.startDate,
                    TuiDateFormat.FORMAT_ZONE_TIMESTAMP
                ).orEmpty(),
                endDate = dateHelper.formatWithPattern(
                    booking.endDate,
                    TuiDateFormat.FORMAT_ZONE_TIMESTAMP
                ).orEmpty(),
                destinations = booking.destinations?.let {
                    // A missing destinations block is stored as empty through orEmpty rather than
                    // null. toBooking maps any non-null value, so a null destinations value comes
                    // back as the mapped empty value after a round trip.
                    destinationMapper.toBookingDestination(it)
                }.orEmpty(),
                passengers = booking.passengers?.map {
                    // A missing passenger list is stored as an empty list. PassengerMapper turns a
                    // null lead-booker flag into false.
                    passengerMapper.toPassenger(it)
                }.orEmpty(),
                totalPassengers = booking.totalPassengers,
                adultCount = booking.adultCount,
                childCount = booking.childCount,
                infantCount = booking.infantCount,
                preferences = booking.preferences?.let { preferencesMapper.toPreferences(it) },
                productDetails = booking.productDetails,
                contactUs = booking.contactUs,
                importantInformation = booking.importantInformation,
                documents = booking.documents,
                weatherStations = booking.weathers,
                message = booking.message,
                messageList = onlineMessageMapper.toEntity(booking.onlineMessages),
                ancillary = booking.ancillary?.let { ancillaryMapper.mapCyrovia(it) },
                meetMyRep = booking.meetMyRep,
                imageType = booking.imageType,
                excursions = booking.excursions,
                canRequestTrainToFlightVouchers = booking.isCanRequestTrainToFlightVouchers,
                guideOnline = booking.guideOnline,
                includeInHighlights = booking.isIncludeInHighlights,
                packageType = booking.packageType,
                bookingStatus = booking.bookingStatus,
                error = errorMapper.mapNetworkErrorModel(booking.error),
                brazeAttributes = booking.brazeAttributes
            )
        }
    }

    /**
     * Reads stored entities back into response bookings, one per entity in the same order, by
     * handing each one to toBooking.
     */
    fun toBookings(
        bookingEntityList: List<BookingEntity>
    ): List<Booking> {
        // An empty entity list gives an empty result.
        return bookingEntityList.map {
            toBooking(it)
        }
    }

    /**
     * Rebuilds a response Booking from one entity. Dates are parsed with the same
     * FORMAT_ZONE_TIMESTAMP pattern that toEntities used to format them, so changing the pattern
     * in only one place would break the round trip for stored dates. bookingType goes back to a
     * raw string through BookingType's bookingType property, the counterpart of
     * BookingType.fromString on the way in.
     */
    fun toBooking(entity: BookingEntity): Booking {
        // Fields such as productDetails, contactUs, documents and excursions are assigned as they
        // are in both directions. The entity and response models therefore share those types, and
        // the same nested objects are handed over.
        return Booking(
            reservationCode = entity.reservationCode,
            bookingType = entity.bookingType?.bookingType,
            startDate = dateHelper.parseDateOrNull(
                entity.startDate,
                TuiDateFormat.FORMAT_ZONE_TIMESTAMP
            ),
            endDate = dateHelper.parseDateOrNull(
                entity.endDate,
                TuiDateFormat.FORMAT_ZONE_TIMESTAMP
            ),
            destinations = entity.destinations?.let {
                // destinations is mapped only when non-null, and a null value stays null here.
                destinationMapper.toBookingDestinationResponse(it)
            },
            passengers = entity.passengers.map {
                // Passengers are rebuilt inline rather than through PassengerMapper. The entity's
                // passenger list is non-null, so an entity with no passengers gives an empty list.
                // A lead-booker flag that was null on the network side comes back as false,
                // because PassengerMapper replaced the null when the entity was written.
                Passenger(
                    fullName = it.fullName,
                    title = it.title,
                    firstName = it.firstName,
                    surname = it.surname,
                    leadBookerIndicator = it.leadBookerIndicator
                )
            },
            totalPassengers = entity.totalPassengers,
            adultCount = entity.adultCount,
            childCount = entity.childCount,
            infantCount = entity.infantCount,
            preferences = entity.preferences?.let {
                // Preferences are rebuilt inline to mirror BookingPreferencesMapper.toPreferences.
                // Header images go through that mapper's imageMapper, which is internal so it can
                // be reached here; mapImageResponse is used on the way out, and mapImageDb on the
                // way in. Null image or item lists stay null, and each item keeps only
                // classification and description.
                BookingPreferences(
                    productTitle = it.productTitle,
                    productSubtitle = it.productSubtitle,
                    headerTitle = it.headerTitle,
                    bodyTitle = it.bodyTitle,
                    headerImages = it.headerImages?.map { image ->
                        preferencesMapper.imageMapper.mapImageResponse(image)
                    },
                    items = it.items?.map { item ->
                        Item(
                            classification = item.classification,
                            description = item.description
                        )
                    }
                )
            },
            productDetails = entity.productDetails,
            contactUs = entity.contactUs,
            importantInformation = entity.importantInformation,
            documents = entity.documents,
            weathers = entity.weatherStations,
            message = entity.message,
            ancillary = entity.ancillary?.map {
                // toEntities maps cyrovia through AncillaryMapper.mapCyrovia, while the
                // reverse is written out here, so a field added to any ancillary model must be
                // handled in both places. Images and calls to action go through the DtoMapperSet
                // mappers. Null sections, details, times, states and info sections stay null.
                Ancillary(
                    title = it.title,
                    productType = it.productType,
                    subTitle = it.subTitle,
                    ancillarySections = it.ancillarySections?.map { ancillarySection ->
                        AncillarySection(
                            productType = ancillarySection.productType,
                            productSubType = ancillarySection.productSubType,
                            title = ancillarySection.title,
                            subTitle = ancillarySection.subTitle,
                            imageUrl = ancillarySection.imageUrl,
                            ancillaryDetails = ancillarySection.ancillaryDetails?.let { ancillaryDetails ->
                                AncillaryDetails(
                                    title = ancillaryDetails.title,
                                    subTitle = ancillaryDetails.subTitle,
                                    buttonLabel = ancillaryDetails.buttonLabel,
                                    applicableTime = ancillaryDetails.applicableTime?.let { time ->
                                        ApplicableTime(
                                            startDate = time.startDate,
                                            endDate = time.endDate,
                                            startTimeZone = time.startTimeZone,
                                            endTimeZone = time.endTimeZone
                                        )
                                    },
                                    images = ancillaryDetails.images?.map { image ->
                                        ancillaryDetailsMapper.imageDtoMapper.mapImageResponse(image)
                                    },
                                    // The stored call to action keeps its network shape, so it is
                                    // copied back with the entity mapper, the reverse of
                                    // mapToRichCallToActionDb in AncillaryMapper.
                                    cta = ancillaryDetails.cta?.let { richCallToAction ->
                                        RichCallToActionEntityMapper.mapToRichCallToActionResponse(richCallToAction)
                                    },
                                    ancillaryState = ancillaryDetails.ancillaryState?.let { ancillaryState ->
                                        AncillaryState(
                                            title = ancillaryState.title,
                                            subTitle = ancillaryState.subTitle,
                                            isAncillaryEnabled = ancillaryState.isAncillaryEnabled,
                                            key = ancillaryState.key
                                        )
                                    },
                                    infoSections = ancillaryDetails.infoSections?.map { infoSection ->
                                        AncillaryInfoSection(
                                            header = infoSection.header,
                                            intro = infoSection.intro,
                                            body = infoSection.body
                                        )
                                    }
                                )
                            },
                            serviceId = ancillarySection.serviceId,
                            productName = ancillarySection.productName
                        )
                    }
                )
            },
            meetMyRep = entity.meetMyRep,
            imageType = entity.imageType,
            excursions = entity.excursions,
            guideOnline = entity.guideOnline,
            isIncludeInHighlights = entity.includeInHighlights,
            isCanRequestTrainToFlightVouchers = entity.canRequestTrainToFlightVouchers,
            packageType = entity.packageType,
            bookingStatus = entity.bookingStatus,
            error = entity.error?.let {
                // The stored error is copied back into a NetworkErrorModel field by field, with
                // updateType sent back as its name. A null error stays null. On the way in, the
                // error was converted by NetworkErrorMapper.mapNetworkErrorModel, so a new error
                // field must be handled in both places.
                NetworkErrorModel(
                    status = it.status,
                    updateType = it.updateType?.name,
                    code = it.code,
                    title = it.title,
                    subTitle = it.subTitle,
                    link = it.link,
                    isWipeCustomerData = it.isWipeCustomerData,
                    ctaLabelUpdate = it.ctaLabelUpdate,
                    ctaLabelLater = it.ctaLabelLater,
                    cta = it.cta,
                    ctaLabel = it.ctaLabel,
                    message = it.message,
                    errorDetails = it.errorDetails
                )
            },
            brazeAttributes = entity.brazeAttributes
        )
    }

}
