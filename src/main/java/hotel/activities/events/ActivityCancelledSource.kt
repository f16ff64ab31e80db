/*
 * Read-only side of cancellation events, exposed as a Flow by ActivityCancelledEventBus.
 */
package hotel.activities.events

import kotlinx.coroutines.flow.Flow

interface ActivityCancelledSource {
  fun getEvents(): Flow<ActivityCancelledEventData>
}
