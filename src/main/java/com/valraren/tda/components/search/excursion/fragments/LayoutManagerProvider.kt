/*
 * Returns the fragment's layoutManager, read from the fragment at each call rather than captured
 * at construction.
 */
package com.valraren.tda.components.search.excursion.fragments

import androidx.recyclerview.widget.LinearLayoutManager

internal class LayoutManagerProvider(
    private val fragment: ExcursionSearchFragment2
) : Function0<LinearLayoutManager> {

    override fun invoke(): LinearLayoutManager = fragment.layoutManager
}
