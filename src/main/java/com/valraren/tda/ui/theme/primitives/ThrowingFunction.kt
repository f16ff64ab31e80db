/*
 * Function object that throws NullPointerException on every call, whatever Int it receives.
 */
package com.valraren.tda.ui.theme.primitives

internal class ThrowingFunction protected constructor() : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        throw NullPointerException()
    }
}
