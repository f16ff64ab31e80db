/*
 * Write-only side of cancellation events, implemented by ActivityCancelledEventBus.
 */
package hotel.activities.events

interface ActivityCancelledSink {
  suspend fun emit(eventData: ActivityCancelledEventData)
}
