/*
 * Read-only side of booking events, exposed by ActivityBookedEventBus as a shared flow.
 */
package hotel.activities.events

import kotlinx.coroutines.flow.SharedFlow

interface ActivityBookedSource {
  fun getEvents(): SharedFlow<ActivityBookedEventData>
}
