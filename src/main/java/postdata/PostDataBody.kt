/*
 * Request body holding the passengers plus the outbound and inbound bounds. As a
 * ConfigurationCardSource, it returns the passengers as its content cards.
 */
package postdata

import app.holidays.config.AssignedPax2
import app.iab.BraneRixViewModel

class PostDataBody(
    val passengers: List<AssignedPax2>,
    val outbound: List<BoundForPostData>,
    val inbound: List<BoundForPostData>
) :
    BraneRixViewModel.ConfigurationCardSource {

    override fun getContentCards(): List<AssignedPax2> = passengers
}
