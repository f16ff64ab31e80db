/*
 * Cancellation event payload pairing a HotelManageActivityTab with a message string.
 */
package hotel.activities.events

import com.valraren.tda.components.hotel.activities.domain.HotelManageActivityTab

data class ActivityCancelledEventData(
  val selectedTab: HotelManageActivityTab,
  val message: String,
)
