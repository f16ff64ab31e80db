package com.valraren.tda.components.contenttemplate.ui

/**
 * A (String, String) callback that ignores both arguments and returns Unit.
 */
internal object NoOpStringPairCallback : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) = Unit
}
