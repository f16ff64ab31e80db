/*
 * Wraps a view model and fixed user details into a no-argument function that submits those details
 * when invoked.
 */
package com.valraren.tda.components.complaints.viewmodels

import com.valraren.tda.components.complaints.data.ComplaintsUserInfo

class ComplaintsSubmitAction (
    private val viewModel: ComplaintsViewModel,
    private val userInfo: ComplaintsUserInfo
) : () -> Unit {
    override fun invoke() {
        viewModel.submitUserInfo(userInfo)
    }
}
