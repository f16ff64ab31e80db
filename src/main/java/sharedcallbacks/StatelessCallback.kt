package sharedcallbacks

import com.valraren.tda.components.utils.Optional
import io.reactivex.functions.Function

/**
 * Rx steps that need no state. MAP_HOTEL_INFO wraps loaded hotel info in an Optional and
 * HOTEL_INFO_FALLBACK turns a failure into an empty Optional.
 */
enum class StatelessCallback : Function<Any, Any> {
    MAP_HOTEL_INFO {
        override fun apply(value: Any): Any = Optional(value)
    },
    HOTEL_INFO_FALLBACK {
        override fun apply(value: Any): Any = Optional<Any>(null)
    },
}
