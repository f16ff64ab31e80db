/*
 * Returns the fragment's one lazily built category adapter on each call.
 */
package com.valraren.tda.components.documents.fragments

import documents.DocumentCategoryAdapter

internal class AdapterProvider(
    private val fragment: DocumentsFragment,
) : Function0<DocumentCategoryAdapter> {
    override fun invoke() = fragment.adapterLazy.value
}
