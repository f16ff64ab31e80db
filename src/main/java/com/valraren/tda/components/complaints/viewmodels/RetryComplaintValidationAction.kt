package com.valraren.tda.components.complaints.viewmodels

import com.valraren.tda.components.complaints.data.ComplaintsUserInfo

/**
 * Retry of a failed validation: submits the same user info again.
 */
internal class RetryComplaintValidationAction(
    private val owner: ComplaintsViewModel,
    private val userInfo: ComplaintsUserInfo
) : () -> Unit {
    override fun invoke() {
        owner.submitUserInfo(userInfo)
    }
}
