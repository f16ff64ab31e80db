/*
 * Click listener for the SMS assistant fragment whose behaviour is fixed by the type code given at
 * construction.
 */
package com.valraren.tda.components.account.fragments

import android.view.View

class EditClickHandler(
    private val fragment: SmsAssistantFragment,
    private val type: Int
): View.OnClickListener {

    override fun onClick(v: View): Unit = fragment.let { fragment ->
        when (type) {
            0 -> fragment.closeNavigationDrawer()
            1 -> fragment.closeNavigationDrawer()
            else -> fragment.viewModel.run {
                submitPhoneNumber(
                    fragment.contentBinding.smsAssistantCountry.text.toString(),
                    fragment.phoneInput.text.toString()
                )
            }
        }
    }
}
