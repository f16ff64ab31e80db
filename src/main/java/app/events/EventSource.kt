/*
 * Contract for anything exposing a stream of payload-free Unit events.
 */
package app.events

import io.reactivex.Flowable

interface EventSource {
    fun events(): Flowable<Unit>
}
