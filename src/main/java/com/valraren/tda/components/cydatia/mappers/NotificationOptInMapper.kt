package com.valraren.tda.components.cydatia.mappers

import app.remoteconfig2.FeatureSwitches
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.cydatia.models.ui.CydaTiaNotificationOptInUiModel
import com.valraren.tda.core.notifications.NotificationBannerHandler
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.utils.date.DateUtils

/**
 * Builds the push notification opt-in card of the trip dashboard. The card and the onboarding
 * are only offered for the package types listed in [packageTypes].
 */
class NotificationOptInMapper(
    val stringProvider: StringProvider,
    val dateService: DateUtils,
    val notificationBannerHandler: NotificationBannerHandler,
    val localStorageWrapper: FeatureSwitches
) {
    /** Package types whose trips offer notifications. */
    val packageTypes: Set<PackageType> = setOf(
        PackageType.HOLIDAY,
        PackageType.FLIGHT_ACCOMMODATION,
        PackageType.MULTICENTER,
        PackageType.ACCOMMODATION
    )

    /**
     * With optIn true, returns the list with the opt-in card after the first item (the header),
     * replacing any card already in it. With optIn false, returns the list without the card.
     */
    fun addOptInCard(list: List<BaseViewModel>, optIn: Boolean): List<BaseViewModel> {
        val items = list.filterNot { it is CydaTiaNotificationOptInUiModel }.toMutableList()
        if (optIn) {
            items.add(
                minOf(1, items.size),
                CydaTiaNotificationOptInUiModel(
                    text = stringProvider.getString(R.string.push_notifications_optin_trips_card_text),
                    cta = stringProvider.getString(R.string.push_notifications_optin_trips_card_CTA)
                )
            )
        }
        return items
    }
}
