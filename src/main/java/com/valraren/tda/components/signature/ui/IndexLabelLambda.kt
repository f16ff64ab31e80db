/*
 * Maps every integer to the same empty label and ignores the argument.
 */
package com.valraren.tda.components.signature.ui

internal object IndexLabelLambda : Function1<Int, String> {
    override fun invoke(p1: Int): String = ""
}
