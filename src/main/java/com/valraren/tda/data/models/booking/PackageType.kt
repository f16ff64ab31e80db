package com.valraren.tda.data.models.booking

import androidx.annotation.StringRes
import com.valraren.tda.R

/**
 * The kinds of booked package. The constant names are the package type strings of the bookings
 * API, matched without regard to case (PackageTypeMapper).
 */
enum class PackageType(@StringRes val id: Int) {
    HOLIDAY(R.string.package_type_holiday),
    FLIGHT(R.string.package_type_flight),
    FLIGHT_ACCOMMODATION(R.string.package_type_flight_accommodation),
    FLIGHTS(R.string.package_type_flights),
    MULTICENTER(R.string.package_type_multicenter),
    ACCOMMODATION(R.string.package_type_accommodation),
    CARHIRE(R.string.package_type_carhire),
    INSURANCE(R.string.package_type_insurance),
    EXCURSION(R.string.package_type_excursion),
    UNSUPPORTED(R.string.package_type_unsupported),
    MULTIPLEEXTRAS(R.string.package_type_multipleextras)
}
