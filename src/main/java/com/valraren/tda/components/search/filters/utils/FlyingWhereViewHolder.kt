package com.valraren.tda.components.search.filters.utils

import android.view.View
import android.widget.TextView
import databinding.SearchResultsFiltersSectionDividerLabelBinding

/**
 * Holder for the flying-where separator and its label text view
 */
internal class FlyingWhereViewHolder(private val rootView: View) {
    /**
     * Binds once at construction. rootView must contain that layout's separator and text views.
     */
    private val binding = SearchResultsFiltersSectionDividerLabelBinding.bind(rootView)

    val flyingWhereSeparator: View get() = binding.flyingWhereSeparator

    val textView: TextView get() = binding.textView
}
