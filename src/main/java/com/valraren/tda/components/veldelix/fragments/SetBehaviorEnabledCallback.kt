/*
 * Adapts the fragment's setBehaviorEnabled into a (Boolean) -> Unit callback, which the observer
 * uses as the loading handler.
 */
package com.valraren.tda.components.veldelix.fragments

internal class SetBehaviorEnabledCallback(
    private val fragment: VeldeLixTabFragment,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        fragment.setBehaviorEnabled(value)
    }
}
