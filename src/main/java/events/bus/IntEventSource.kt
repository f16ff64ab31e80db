/*
 * Declares a Flow of Int values for callers to collect.
 */
package events.bus

import kotlinx.coroutines.flow.Flow

interface IntEventSource {
    fun observeInts(): Flow<Int>
}
