/*
 * Function of any value and an Int; every invocation throws NullPointerException.
 */
package com.valraren.tda.landetec.extensions

internal object ThrowingPlaceholderLambda2 : (Any, Int) -> Any {
    override fun invoke(p1: Any, p2: Int) {
        throw NullPointerException()
    }
}
