package callables

import java.util.concurrent.Callable

/**
 * Supplies a value that is already known, picked by kind. Kind 10 hands back the held result
 * once a completable finishes, so the upload chain emits the upload location it started from.
 */
class ResultCallable<T : Any>(
    private val result: T,
    private val kind: Int
) : Callable<T> {
    override fun call(): T {
        return when (kind) {
            10 -> result
            else -> throw IllegalArgumentException("Unknown ResultCallable kind $kind")
        }
    }
}
