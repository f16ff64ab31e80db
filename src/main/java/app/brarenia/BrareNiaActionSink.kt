package app.brarenia

/**
 * This is the write side for banner actions. BrareNiaBannerRelay implements it.
 */
interface BrareNiaActionSink {
    fun emit(action: BrareNiaBannerAction)
}
