package com.valraren.tda.components.documents.fragments

import documents.DocumentCategoryAdapter as DocumentsAdapter

internal class AdapterProvider(
    private val fragment: DocumentsFragment,
) : Function0<DocumentsAdapter> {
    /**
     * Returns the shared adapter, and creates it if the list observer has not done so yet.
     */
    override fun invoke() = fragment.adapterLazy.value
}
