/*
 * An Int-taking function object that ignores its argument and always throws NullPointerException.
 */
package com.valraren.tda.components.contenttemplate.ui

class ThrowingIntLambda protected constructor() : (Int) -> Nothing {
    override fun invoke(p1: Int): Nothing {
        throw NullPointerException()
    }
}
