/*
 * Declares a Flow of String values for callers to collect.
 */
package events.bus

import kotlinx.coroutines.flow.Flow

interface StringEventSource {
    fun observeStrings(): Flow<String>
}
