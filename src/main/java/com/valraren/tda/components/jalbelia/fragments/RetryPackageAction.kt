package com.valraren.tda.components.jalbelia.fragments

internal class RetryPackageAction(
    private val fragment: JalbeLiaFragment,
) : () -> Unit {
    override fun invoke() {
        // Reloads the same package and promo code from the fragment's extras, forcing a refresh.
        fragment.viewModel.loadPackageConfig(
            packageId = fragment.getExtras().packageId,
            promoCode = fragment.getExtras().promoCode,
            forceRefresh = true
        )
    }
}
