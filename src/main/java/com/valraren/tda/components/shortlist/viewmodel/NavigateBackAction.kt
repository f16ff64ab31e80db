/*
 * Handles back navigation by sending the user to the inbox route.
 */
package com.valraren.tda.components.shortlist.viewmodel

internal class NavigateBackAction(private val viewModel: ShortlistViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.routeFactory.openInbox()
    }
}
