/*
 * Singleton relay of cancellation events, built like the booking bus but exposed as a plain Flow;
 * with no buffer, emit waits for collectors, and events sent with no collector are lost.
 */
package hotel.activities.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object ActivityCancelledEventBus : ActivityCancelledSink, ActivityCancelledSource {
  private val _events = MutableSharedFlow<ActivityCancelledEventData>()
  override suspend fun emit(eventData: ActivityCancelledEventData) {
    _events.emit(eventData)
  }
  override fun getEvents(): Flow<ActivityCancelledEventData> {
    return _events.asSharedFlow()
  }
}
