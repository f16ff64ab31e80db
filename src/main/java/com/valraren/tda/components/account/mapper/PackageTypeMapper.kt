/*
 * Looks a package type string up among a fixed list of PackageType values by comparing it
 * case-insensitively with each enum name, returning the first match or null; for example "flights"
 * gives FLIGHTS, while null or an unknown string gives null.
 */
package com.valraren.tda.components.account.mapper

import com.valraren.tda.data.models.booking.PackageType

object PackageTypeMapper {

    fun toPackageType(packageType: String?): PackageType? {
        return listOf(
                PackageType.HOLIDAY,
                PackageType.FLIGHT,
                PackageType.FLIGHT_ACCOMMODATION,
                PackageType.FLIGHTS,
                PackageType.MULTICENTER,
                PackageType.ACCOMMODATION,
                PackageType.CARHIRE,
                PackageType.INSURANCE,
                PackageType.EXCURSION,
                PackageType.UNSUPPORTED,
                PackageType.MULTIPLEEXTRAS
        ).find { packageType.equals(it.name, true) }
    }
}
