package hotel.activities.ui

import com.valraren.core.resources.StringProvider

/**
 * It only holds its two dependencies and declares no members.
 */
internal class HotelActivityTabMapper(
    private val stringProvider: StringProvider,
    private val listUtilMapper: LanbeRoMapper
)
