/*
 * Each invocation builds a new horizontal, non-reversed LinearLayoutManager. requireContext throws
 * if the fragment is not attached when it is called.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import androidx.recyclerview.widget.LinearLayoutManager

internal class LinearLayoutManagerFactory(private val fragment: ZendeRaFormFragment) : () -> LinearLayoutManager {

    override fun invoke(): LinearLayoutManager =
        LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
}
