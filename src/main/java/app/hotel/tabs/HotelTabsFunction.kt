/*
 * Builds the ordered tab list for one accommodation of a booking and pairs each tab with its
 * content. The accommodation is picked by service id, or by the first accommodation's unique data
 * id when no service id is given. Its info sections become tabs keyed by a tab index, and a rooms
 * tab is added when needed. HotelTabMapper then builds each tab's content from the same booking
 * inputs.
 */
package app.hotel.tabs

import app.checkin.AccommodationTextFactory
import app.checkin.HotelTabMapper
import app.hotel.servicelevel.HotelServiceLevelWrapper
import app.hotelcheckin.model.HotelCheckInAvailability
import app.welcome.TuiWelcomeWrapper
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.TabUiModel
import com.valraren.tda.core.utils.DrawableMapper
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils

/**
 * Returns an empty map when the booking has no accommodations or none matches the effective id.
 * The map keeps tab order, because associateWith preserves the list's iteration order.
 */
@Suppress("TOO_LONG_FUNCTION")
internal fun buildHotelTabList(
    booking: Booking,
    hotelCheckInAvailability: HotelCheckInAvailability,
    hotelServiceLevel: HotelServiceLevelWrapper,
    hotelTuiWelcome: TuiWelcomeWrapper,
    serviceId: String?,
    tabResources: AccommodationTextFactory,
    serviceLevelMapper: HotelTabMapper,
    accommodationUtils: AccommodationUtils,
): Map<TabUiModel, Any> {
    val accommodations = booking.productDetails?.accommodations.orEmpty()

    // Without a service id the first accommodation is used.
    val effectiveServiceId = if (serviceId.isNullOrEmpty()) {
        accommodations.firstOrNull()
            ?.let { accommodationUtils.getUniqueDataId(it) }.orEmpty()
    } else serviceId

    val tabs: List<TabUiModel> = if (accommodations.isNotEmpty()) {
        // Matches case-insensitively on either the unique data id or the plain serviceId, and only
        // the first matching accommodation is used.
        accommodations.firstOrNull { accommodation ->
            effectiveServiceId.equals(
                tabResources.accommodationUtils.getUniqueDataId(accommodation),
                ignoreCase = true
            ) || effectiveServiceId.equals(accommodation.serviceId, ignoreCase = true)
        }?.let { accommodation ->
            val mappedTabs = LinkedHashMap<Int, TabUiModel>()

            // Sections whose key has no tab index (-1) are dropped, and a later section whose
            // index is already taken is skipped, so the first section per index wins. For example,
            // sections mapping to indices 0, 2 and 0 give two tabs, 0 then 2, in that insertion
            // order.
            accommodation.infoSections
                ?.asSequence()
                ?.filter { sec -> tabResources.hotelUtils.tabIndexOf(sec.key) != -1 }
                ?.filter { sec -> tabResources.hotelUtils.tabIndexOf(sec.key) !in mappedTabs }
                ?.forEach { sec ->
                    val id = tabResources.hotelUtils.tabIndexOf(sec.key)
                    mappedTabs[id] = TabUiModel(
                        iconId = DrawableMapper
                            .instance
                            .nameToIconResource(sec.icon),
                        title = tabResources.stringProvider.getString(sec.title.orEmpty()),
                        tabType = sec.icon.orEmpty(),
                        tag = id
                    )
                }

            // Rooms get their own tab (id 1) when no info section already provides it.
            if (!mappedTabs.containsKey(1) &&
                !accommodation.rooms.isNullOrEmpty()
            ) {
                // Inserted after all section tabs, so the rooms tab appears last in the list even
                // though its tag is 1.
                mappedTabs[1] = TabUiModel(
                    iconId = DrawableMapper
                        .instance
                        .nameToIconResource("rooms"),
                    title = tabResources.stringProvider.getString(R.string.tab_rooms),
                    tabType = "rooms",
                    tag = 1
                )
            }
            mappedTabs.values.toList()
        }.orEmpty()
    } else emptyList()

    // Each tab's tag is passed as tabIndex so the mapper can choose content per tab; the resulting
    // values are typed Any.
    return tabs.associateWith { t ->
        serviceLevelMapper.buildTabContent(
            tabIndex = t.tag,
            mainServiceId = effectiveServiceId,
            booking = booking,
            accommodations = accommodations,
            hotelCheckIn = hotelCheckInAvailability,
            hotelServiceLevelData = hotelServiceLevel,
            tuiWelcomeResponse = hotelTuiWelcome
        )
    }
}
