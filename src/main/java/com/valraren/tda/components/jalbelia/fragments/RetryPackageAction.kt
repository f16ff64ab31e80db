package com.valraren.tda.components.jalbelia.fragments

internal class RetryPackageAction(
    private val fragment: JalbeLiaFragment,
) : () -> Unit {
    override fun invoke() {
        // Reloads the same package and promo code from the fragment's extras.
        fragment.viewModel.retryPackage(
            packageId = fragment.extras.packageId,
            promoCode = fragment.extras.promoCode,
            onCreate = true
        )
    }
}
