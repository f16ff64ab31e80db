/*
 * Holds a string provider and a list mapper; it declares no methods.
 */
package hotel.activities.ui

import com.valraren.core.resources.StringProvider

class HotelActivityTabMapper(
    internal val stringProvider: StringProvider,
    internal val listUtilMapper: LanbeRoMapper
)
