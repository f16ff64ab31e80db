/*
 * Converts the current row of a search-table cursor into ContentValues for a recent-search record,
 * in two shapes: one for flight searches and one for holiday searches. Both decode JSON-encoded
 * columns such as dates, passenger lists and selection lists, derive adult counts and age lists
 * from the passengers, stamp the current time, and re-encode lists through the list-type
 * converters. The flight path builds its own search id by hashing the search's fields, while the
 * holiday path copies the stored hash id. readAirport flattens the prefixed airport columns of a
 * flight row into an AirportViewModel.
 */
package storage.search.mapping

import android.content.ContentValues
import android.database.Cursor
import com.valraren.tda.components.search.flight.common.models.AirportViewModel
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.models.Airport
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import com.valraren.utils.serialization.JsonUtils
import convert.orZero
import app.search.serialization.PaxPassengerListType
import app.search.pax.countAdults
import app.search.pax.countChildren
import app.search.pax.countInfants
import app.search.pax.filterChildrenAndInfants
import app.search.pax.getChildAndInfantAges
import holiday.search.serialization.SelectionItemTypeProvider
import java.util.Date
import kotlin.reflect.KClass

object SearchRecordMapper {
    /**
     * The shared date service supplies both the current-time stamp and zone-aware date formatting
     * for both mappers.
     */
    private val dateUtils: DateUtils = DateServiceLocator.getDateService()

    /**
     * The cursor must already sit on a row; any absent column makes getColumnIndexOrThrow throw
     * rather than yield a partial result.
     */
    internal fun flightSearchValues(cursor: Cursor): ContentValues? {
        val values = ContentValues()

        // A null column, or a null parse result, falls back to the current date, so dateFrom is
        // never null.
        val dateFrom: Date = cursor.getString(cursor.getColumnIndexOrThrow("date_from"))?.let {
            JsonUtils.parseJson(it, Date::class.java)
        } ?: Date()
        // dateTo stays null when the column is null and is passed to formatWithZone unchanged.
        val dateTo = cursor.getString(cursor.getColumnIndexOrThrow("date_to"))?.let {
            JsonUtils.parseJson(it, Date::class.java)
        }
        // Any positive stored integer counts as true; zero or a negative value counts as false.
        val isOneWay = cursor.getInt(cursor.getColumnIndexOrThrow("is_one_Way")) > 0
        // A null passenger_list gives an empty list, so the counts below are taken over no
        // passengers.
        val passengerList =
            cursor.getString(cursor.getColumnIndexOrThrow("passenger_list"))?.let {
                PaxPassengerListType().fromJson(it)
            }.orEmpty()
        val adults = passengerList.countAdults()
        val infants = passengerList.countInfants()
        // childAges holds the filtered child and infant passengers, not their ages, and only feeds
        // the id string below.
        val childAges = passengerList.filterChildrenAndInfants()
        // These ages, not childAges, are what gets stored as the childrenAges JSON.
        val ages = passengerList.getChildAndInfantAges()
        val children = passengerList.countChildren()

        // Columns are named as prefix plus field with no separator, e.g. flight_fromairportId and
        // flight_fromairportName.
        val flightFrom = cursor.readAirport("flight_from")
        val flightTo = cursor.readAirport("flight_to")

        // The id joins the text forms of these fields, so rows with equal trip, dates and
        // passengers produce the same id, e.g. a return trip starts with "false".
        val id = "${isOneWay}${flightFrom}${flightTo}${dateFrom}${dateTo}${adults}${infants}${childAges}"
        // hashCode is a 32-bit Int written as decimal text, possibly negative such as "-1234", and
        // different inputs can collide.
        val searchId = id.hashCode().toString()

        values.put("searchId", searchId)
        // The timestamp is epoch milliseconds stored as text.
        values.put("timestamp", dateUtils.currentTimeMillis().toString())
        values.put("departureAirportCode", flightFrom.airportId)
        values.put("departureAirportName", flightFrom.airportName)
        values.put("departureDate", dateUtils.formatWithZone(dateFrom, TuiDateFormat.FORMAT_DATE))
        values.put("returnDate", dateUtils.formatWithZone(dateTo, TuiDateFormat.FORMAT_DATE))
        values.put("destinationAirportCode", flightTo.airportId)
        values.put("destinationAirportName", flightTo.airportName)
        values.put("numberOfAdults", adults)
        values.put("numberOfChildren", children)
        // Ages are written as a JSON array through IntegerListType.
        values.put("childrenAges", IntegerListType().toJson(ages))
        // Every flight record gets an empty searchType.
        values.put("searchType", "")

        return values
    }

