/*
 * Write-only side of booking events, implemented by ActivityBookedEventBus.
 */
package hotel.activities.events

interface ActivityBookedSink {
  suspend fun emit(eventData: ActivityBookedEventData)
}
