/*
 * Pairs room data with items; as a configuration card source it returns only the items as cards,
 * not the rooms.
 */
package app.roompost

import app.holidays.config.AssignedPax2
import app.iab.BraneRixViewModel

class RoomPostsContent(
    val items: List<AssignedPax2>,
    val rooms: List<RoomPostData>
) : BraneRixViewModel.ConfigurationCardSource {

    override fun getContentCards(): List<AssignedPax2> {
        return items
    }
}
