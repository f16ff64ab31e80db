/*
 * Creates a new LinearLayoutManager from the fragment's current context on every call, so no two
 * lists share a manager.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.recyclerview.widget.LinearLayoutManager

internal class LinearLayoutManagerFactory2(
    private val fragment: ExcursionDetailsFragment
) : () -> LinearLayoutManager {

    override fun invoke(): LinearLayoutManager {
        return LinearLayoutManager(fragment.context)
    }
}
