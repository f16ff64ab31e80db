package errorfallbacks

import com.valraren.tda.components.utils.Optional
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Error handlers that turn a failure into a value, for chains that must go on without it.
 */
object ErrorFunctions {

    /**
     * Ends the lookups of a stored recently viewed holiday: when neither the hotel id nor the
     * package id finds a row, an empty Optional is emitted instead of the error, and the next
     * step sees that nothing is stored.
     */
    @JvmField
    val RECENT_HOLIDAY_FALLBACK: Function<Throwable, SingleSource<Any?>> = Function {
        Single.just<Any?>(Optional<Any>(null))
    }
}
