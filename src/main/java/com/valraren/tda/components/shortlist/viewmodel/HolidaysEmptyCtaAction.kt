/*
 * Handles the empty holidays button by opening the inbox route.
 */
package com.valraren.tda.components.shortlist.viewmodel

internal class HolidaysEmptyCtaAction(private val viewModel: ShortlistViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.routeFactory.openInbox()
    }
}
