/*
 * Forwards each loading flag to fragment.onLoading, whether true or false.
 */
package com.valraren.tda.components.search.holiday.form.fragments

internal class LoadingReference(private val fragment: ZendeRaFormFragment) : (Boolean) -> Unit {

    override fun invoke(isLoading: Boolean) {
        fragment.onLoading(isLoading)
    }
}
