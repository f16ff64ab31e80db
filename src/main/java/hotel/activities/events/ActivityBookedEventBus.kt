/*
 * Singleton relay of booking events through one unbuffered shared flow; emit waits for every
 * current collector, and events emitted with no collector are dropped.
 */
package hotel.activities.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object ActivityBookedEventBus : ActivityBookedSink, ActivityBookedSource {
  private val _events = MutableSharedFlow<ActivityBookedEventData>()
  override suspend fun emit(eventData: ActivityBookedEventData) {
    _events.emit(eventData)
  }
  override fun getEvents(): SharedFlow<ActivityBookedEventData> {
    return _events.asSharedFlow()
  }
}
