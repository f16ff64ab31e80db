package capturedcallbacks

import io.reactivex.functions.Function

/**
 * Hands back the value captured at construction, whatever it is applied to, so a chain can swap
 * its result for a value it already holds once a step has finished. [kind] is the dispatcher
 * number the caller gives this step.
 */
class CapturedValueCallback(
    private val value: Any?,
    private val kind: Int,
) : Function<Any, Any?> {

    override fun apply(ignored: Any): Any? = value
}
