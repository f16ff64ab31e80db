package com.valraren.tda.components.jalbelia.fragments

internal class RetryPackageAction(
    private val fragment: JalbeLiaFragment,
) : () -> Unit {
    override fun invoke() {
        // Reloads the same package from the fragment's extras, forcing a refresh.
        fragment.viewModel.loadPackageConfig(
            packageId = fragment.getExtras().packageId,
            elementId = null,
            forceRefresh = true
        )
    }
}
