package app.weather.events

import app.files.FileData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * App-wide event bus. Emits event-keys (FileData).
 * - No replay: collectors only see events emitted after they subscribe.
 */

object EventBus : EventSink, EventSource {
  /**
   * Default settings: no replay and no extra buffer, so events published with no collector are
   * dropped.
   */
  private val _events = MutableSharedFlow<FileData>(
  )

  override fun events(): Flow<FileData> = _events.asSharedFlow()

  override suspend fun publish(event: FileData) {
    // With no buffer, this suspends until every current collector has taken the event.
    _events.emit(event)
  }
}
