package app.weather.events

import app.files.FileData

/**
 * Write side of the bus. Publishes events keyed by FileData.
 */
interface EventSink {
  /**
   * Suspends until the bus accepts the event; delivery rules are set by the implementation.
   */
  suspend fun publish(event: FileData)
}
