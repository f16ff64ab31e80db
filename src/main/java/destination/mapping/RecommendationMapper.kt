/*
 * Declares an empty mapper class with no members, taken as a DestinationDetailsMapper constructor
 * argument.
 */
package destination.mapping

class RecommendationMapper
