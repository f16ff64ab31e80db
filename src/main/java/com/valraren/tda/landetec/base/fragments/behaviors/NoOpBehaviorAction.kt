/*
 * Behavior action that ignores the behavior it receives and does nothing.
 */
package com.valraren.tda.landetec.base.fragments.behaviors

class NoOpBehaviorAction : (FragmentBehavior<*>) -> Unit {

    override fun invoke(p1: FragmentBehavior<*>) = Unit
}
