/*
 * Each invocation forwards to fragment.onDisplayData, passing nothing and returning Unit.
 */
package com.valraren.tda.components.search.holiday.form.fragments

internal class DisplayDataStateReference(private val fragment: ZendeRaFormFragment) : () -> Unit {

    override fun invoke() {
        fragment.onDisplayData()
    }
}
