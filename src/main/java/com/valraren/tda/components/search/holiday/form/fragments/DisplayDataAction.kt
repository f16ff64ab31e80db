/*
 * Calls fragment.onDisplayData each time it is invoked, with no arguments.
 */
package com.valraren.tda.components.search.holiday.form.fragments

internal class DisplayDataAction(private val fragment: ZendeRaFormFragment) : () -> Unit {

    override fun invoke() {
        fragment.onDisplayData()
    }
}
