/*
 * Converts itinerary response models from the network layer into the app's data models of the same
 * names, with one method per shape. mapSections walks every section and each of its items, handing
 * plain text properties to mapProperty and prioritized ones to mapPrioritizedProperty. mapBooking
 * and mapPassengers also use mapProperty for their titles. The class holds no state, so its
 * methods can be called in any order.
 */
package itinerary.mapper

import com.valraren.network.models.response.itinerary.ItineraryPrioritizedProperty
import com.valraren.network.models.response.itinerary.ItineraryProperty
import com.valraren.network.models.response.itinerary.ItinerarySection
import com.valraren.tda.data.models.itinerary.ItineraryBooking
import com.valraren.tda.data.models.itinerary.ItineraryItem
import com.valraren.tda.data.models.itinerary.ItineraryPassengers
import com.valraren.tda.data.models.itinerary.ItineraryPrioritizedProperties
import com.valraren.tda.data.models.itinerary.ItineraryProperties
import com.valraren.tda.data.models.itinerary.ItineraryPropertiesList

class ItineraryMapper {

    /**
     * The parameter type is written in full because the simple name ItineraryBooking refers to the
     * data model imported above.
     */
    fun mapBooking(booking: com.valraren.network.models.response.itinerary.ItineraryBooking): ItineraryBooking {
        return ItineraryBooking(
            title = mapProperty(booking.title),
            reference = mapProperty(booking.reference)
        )
    }

    fun mapPassengers(passengers: com.valraren.network.models.response.itinerary.ItineraryPassengers): ItineraryPassengers {
        // Passenger names are copied as one text list with shared colours rather than mapped one
        // by one.
        return ItineraryPassengers(
            title = mapProperty(passengers.title),
            names = ItineraryPropertiesList(
                textColor = passengers.names.textColor,
                backgroundColor = passengers.names.backgroundColor,
                texts = passengers.names.texts
            )
        )
    }

    fun mapSections(
        sections: List<ItinerarySection>
    ): List<com.valraren.tda.data.models.itinerary.ItinerarySection> {
        // The output keeps the input order and priority values, with no sorting or filtering here,
        // so an empty list gives an empty list.
        return sections.map {
            // When subHeadings or detailInfo is missing, it becomes an empty list, so the data
            // model never holds null for these fields.
            com.valraren.tda.data.models.itinerary.ItinerarySection(
                priority = it.priority,
                backgroundColor = it.backgroundColor,
                day = mapProperty(it.day),
                date = mapProperty(it.date),
                items = it.items.map { item ->
                    ItineraryItem(
                        priority = item.priority,
                        backgroundColor = item.backgroundColor,
                        target = item.target,
                        iconURL = item.iconURL,
                        heading = mapProperty(item.heading),
                        subHeadings = item.subHeadings?.map { prop ->
                            mapPrioritizedProperty(prop)
                        } ?: emptyList(),
                        detailInfo = item.detailInfo?.map { prop ->
                            mapPrioritizedProperty(prop)
                        } ?: emptyList()
                    )
                }
            )
        }
    }

    fun mapPrioritizedProperty(
        property: ItineraryPrioritizedProperty
    ): ItineraryPrioritizedProperties {
        // Nests the colour and text in an ItineraryProperties next to the priority.
        return ItineraryPrioritizedProperties(
            priority = property.priority,
            property = ItineraryProperties(
                textColor = property.textColor,
                backgroundColor = property.backgroundColor,
                text = property.text
            )
        )
    }

    fun mapProperty(property: ItineraryProperty): ItineraryProperties {
        return ItineraryProperties(
            textColor = property.textColor,
            backgroundColor = property.backgroundColor,
            text = property.text
        )
    }
}
