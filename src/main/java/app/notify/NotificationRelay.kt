package app.notify

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * In-process change notifier backed by an RxRelay.
 */
internal object NotificationRelay : Notifier, ChangeSource {

    /**
     * One shared stream serves both notifyChanged and observeChanges, linking senders to
     * observers.
     */
    private val changes = PublishRelay.create<Unit>()

    /** Emit a change signal to all active observers. */
    override fun notifyChanged() {
        changes.accept(Unit)
    }

    /** Observe change signals. */
    override fun observeChanges(): Observable<Unit> {
        return changes
    }
}
