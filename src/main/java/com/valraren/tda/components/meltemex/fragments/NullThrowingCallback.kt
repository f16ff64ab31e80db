/*
 * Integer callback with a protected constructor whose invoke ignores its argument and throws
 * NullPointerException.
 */
package com.valraren.tda.components.meltemex.fragments

// Always fails when invoked.
class NullThrowingCallback protected constructor() : (Int) -> Unit {
    override fun invoke(value: Int) {
        throw NullPointerException()
    }
}
