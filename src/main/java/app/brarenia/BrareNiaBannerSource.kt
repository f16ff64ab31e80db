package app.brarenia

import io.reactivex.Observable

/**
 * This is the read side for banner actions. BrareNiaBannerRelay implements it.
 */
interface BrareNiaBannerSource {
    fun observe(): Observable<BrareNiaBannerAction>
}
