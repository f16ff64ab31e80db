/*
 * Defines the Room row for a booking in the bookings table, keyed by a case-insensitive
 * reservation code, and exposes it through BaseBookingInformation. Scalar fields map to plain
 * columns. Lists, maps and nested network models are each stored in a single column through the
 * converters named in @TypeConverters. Start and end dates are kept as received strings, and the
 * startDateTime and endDateTime getters turn them into epoch milliseconds on every read through
 * the shared date service. Column names come from the companion constants.
 */
package com.valraren.tda.data.storage.provider.tables.booking

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import app.booking.types.ContactUsType
import app.booking.types.DocumentsType
import app.booking.types.ExcursionsType
import app.booking.types.GuideOnlineType
import app.booking.types.ImportantInformationType
import app.booking.types.MeetMyRepType
import app.booking.types.MessageType
import app.booking.types.NetworkErrorModelType
import app.booking.types.WeatherType
import app.booking.types.BookingProductType
import app.booking.types.BookingTypeConverter
import app.booking.types.StringMapType
import app.serialization.types.BookingDestinationTypeProvider
import app.serialization.types.PassengerTypeProvider
import app.serialization.types.AncillaryTypeProvider
import app.serialization.types.BookingPreferencesType
import app.weather3.WeatherClassProvider
import app.chat.MessageOnlineContainer

import com.valraren.database.models.booking.destination.BookingDestination
import com.valraren.database.models.booking.garda.BookingPreferences
import com.valraren.database.models.booking.garda.cyrovia.Ancillary
import com.valraren.database.models.summary.Passenger
import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.network.models.response.auth.BaseBookingInformation
import com.valraren.network.models.response.booking.documents.Document
import com.valraren.network.models.response.booking.garda.Excursion
import com.valraren.network.models.response.booking.garda.bookingproduct.BookingProduct
import com.valraren.network.models.response.booking.garda.contactus.ContactUs
import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline
import com.valraren.network.models.response.booking.garda.information.ImportantInformation
import com.valraren.network.models.response.booking.garda.meetmyrep.MeetMyRepContainer
import com.valraren.network.models.response.booking.garda.messages.Message
import com.valraren.network.models.response.booking.garda.weather.Weather
import com.valraren.tda.data.models.booking.BookingType
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.TuiDateFormat

/**
 * The table is bookings, separate from the generic_booking table that GenericBookingEntity and
 * BookingDao use.
 */
@Entity(
    tableName = "bookings"
)
/**
 * Room applies these converters to this entity's fields. Every non-primitive field type, such as
 * List<Passenger> or Map<String, String>, needs a matching converter in this list, or Room cannot
 * generate the code to store it.
 */
@TypeConverters(
    value = [
        BookingDestinationTypeProvider::class,
        PassengerTypeProvider::class,
        DocumentsType::class,
        WeatherType::class,
        AncillaryTypeProvider::class,
        MeetMyRepType::class,
        ExcursionsType::class,
        BookingPreferencesType::class,
        BookingProductType::class,
        ContactUsType::class,
        ImportantInformationType::class,
        MessageType::class,
        WeatherClassProvider::class,
        BookingTypeConverter::class,
        GuideOnlineType::class,
        StringMapType::class,
        NetworkErrorModelType::class,
    ]
)
/**
 * Room builds rows through this primary constructor. Non-null properties such as startDate,
 * passengers and includeInHighlights become NOT NULL columns, and nullable ones may hold SQL NULL.
 * The NOCASE collation on the key treats codes that differ only in letter case, such as ab12 and
 * AB12, as the same primary key.
 */
