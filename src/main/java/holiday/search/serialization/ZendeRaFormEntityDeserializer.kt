/*
 * Builds a ZendeRaFormEntity from the first seven values of a JSON object, taken in order, and
 * ignores the field names. Lists and the date are re-serialized and passed to their converters.
 * HolidayCursorMapper plugs this in through a Jackson module. The null as Class<*>? cast selects
 * StdDeserializer's Class constructor.
 */
package holiday.search.serialization

import app.search.serialization.PaxPassengerListType
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.utils.LoggerProvider
import com.valraren.utils.serialization.JsonUtils
import java.nio.charset.MalformedInputException
import java.util.Date

/**
 * Rebuilds a ZendeRaFormEntity by reading the JSON object's values by position, not by field
 * name.
 */
class ZendeRaFormEntityDeserializer :
    StdDeserializer<ZendeRaFormEntity>(null as Class<*>?) {
    companion object {
        private val TAG = ZendeRaFormEntityDeserializer::class.java.simpleName
    }

    override fun deserialize(
        p: JsonParser?,
        ctxt: DeserializationContext?
    ): ZendeRaFormEntity? {
        val mapper = ObjectMapper()
        val node: JsonNode = mapper.readTree(p)
        // The iterator yields the values, not the keys. Renamed fields in the same order still
        // map, but reordered fields land in the wrong slots.
        val childNodes = node.iterator()

        // The form fields are read in their stored order
        val originsString = childNodes.next()
        val destinationsString = childNodes.next()
        val departuresString = childNodes.next()
        val departureDate = childNodes.next()
        val selectedDurationsString = childNodes.next()
        val selectedFlexiblesString = childNodes.next()
        val paxString = childNodes.next()
        try {
            // A JSON null arrives as a NullNode, not as Kotlin null, so these let blocks still run
            // with the text null.
            val origins = originsString
                ?.let {
                    SelectionItemTypeProvider().fromJson(
                        originsString.toString()
                    )
                }
            val destinations = destinationsString
                ?.let {
                    SelectionItemTypeProvider().fromJson(
                        destinationsString.toString()
                    )
                }
            val departures = departuresString
                ?.let {
                    SelectionItemTypeProvider().fromJson(
                        departuresString.toString()
                    )
                }

            val startDate = departureDate?.let {
                JsonUtils.parseJson(
                    departureDate.toString(),
                    Date::class.java
                )
            }

            val selectedDurations = selectedDurationsString
                ?.let {
                    DurationOptionTypeProvider()
                        .fromJson(
                            selectedDurationsString.toString()
                        )
                }

            val selectedFlexibles = selectedFlexiblesString?.let {
                FlexibleOptionTypeProvider()
                    .fromJson(selectedFlexiblesString.toString())
            }

            val pax = paxString?.let {
                // Unlike the lists, pax is stored as a JSON string holding passenger JSON.
                // asText() unwraps it, where toString() would keep the quotes.
                PaxPassengerListType().fromJson(paxString.asText().toString())
            }

            // The form type is not among the values read, so every entity built here is marked
            // SEARCH.
            val formType = HolidayFormType.SEARCH

            return ZendeRaFormEntity(
                departureAirports = origins,
                whereTo = destinations,
                departureAirportsLeafs = departures,
                departureDate = startDate,
                duration = selectedDurations,
                flexibility = selectedFlexibles,
                passengers = pax,
                formType = formType
            )
        } catch (exception: MalformedInputException) {
            // Only MalformedInputException is caught: it is logged under TAG and null is returned.
            // Other exceptions reach the caller.
            LoggerProvider.getLogger().logError(TAG, exception)
        }

        return null
    }
}
