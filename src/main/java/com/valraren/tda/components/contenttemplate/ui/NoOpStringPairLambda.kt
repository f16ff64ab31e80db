package com.valraren.tda.components.contenttemplate.ui

/**
 * The same no-op callback, which the carousel preview passes as onItemClick.
 */
internal object NoOpStringPairLambda : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) = Unit
}