    /**
     * Unlike flightSearchValues, this reuses the row's stored hash_id instead of hashing fields
     * and stores airports as JSON lists.
     */
    internal fun zendeRaValues(cursor: Cursor): ContentValues? {
        val contentValues = ContentValues()
        // Calling toString on a null getString result yields the text "null" rather than throwing.
        val searchId = cursor.getString(cursor.getColumnIndexOrThrow("hash_id")).toString()
        // An empty or null departure_date becomes ""; otherwise the JSON date is parsed and
        // formatted like the flight dates.
        val departureDate = cursor.getString(cursor.getColumnIndexOrThrow("departure_date")).let { date ->
            if (!date.isNullOrEmpty()) {
                dateUtils.formatWithZone(JsonUtils.parseJson(date, Date::class.java), TuiDateFormat.FORMAT_DATE)
            } else {
                ""
            }
        }
        // A null decode result becomes an empty list, so the airports JSON below holds no entries.
        val departureAirports = SelectionItemTypeProvider().fromJson(
            cursor.getString(cursor.getColumnIndexOrThrow("departure_airports"))
        ).orEmpty()
        // Only the adult count and the child-and-infant ages are taken from these passengers.
        val pax = PaxPassengerListType().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("passenger_map"))).orEmpty()
        val airportIds = mutableListOf<Airport>()

        // Each selection item keeps just its id and name as an Airport, in the same order.
        departureAirports.forEach { departure ->
            airportIds.add(Airport(departure.id, departure.name))
        }

        // where_to is decoded the same way and becomes the destinations list.
        val destinationsSelected = SelectionItemTypeProvider().fromJson(
            cursor.getString(cursor.getColumnIndexOrThrow("where_to"))
        ).orEmpty()

        val destinationsAirport = mutableListOf<Airport>()
        destinationsSelected.forEach { destination ->
            destinationsAirport.add(Airport(destination.id, destination.name))
        }
        contentValues.put("searchId", searchId)
        contentValues.put("timestamp", dateUtils.currentTimeMillis().toString())
        contentValues.put("departureAirports", AirportListType().toJson(airportIds))
        contentValues.put("destinations", AirportListType().toJson(destinationsAirport))
        contentValues.put("departureDate", departureDate)
        // flexibility and duration are copied as raw strings, and a null column puts a null value.
        contentValues.put("flexible", cursor.getString(cursor.getColumnIndexOrThrow("flexibility")))
        contentValues.put("duration", cursor.getString(cursor.getColumnIndexOrThrow("duration")))
        contentValues.put("numberOfAdults", pax.countAdults())
        contentValues.put("childrenAges", IntegerListType().toJson(pax.getChildAndInfantAges()))
        return contentValues
    }

    // Reads the airport columns stored under the given prefix; each column is read by its expected type
    @Throws(ClassNotFoundException::class)
    private fun Cursor.readAirport(prefix: String): AirportViewModel {
        // Each field declares its expected type as a KClass and is read with getString for String
        // or getInt otherwise; a type that is neither throws ClassNotFoundException.
        val priorityColumn = prefix + "airportPriority"
        val priorityType: KClass<*> = Int::class
        val priorityValue: Int? = if (priorityType == String::class) {
            getString(getColumnIndexOrThrow(priorityColumn)) as? Int
        } else {
            if (priorityType != Int::class) throw ClassNotFoundException("Type class should be explicit!")
            getInt(getColumnIndexOrThrow(priorityColumn))
        }
        // orZero turns a null priority into 0.
        val airportPriority = priorityValue.orZero()

        val idColumn = prefix + "airportId"
        val idType: KClass<*> = String::class
        val idValue: String? = if (idType == String::class) {
            getString(getColumnIndexOrThrow(idColumn))
        } else {
            if (idType != Int::class) throw ClassNotFoundException("Type class should be explicit!")
            getInt(getColumnIndexOrThrow(idColumn)) as String
        }
        // A null id becomes an empty string; the name, country code and country name get the same
        // default.
        val airportId = idValue ?: ""

        val nameColumn = prefix + "airportName"
        val nameType: KClass<*> = String::class
        val nameValue: String? = if (nameType == String::class) {
            getString(getColumnIndexOrThrow(nameColumn))
        } else {
            if (nameType != Int::class) throw ClassNotFoundException("Type class should be explicit!")
            getInt(getColumnIndexOrThrow(nameColumn)) as String
        }
        val airportName = nameValue ?: ""

        val synonymColumn = prefix + "airportSynonym"
        val synonymType: KClass<*> = String::class
        // The synonym alone keeps null and is passed on as nullable.
        val airportSynonym: String? = if (synonymType == String::class) {
            getString(getColumnIndexOrThrow(synonymColumn))
        } else {
            if (synonymType != Int::class) throw ClassNotFoundException("Type class should be explicit!")
            getInt(getColumnIndexOrThrow(synonymColumn)) as String
        }

        val availableColumn = prefix + "isAvailable"
        val availableType: KClass<*> = Int::class
        val availableValue: Int? = if (availableType == String::class) {
            getString(getColumnIndexOrThrow(availableColumn)) as? Int
        } else {
            if (availableType != Int::class) throw ClassNotFoundException("Type class should be explicit!")
            getInt(getColumnIndexOrThrow(availableColumn))
        }
        // isAvailable is true only for a positive stored value, e.g. 1; 0 gives false.
        val isAvailable = availableValue.orZero() > 0

        val countryCodeColumn = prefix + "countryCode"
        val countryCodeType: KClass<*> = String::class
        val countryCodeValue: String? = if (countryCodeType == String::class) {
            getString(getColumnIndexOrThrow(countryCodeColumn))
        } else {
            if (countryCodeType != Int::class) throw ClassNotFoundException("Type class should be explicit!")
            getInt(getColumnIndexOrThrow(countryCodeColumn)) as String
        }
        val countryCode = countryCodeValue ?: ""

        val countryNameColumn = prefix + "countryName"
        val countryNameType: KClass<*> = String::class
        val countryNameValue: String? = if (countryNameType == String::class) {
            getString(getColumnIndexOrThrow(countryNameColumn))
        } else {
            if (countryNameType != Int::class) throw ClassNotFoundException("Type class should be explicit!")
            getInt(getColumnIndexOrThrow(countryNameColumn)) as String
        }
        val countryName = countryNameValue ?: ""

        // The arguments are positional, so they must stay in the constructor's parameter order.
        return AirportViewModel(
            airportPriority,
            airportId,
            airportName,
            airportSynonym,
            isAvailable,
            countryCode,
            countryName
        )
    }
}
