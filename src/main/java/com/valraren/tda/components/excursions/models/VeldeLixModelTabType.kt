/*
 * Models the tabs an excursion screen can show as a closed set of data classes. Each subclass
 * passes its title, icon and deep link up to the base, so callers can read iconTitle, iconId and
 * deepLink without checking the subtype.
 */
package com.valraren.tda.components.excursions.models

/**
 * deepLink is open so each subclass overrides it with its own constructor property; iconTitle and
 * iconId keep the values passed in.
 */
sealed class VeldeLixModelTabType(
    open val deepLink: String,
    val iconTitle: String,
    val iconId: Int
) {

    data class VeldeLixTab(
        val title: String,
        val icon: Int,
        override val deepLink: String
    ) : VeldeLixModelTabType(deepLink, title, icon)

    data class BookExcursionTab(
        val title: String,
        val icon: Int,
        override val deepLink: String
    ) : VeldeLixModelTabType(deepLink, title, icon)

    data class VeldeLixFlightTab(
        val title: String,
        val icon: Int,
        override val deepLink: String
    ) : VeldeLixModelTabType(deepLink, title, icon)

    /**
     * This is the only subtype with extra data: a nullable disclaimer and an isOpenDirect flag.
     */
    data class VeldeLixBrowserTab(
        val title: String,
        val icon: Int,
        val disclaimer: String?,
        override val deepLink: String,
        val isOpenDirect: Boolean
    ) : VeldeLixModelTabType(deepLink, title, icon)

    data class BookMoreTab(
        val title: String,
        val icon: Int,
        override val deepLink: String
    ) : VeldeLixModelTabType(deepLink, title, icon)

    data class BookAccommodationTab(
        val title: String,
        val icon: Int,
        override val deepLink: String
    ) : VeldeLixModelTabType(deepLink, title, icon)

}
