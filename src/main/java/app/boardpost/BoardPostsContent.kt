/*
 * Pairs board posts with items; as a configuration card source it returns only the items as cards,
 * not the board posts.
 */
package app.boardpost

import app.holidays.config.AssignedPax2
import app.iab.BraneRixViewModel

class BoardPostsContent(
    val items: List<AssignedPax2>,
    val boardPosts: List<BoardPostData>
) : BraneRixViewModel.ConfigurationCardSource {

    override fun getContentCards(): List<AssignedPax2> {
        return items
    }
}
