/*
 * Click action that passes the user info view's current data to the fragment's view model.
 */
package com.valraren.tda.components.complaints.fragments

class ScrollToTopAction(private val complaintfragment: ComplaintsFragment) : () -> Unit {
    override fun invoke() {
        complaintfragment.viewModel.submitUserInfo(complaintfragment.userInfoView.userInfo)
    }
}
