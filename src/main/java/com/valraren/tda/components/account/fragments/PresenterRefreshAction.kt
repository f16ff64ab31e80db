/*
 * No-argument callback that calls onAddAnotherBookingClicked on the account fragment's presenter.
 */
package com.valraren.tda.components.account.fragments

internal class PresenterRefreshAction(
    private val  fragment: AccountFragment
): () -> Unit {

    override fun invoke(): Unit = fragment.presenter.onAddAnotherBookingClicked()
}
