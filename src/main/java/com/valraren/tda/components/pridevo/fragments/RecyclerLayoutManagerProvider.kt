/*
 * Builds a new LinearLayoutManager on the fragment's context each time it is invoked.
 */
package com.valraren.tda.components.pridevo.fragments

import androidx.recyclerview.widget.LinearLayoutManager

internal class RecyclerLayoutManagerProvider(private val fragment: PrideVoFragment) :
    () -> LinearLayoutManager {
    override fun invoke() = LinearLayoutManager(fragment.context)
}
