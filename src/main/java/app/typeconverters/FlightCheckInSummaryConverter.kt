/*
 * Converts a FlightCheckInSummary to and from JSON through ObjectJsonConverter, which parses into
 * the class that clazz returns.
 */
package app.typeconverters

import com.valraren.database.models.boardinpass.FlightCheckInSummary

class FlightCheckInSummaryConverter : ObjectJsonConverter<FlightCheckInSummary>() {
    override fun clazz(): Class<FlightCheckInSummary> {
        return FlightCheckInSummary::class.java
    }
}
