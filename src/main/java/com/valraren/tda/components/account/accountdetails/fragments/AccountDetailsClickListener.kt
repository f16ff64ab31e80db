/*
 * Handles clicks on the account details screen: mode 0 closes the navigation drawer, and any other
 * mode dismisses the fragment's dialog controller.
 */
package com.valraren.tda.components.account.accountdetails.fragments

import android.view.View

internal class AccountDetailsClickListener(
    private val fragment: AccountDetailsFragment,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) = when (mode) {
        0 -> fragment.closeNavigationDrawer()
        else -> fragment.dialogController.dismiss()
    }
}
