package flight.mapping

/**
 * Empty object with no members; it holds no state or behaviour.
 */
object FlightMappers
