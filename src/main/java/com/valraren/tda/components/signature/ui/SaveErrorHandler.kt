/*
 * Completion handler that ignores the throwable or null it receives, clears the saving flag first
 * and then runs onError.
 */
package com.valraren.tda.components.signature.ui

internal class SaveErrorHandler(
    private val onSavingChanged: Function1<Boolean, Unit>,
    private val onError: () -> Unit,
) : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        onSavingChanged.invoke(false)
        onError.invoke()
    }
}
