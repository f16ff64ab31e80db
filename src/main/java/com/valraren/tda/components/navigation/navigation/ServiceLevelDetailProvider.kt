/*
 * Stateless singleton whose invoke constructs a new HotelTuiWelcomeScheduleModalFragment from the
 * hotel servicelevel package.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.hotel.servicelevel.fragments.HotelTuiWelcomeScheduleModalFragment

internal object ServiceLevelDetailProvider : () -> Any {
    override fun invoke(): Any = HotelTuiWelcomeScheduleModalFragment()
}
