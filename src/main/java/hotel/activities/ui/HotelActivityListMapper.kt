/*
 * Holds date utilities and a list mapper; it declares no methods of its own.
 */
package hotel.activities.ui

import com.valraren.utils.date.DateUtils

class HotelActivityListMapper(
    internal val dateUtils: DateUtils,
    internal val hotelActivityListUtilMapper: LanbeRoMapper
)
