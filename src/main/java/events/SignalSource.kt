/*
 * Contract for exposing payload-less signals as a read-only `SharedFlow`.
 */
package events

import kotlinx.coroutines.flow.SharedFlow

interface SignalSource {
    fun asFlow(): SharedFlow<Unit>
}
