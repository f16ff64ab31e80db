/*
 * A no-argument callback that does nothing, for slots that require an action.
 */
package com.valraren.tda.components.search.filters.composeComponents

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
