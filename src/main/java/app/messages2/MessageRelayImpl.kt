/*
 * Shares one app-wide stream of message resource ids: showMessage pushes an id to current
 * messages() subscribers, and ids a slow subscriber hasn't requested are dropped.
 */
package app.messages2

import androidx.annotation.StringRes
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

object MessageRelayImpl : MessageRelay {

    private val relay = PublishRelay.create<Int>()

    override fun showMessage(@StringRes messageId: Int) {
        relay.accept(messageId)
    }

    override fun messages(): Flowable<Int> {
        return relay.toFlowable(BackpressureStrategy.DROP)
    }
}
