package dashboard

import com.valraren.tda.components.cydatia.mappers.NotificationOptInMapper

/**
 * Holds what the trip dashboard needs to turn a booking and its dashboard response into list
 * items: [uiMapper] gives the string lookup, the date service and the notification opt-in card.
 */
class TripDashboardInteractor(
    val uiMapper: NotificationOptInMapper,
)
