package com.valraren.tda.components.documents.fragments

/**
 * Reloads the documents shown in the fragment.
 */
internal class DocumentsLoadAction(private val fragment: DocumentsFragment) : () -> Unit {

    /**
     * The view model is read from the fragment on every call. It is not captured when the action
     * is built.
     */
    override fun invoke() {
        fragment.viewModel.loadDocuments()
    }

}
