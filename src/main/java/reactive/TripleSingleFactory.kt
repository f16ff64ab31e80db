package reactive

import io.reactivex.SingleSource

/**
 * Builds the next request from the three values of a Triple.
 */
fun interface TripleSingleFactory {
    operator fun invoke(first: Any?, second: Any?, third: Any?): SingleSource<*>
}
