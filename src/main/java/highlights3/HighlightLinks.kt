package highlights3

import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.components.shortlist.navigation.RecentlyViewedNavigationBuilder
import com.valraren.tda.components.shortlist.navigation.ShortlistNavigationBuilder
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedHolidayDetailEntity

/**
 * The links that the home carousel items open: a recently viewed holiday or a shortlisted hotel.
 */
class HighlightLinks(
    private val recentlyViewedNavigation: RecentlyViewedNavigationBuilder,
    private val shortlistNavigation: ShortlistNavigationBuilder,
) {
    fun getBookingUrl(entity: RecentlyViewedHolidayDetailEntity): String? =
        recentlyViewedNavigation.buildDeeplink(entity)

    /** The in-app browser is used only for a signed-in user; otherwise the hotel details open. */
    fun getShortlistUrl(hotel: ShortlistItemModel.HotelShortlistItemModel, isLoggedIn: Boolean): String =
        shortlistNavigation.buildHotelDeeplink(hotel, skipIab = !isLoggedIn)
}
