/*
 * Each invoke constructs a new HotelRepVisitingHoursModalFragment from the hotel servicelevel
 * package, typed as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.hotel.servicelevel.fragments.HotelRepVisitingHoursModalFragment

internal object ServiceLevelProvider : () -> Any {
    override fun invoke(): Any = HotelRepVisitingHoursModalFragment()
}
