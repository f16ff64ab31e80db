/*
 * Wraps a lambda as a function object that runs it on each invoke.
 */
package com.valraren.tda.components.search.results.list.fragments

class InvokeFunctionAction(private val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        action.invoke()
    }
}
