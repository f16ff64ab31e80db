package com.valraren.tda.components.appinformation.interactor

import io.reactivex.functions.Function

/**
 * Result step of an interactor request: the loaded value is handed on with the [argument] the
 * request was made for, as Pair(argument, value). [target] is the interactor and [kind] the step.
 */
class InteractorCallback(
    val target: Any,
    val argument: Any?,
    val kind: Int,
) : Function<Any, Any> {
    override fun apply(value: Any): Any = Pair(argument, value)
}
