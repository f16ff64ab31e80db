/*
 * Each invocation calls onDisplayData on the fragment held since construction.
 */
package com.valraren.tda.components.search.holiday.form.fragments

internal class DisplayDataReference(private val fragment: ZendeRaFormFragment) : () -> Unit {

    override fun invoke() {
        fragment.onDisplayData()
    }
}
