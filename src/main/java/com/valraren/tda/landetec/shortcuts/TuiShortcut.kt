/*
 * Lists app shortcuts, each with long and short label resources, an icon, a string resource naming
 * the target screen, whether a booking is needed, and the app schemes that offer it. markets is
 * computed from getAppSchemes() once, when the enum class is initialized.
 */
package com.valraren.tda.landetec.shortcuts

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.shortcut.getAppSchemes
import com.valraren.tda.R
import com.valraren.utils.AppScheme

enum class TuiShortcut(
    @StringRes val longNameRes: Int,
    @StringRes val shortNameRes: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val fragmentIdentifierId: Int,
    val needBooking: Boolean,
    val markets: List<AppScheme>
) {
    /**
     * Offered for every scheme except TUIDEMT, which gets MY_DOCUMENTS instead.
     */
    SEARCH(
        longNameRes = R.string.android_shortcut_search,
        shortNameRes = R.string.android_shortcut_search_short,
        iconRes = R.drawable.ic_shortcut_search,
        fragmentIdentifierId = R.string.module_config_name_book_holiday_tab,
        needBooking = false,
        markets = getAppSchemes() - AppScheme.TUIDEMT,
    ),
    HIGHLIGHTS(
        longNameRes = R.string.android_shortcut_highlights,
        shortNameRes = R.string.android_shortcut_highlights_short,
        iconRes = R.drawable.ic_shortcut_highlights,
        fragmentIdentifierId = R.string.module_config_name_home,
        needBooking = false,
        markets = getAppSchemes(),
    ),
    TRIPS_DASHBOARD(
        longNameRes = R.string.android_shortcut_trips_dashboard,
        shortNameRes = R.string.android_shortcut_trips_dashboard_short,
        iconRes = R.drawable.ic_shortcut_trips,
        fragmentIdentifierId = R.string.module_config_name_trips_tab_root,
        needBooking = false, // trips dashboard flow can start w/o booking
        markets = getAppSchemes(),
    ),
    /**
     * Requires a booking, as MY_DOCUMENTS does; the other three shortcuts do not.
     */
    ITINERARY(
        longNameRes = R.string.android_shortcut_trips_itinerary,
        shortNameRes = R.string.android_shortcut_trips_itinerary_short,
        iconRes = R.drawable.ic_shortcut_itinerary,
        fragmentIdentifierId = R.string.module_config_name_holiday_itinerary,
        needBooking = true,
        markets = getAppSchemes(),
    ),
    /**
     * Uses one string for both labels and, unlike the others, lists only TUIDEMT.
     */
    MY_DOCUMENTS(
        longNameRes = R.string.documents_title,
        shortNameRes = R.string.documents_title,
        iconRes = R.drawable.ic_shortcut_my_documents,
        fragmentIdentifierId = R.string.module_config_name_documents,
        needBooking = true,
        markets = listOf(AppScheme.TUIDEMT),
    ),
}
