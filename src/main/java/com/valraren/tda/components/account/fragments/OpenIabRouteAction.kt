/*
 * Dialog button callback that opens the message's iab value in the in-app browser through the
 * account presenter's route factory.
 */
package com.valraren.tda.components.account.fragments

import app.dialog.DialogAction

internal class OpenIabRouteAction(
    private val  routeHolder: DialogAction.Sheet.ShowMessage,
    private val fragment: AccountFragment,
): (Any, Int) -> Unit {

    override fun invoke(dialogInterface: Any, which: Int){
        // When iab is null, the click opens nothing.
        routeHolder.iab?.let {
                fragment.presenter.routeFactory.openInAppBrowser(it)
            }
    }
}
