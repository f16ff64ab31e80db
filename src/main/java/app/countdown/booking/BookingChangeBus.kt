/*
 * One shared object is both the write side and the read side for BookingState events, using a
 * single PublishRelay, so subscribers get only events accepted after they subscribe.
 */
package app.countdown.booking

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

internal object BookingChangeBus : BookingChangeListener, BookingChangeSource {

    private val changeRelay = PublishRelay.create<BookingState>()

    override fun accept(event: BookingState) = changeRelay.accept(event)

    override fun observeChanges(): Observable<BookingState> = changeRelay

}
