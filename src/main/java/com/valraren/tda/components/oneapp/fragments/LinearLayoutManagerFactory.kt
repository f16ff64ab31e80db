/*
 * Creates a vertical list layout manager from the fragment's context when the recycler is set up.
 */
package com.valraren.tda.components.oneapp.fragments

import androidx.recyclerview.widget.LinearLayoutManager

internal class LinearLayoutManagerFactory(
    private val fragment: OneAppLanguageMenuFragment
) : () -> LinearLayoutManager {
    override operator fun invoke() = LinearLayoutManager(fragment.context)
}
