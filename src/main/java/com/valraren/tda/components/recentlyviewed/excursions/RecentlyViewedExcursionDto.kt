/*
 * Carries one viewed excursion's details into the interactor, which copies them into a stored
 * entity with a timestamp. Only excursionId is non-null. Equality, hashing and the string form are
 * written by hand over all twelve properties, so two instances with equal values compare equal and
 * hash alike.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import com.valraren.tda.landetec.location.Coordinates

/**
 * @property fromDate the start date in string format
 * @property hotelId the hotel id
 * @property toDate the end date in string format
 * @property reservationCode the reservation code
 * @property title The excursion title
 * @property coordinates the coordinates of the excursion venue
 * @property cityId the city id
 * @property venueId the venue id
 */

@Suppress("LongParameterList")
class RecentlyViewedExcursionDto(
    val excursionId: String,
    val reservationCode: String?,
    val hotelId: String?,
    val hotelName: String?,
    val fromDate: String?,
    val toDate: String?,
    val title: String?,
    val imageUrl: String?,
    val cityId: String?,
    val venueId: String?,
    val coordinates: Coordinates?,
    val location: String?
) {

    /**
     * Prints every property in declaration order; coordinates appear through their own toString.
     */
    override fun toString(): String {
        return "RecentlyViewedExcursionsDTO(excursionId=$excursionId" +
            ", reservationCode=$reservationCode, hotelId=$hotelId, hotelName=$hotelName" +
            ", fromDate=$fromDate, toDate=$toDate, title=$title, imageUrl=$imageUrl" +
            ", cityId=$cityId, venueId=$venueId, coordinates=$coordinates, location=$location)"
    }

    /**
     * Value equality over every property, with an identity shortcut first; null or any other type
     * gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecentlyViewedExcursionDto) return false
        return this.excursionId == other.excursionId &&
            this.reservationCode == other.reservationCode &&
            this.hotelId == other.hotelId &&
            this.hotelName == other.hotelName &&
            this.fromDate == other.fromDate &&
            this.toDate == other.toDate &&
            this.title == other.title &&
            this.imageUrl == other.imageUrl &&
            this.cityId == other.cityId &&
            this.venueId == other.venueId &&
            this.coordinates == other.coordinates &&
            this.location == other.location
    }

    /**
     * Folds the properties in the same order as equals, using the factor 31, so equal instances
     * hash equally; a null property adds 0.
     */
    override fun hashCode(): Int {
        var result = excursionId.hashCode()
        // With every nullable property null, the result is excursionId.hashCode() times 31 to the
        // eleventh power, wrapping on Int overflow.
        result = 31 * result + (reservationCode?.hashCode() ?: 0)
        result = 31 * result + (hotelId?.hashCode() ?: 0)
        result = 31 * result + (hotelName?.hashCode() ?: 0)
        result = 31 * result + (fromDate?.hashCode() ?: 0)
        result = 31 * result + (toDate?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (cityId?.hashCode() ?: 0)
        result = 31 * result + (venueId?.hashCode() ?: 0)
        result = 31 * result + (coordinates?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        return result
    }

}
