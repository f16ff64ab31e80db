/*
 * Lists destination content categories, each tying a string key to an icon, a header string and an
 * hours icon. The companion lookup maps a key to its header string and falls back to the
 * destination guides label.
 */
package com.valraren.tda.components.alrania.mappers

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valraren.tda.R

enum class DestinationCategoryTypes(
    val categoryName: String,
    @DrawableRes val iconId: Int,
    @StringRes val headerText: Int,
    @DrawableRes val hoursIcon: Int,
) {
    BEST_BEACHES(
        "best_beaches",
        R.drawable.water,
        R.string.destination_content_best_beaches,
        R.drawable.ic_clock
    ),
    SHOPPING(
        "shopping",
        R.drawable.shopping_bag,
        R.string.destination_content_shopping,
        R.drawable.ic_clock
    ),
    NIGHTLIFE(
        "nightlife",
        R.drawable.champagne,
        R.string.destination_content_nightlife,
        R.drawable.ic_clock
    ),
    TRENDS_AND_EVENTS(
        "trends_and_events",
        R.drawable.calendar,
        R.string.destination_content_trends_and_events,
        R.drawable.ic_clock
    ),
    /**
     * This entry reuses the eat drawable as its hours icon instead of the clock.
     */
    FOOD_AND_BEVERAGE(
        "food_and_beverage",
        R.drawable.eat,
        R.string.destination_content_food_and_drink,
        R.drawable.eat
    ),
    DO_IT_LIKE_A_LOCAL(
        "local_touch",
        R.drawable.location_pin_map,
        R.string.destination_content_do_it_like_local,
        R.drawable.ic_clock
    ),
    /**
     * The last two entries pass -1 for both drawable fields rather than a resource id.
     */
    INTERESTS(
        "interests",
        -1,
        R.string.destination_content_sites_of_interest,
        -1
    ),
    ENTRY_REQUIREMENTS(
        "entry_requirements",
        -1,
        R.string.destination_content_travel_advice,
        -1
    );

    companion object {
        /**
         * For example, "local_touch" returns the do-it-like-a-local header, while
         * "DO_IT_LIKE_A_LOCAL" or any unknown key falls back to the guides title. Matching is
         * exact and case-sensitive.
         */
        fun getHeaderTextForCategory(title: String): Int {
            return values().find { it.categoryName == title }?.headerText ?: R.string.menu_label_destination_guides_title
        }
    }
}