data class BookingEntity(
    @PrimaryKey
    @ColumnInfo(
        name = COL_RESERVATION_CODE,
        collate = ColumnInfo.NOCASE
    ) override var reservationCode: String,

    @ColumnInfo(
        name = COL_GARDA_BOOKING_REFERENCE
    ) override var bookingReference: String,

    @ColumnInfo(
        name = COL_BOOKING_TYPE
    )
    var bookingType: BookingType?,

    @ColumnInfo(
        name = COL_START_DATE
    )
    var startDate: String,

    @ColumnInfo(
        name = COL_END_DATE
    )
    var endDate: String,

    @ColumnInfo(
        name = COL_DESTINATIONS
    )
    var destinations: List<BookingDestination>?,

    @ColumnInfo(
        name = COL_PASSENGERS
    )
    var passengers: List<Passenger>,

    @ColumnInfo(
        name = COL_TOTAL_PASSENGERS
    )
    var totalPassengers: String? = null,

    @ColumnInfo(
        name = COL_ADULT_COUNT
    )
    var adultCount: Int? = null,

    @ColumnInfo(
        name = COL_CHILD_COUNT
    )
    var childCount: Int? = null,

    @ColumnInfo(
        name = COL_INFANT_COUNT
    )
    var infantCount: Int? = null,

    @ColumnInfo(
        name = COL_PREFERENCES
    )
    var preferences: BookingPreferences?,

    @ColumnInfo(
        name = COL_PRODUCT_DETAILS
    )
    var productDetails: BookingProduct?,

    @ColumnInfo(
        name = COL_CONTACT_US
    )
    var contactUs: ContactUs?,

    @ColumnInfo(
        name = COL_IMPORTANT_INFORMATION
    )
    var importantInformation: ImportantInformation?,

    @ColumnInfo(
        name = COL_DOCUMENTS
    )
    var documents: List<Document>?,

    @ColumnInfo(
        name = COL_WEATHER_STATIONS
    )
    var weatherStations: List<Weather>?,

    @ColumnInfo(name = COL_MESSAGE)
    var message: Message?,

    @ColumnInfo(name = COL_MESSAGE_ONLINE_LIST)
    var messageList: MessageOnlineContainer?,

    @ColumnInfo(
        name = COL_ANCILLARY
    )
    var ancillary: List<Ancillary>?,

    @ColumnInfo(
        name = COL_MEET_MY_REP
    )
    var meetMyRep: List<MeetMyRepContainer>?,

    @ColumnInfo(
        name = COL_IMAGE_TYPE
    )
    var imageType: String?,

    @ColumnInfo(
        name = COL_EXCURSIONS
    )
    var excursions: List<Excursion>?,
    @ColumnInfo(name = COL_TRAIN_TO_PLANE_VOUCHER)
    var canRequestTrainToFlightVouchers: Boolean,

    @ColumnInfo(
        name = COL_GUIDE_ONLINE
    )
    var guideOnline: GuideOnline?,
    @ColumnInfo(
        name = COL_INCLUDE_IN_HIGHLIGHTS
    )
    override var includeInHighlights: Boolean,
    @ColumnInfo(
        name = COL_PACKAGE_TYPE
    )
    var packageType: String?,
    @ColumnInfo(
        name = COL_BOOKING_STATUS
    )
    val bookingStatus: String?,

    @ColumnInfo(
        name = COL_BOOKING_ERROR
    )
    val error: NetworkErrorModel?,

    @ColumnInfo(
        name = BOOKING_BRAZE_ATTRIBUTES
    )
    var brazeAttributes: Map<String, String>?

) : BaseBookingInformation {

    // This no-argument constructor is hidden from Room by @Ignore. It fills the codes and dates
    // with empty strings, and destinations, passengers, documents and weatherStations with empty
    // lists. It sets canRequestTrainToFlightVouchers to false, includeInHighlights to true and
    // every other property to null. Arguments are positional up to includeInHighlights, so adding
    // or reordering a property means updating this list to match.
    @Ignore
    constructor() : this("", "", null, "", "", listOf(), listOf(), null,
        null, null, null, null, null, null, null, listOf(),
        listOf(), null, null, null,
        null, null, null, false, null, includeInHighlights = true, packageType = null, bookingStatus = null, error = null,
        brazeAttributes = null
    )

    /**
     * Returns the booking end date in epoch milliseconds, or 0 if it can't be parsed.
     */
    override val endDateTime: Long get() {
        // The date is parsed again on every read rather than cached, using the
        // FORMAT_ZONE_TIMESTAMP layout, so a change to endDate shows up immediately.
        val date = DateServiceLocator.getDateService()
            .parseDate(endDate, TuiDateFormat.FORMAT_ZONE_TIMESTAMP)
        // The 0 fallback is the epoch itself, so an unparsable end date compares as earlier than
        // any real date.
        return date?.time ?: 0L
    }

    /**
     * Returns the booking start date in epoch milliseconds, or 0 if it can't be parsed.
     */
    override val startDateTime: Long get() {
        // This is the same parse as endDateTime, applied to startDate. The two getters are
        // independent, so one can yield 0 while the other returns a real time.
        val date = DateServiceLocator.getDateService()
            .parseDate(startDate, TuiDateFormat.FORMAT_ZONE_TIMESTAMP)
        return date?.time ?: 0L
    }

    // These column-name constants are shared by the @ColumnInfo annotations above. Changing a
    // value renames the SQL column, and an existing database then needs a Room migration.
    companion object {

        // The name of the tables fields.

        const val COL_RESERVATION_CODE = "reservation_code"
        const val COL_GARDA_BOOKING_REFERENCE = "garda_booking_ref"
        const val COL_BOOKING_TYPE = "booking_type"
        const val COL_START_DATE = "start_date"
        const val COL_END_DATE = "end_date"
        const val COL_DESTINATIONS = "destinations"
        const val COL_PASSENGERS = "passengers"
        const val COL_PREFERENCES = "preferences"
        const val COL_TOTAL_PASSENGERS = "total_passengers"
        const val COL_ADULT_COUNT = "adult_count"
        const val COL_CHILD_COUNT = "child_count"
        const val COL_INFANT_COUNT = "infant_count"
        const val COL_PRODUCT_DETAILS = "booking_product"
        const val COL_CONTACT_US = "contact_us"
        const val COL_IMPORTANT_INFORMATION = "important_information"
        const val COL_DOCUMENTS = "my_documents"
        const val COL_WEATHER_STATIONS = "weather_stations"
        const val COL_MESSAGE = "message"
        const val COL_MESSAGE_ONLINE_LIST = "message_online_list"
        /**
         * This column backs the ancillary list and is named cyrovia rather than after the
         * property.
         */
        const val COL_ANCILLARY = "cyrovia"
        const val COL_MEET_MY_REP = "meet_my_rep"
        const val COL_IMAGE_TYPE = "image_type"
        const val COL_EXCURSIONS = "excursions"
        const val COL_GUIDE_ONLINE = "guide_online"
        const val COL_INCLUDE_IN_HIGHLIGHTS = "include_in_highlights"
        const val COL_PACKAGE_TYPE = "package_type"
        /**
         * This column backs canRequestTrainToFlightVouchers, a NOT NULL Boolean that SQLite stores
         * as 0 or 1.
         */
        const val COL_TRAIN_TO_PLANE_VOUCHER = "can_request_train_to_flight_vouchers"
        /**
         * This column holds bookingStatus, a read-only val like error.
         */
        const val COL_BOOKING_STATUS = "booking_status_string"
        const val COL_BOOKING_ERROR = "error"
        /**
         * This column backs brazeAttributes; unlike the other constants, its name has no COL_
         * prefix.
         */
        const val BOOKING_BRAZE_ATTRIBUTES = "braze_attributes"
    }
}
