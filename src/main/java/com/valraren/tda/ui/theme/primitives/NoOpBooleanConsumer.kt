/*
 * Shared stateless callback that takes a Boolean and ignores it.
 */
package com.valraren.tda.ui.theme.primitives

internal object NoOpBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
