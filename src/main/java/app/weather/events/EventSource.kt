package app.weather.events

import app.files.FileData
import kotlinx.coroutines.flow.Flow

/**
 * Read side of the bus. Emits event-keys of type FileData.
 */
interface EventSource {
  /**
   * Returns a read-only view, so readers cannot publish through it.
   */
  fun events(): Flow<FileData>
}
