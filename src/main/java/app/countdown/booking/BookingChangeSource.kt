/*
 * The read side for BookingState events; BookingChangeBus returns its relay as this stream.
 */
package app.countdown.booking

import io.reactivex.Observable

internal interface BookingChangeSource {
    fun observeChanges(): Observable<BookingState>
}
