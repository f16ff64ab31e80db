package com.valraren.tda.data.models.booking

/**
 * The kinds of booked package. The constant names are the package type strings of the bookings
 * API, matched without regard to case (PackageTypeMapper).
 */
enum class PackageType {
    HOLIDAY,
    FLIGHT,
    FLIGHT_ACCOMMODATION,
    FLIGHTS,
    MULTICENTER,
    ACCOMMODATION,
    CARHIRE,
    INSURANCE,
    EXCURSION,
    UNSUPPORTED,
    MULTIPLEEXTRAS
}
