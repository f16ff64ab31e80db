/*
 * Passes each non-null query text to the view model's search; null is ignored, while an empty
 * string is still searched.
 */
package com.valraren.tda.components.search.holiday.velrinia.fragment

internal class QueryTextChangedListener(private val fragment: VelriNiaFragment) : (String?) -> Unit {
    override fun invoke(value: String?) {
        if (value != null) {
            val viewModel = fragment.viewModel
            viewModel.search(value)
        }
    }
}
