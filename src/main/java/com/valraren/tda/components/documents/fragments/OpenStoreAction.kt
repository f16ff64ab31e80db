package com.valraren.tda.components.documents.fragments

/**
 * Opens the app's page for its package name.
 */
internal class OpenStoreAction(private val fragment: DocumentsFragment) : (Any?, Int) -> Unit {

    /**
     * Both arguments are ignored, and the only value passed to openUrl is the activity's package
     * name.
     */
    override fun invoke(view: Any?, id: Int) {
        fragment.appUtils.openUrl(fragment.requireActivity(), fragment.requireActivity().packageName)
    }

}
