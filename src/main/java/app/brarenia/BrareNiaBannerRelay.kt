/*
 * One process-wide PublishRelay serves as both sink and source, so emitted actions reach only
 * observers subscribed at that moment.
 */
package app.brarenia

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

object BrareNiaBannerRelay : BrareNiaActionSink, BrareNiaBannerSource {
    private val actions = PublishRelay.create<BrareNiaBannerAction>()

    override fun observe(): Observable<BrareNiaBannerAction> = actions

    override fun emit(action: BrareNiaBannerAction) {
        actions.accept(action)
    }
}
