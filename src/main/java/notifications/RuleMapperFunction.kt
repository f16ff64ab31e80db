package notifications

import app.datecheck.TimestampPredicate
import io.reactivex.functions.Function

/**
 * RxJava [Function] that maps emissions through [TimestampPredicate.isStale].
 *
 * With mode `0` the emitted [Long] timestamp is checked; any other mode maps the emission
 * (an error) to the result for timestamp `0`.
 */
internal class RuleMapperFunction(
    private val rule: TimestampPredicate,
    private val mode: Int
) : Function<Any, Any> {
    /**
     * With mode 0 an emission that is not a Long throws ClassCastException. Any other mode ignores
     * the emission.
     */
    override fun apply(any: Any): Any {
        return when (mode) {
            0 -> rule.isStale(timestamp = any as Long)
            else -> rule.isStale(0L)
        }
    }
}
