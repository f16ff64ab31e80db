/*
 * A function object that closes the results fragment's navigation drawer when invoked.
 */
package com.valraren.tda.components.search.results.list.fragments

class InvokeShowAction(private val fragment: ZendeRaResultsFragment) : () -> Unit {

    override fun invoke() {
        fragment.closeNavigationDrawer()
    }
}
