/*
 * A no-argument callback type that can be used wherever a () -> Unit is expected.
 */
package com.valraren.tda.components.meltemex.views

internal class SelectionResetLambda :  () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
