package com.valraren.tda.components.excursions.repository

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * An Rx function holding one captured value; kind selects what it does.
 *
 * - 10 (as a BiFunction): pairs the two values it is given, e.g. a booking's boarding passes with
 *   its flight details.
 * - 13 (as a Function): an error fallback that emits the captured value, whatever the error.
 */
class ExcursionRepositoryFunction<R : Any>(
    private val capture: Any?,
    private val kind: Int
) : Function<Throwable, R>, BiFunction<Any, Any, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(error: Throwable): R = when (kind) {
        13 -> capture as R
        else -> throw IllegalArgumentException("Unknown ExcursionRepositoryFunction kind $kind", error)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any): R = when (kind) {
        10 -> Pair(first, second) as R
        else -> throw IllegalArgumentException("Unknown ExcursionRepositoryFunction kind $kind")
    }
}
