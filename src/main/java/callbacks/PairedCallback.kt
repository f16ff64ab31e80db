package callbacks

import io.reactivex.functions.Function

/**
 * Hands the [argument] a request was started with on together with the request's result, as
 * Pair(argument, result). [owner] and [kind] name the caller that built the step.
 */
class PairedCallback(
    val owner: Any,
    val argument: Any?,
    val kind: Int,
) : Function<Any, Any> {
    override fun apply(result: Any): Any = Pair(argument, result)
}
