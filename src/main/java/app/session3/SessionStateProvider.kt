package app.session3

import io.reactivex.Flowable
/**
 * Exposes session state changes as an RxJava Flowable stream.
 */
interface SessionStateProvider {
    fun observeSession(): Flowable<SessionState>
}
