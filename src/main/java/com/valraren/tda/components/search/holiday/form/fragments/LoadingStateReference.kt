/*
 * Passes every isLoading value straight to fragment.onLoading without filtering.
 */
package com.valraren.tda.components.search.holiday.form.fragments

internal class LoadingStateReference(private val fragment: ZendeRaFormFragment) : (Boolean) -> Unit {

    override fun invoke(isLoading: Boolean) {
        fragment.onLoading(isLoading)
    }
}
