/*
 * Lets an implementer decide whether a post request applies to a configuration package.
 * RequestType maps each request to a section key and a subsection key.
 */
package com.valraren.tda.components.jalbelia.helpers

import app.holidays.config.PostRequestTypeWrapper
import com.valraren.tda.components.jalbelia.models.ConfigurationPackage

interface BraneRixSubsectionComparator {
    fun isApplicable(requestWrapper: PostRequestTypeWrapper, configurationPackage: ConfigurationPackage): Boolean

    /**
     * Section keys are shared. Room and Board both belong to "Hotel", and Flights, Luggage and
     * Seats all belong to "Flights".
     */
    enum class RequestType(var sectionKey: String, var subSectionKey: String) {
        FlightRequest("Flights", "Flights"),
        RoomRequest("Hotel", "Room"),
        BoardRequest("Hotel", "Board"),
        LuggageRequest("Flights", "Luggage"),
        SeatsRequest("Flights", "Seats")
    }
}
