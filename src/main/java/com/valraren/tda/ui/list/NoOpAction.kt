/*
 * Action with no effect, used as the swipe-to-refresh callback in ComposableSingletons.
 */
package com.valraren.tda.ui.list

object NoOpAction : () -> Unit
{
    override fun invoke()
    {

    }
}
