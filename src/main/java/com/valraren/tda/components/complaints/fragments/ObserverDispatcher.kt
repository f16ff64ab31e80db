/*
 * Observer behind ComplaintsFragment's two subscriptions, picked by mode. Mode 0 writes incoming
 * ComplaintsUserInfo into the form view. Any other mode treats the value as a UiState and routes
 * its error, loading and display cases to three adapters bound to the same fragment.
 */
package com.valraren.tda.components.complaints.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.components.complaints.data.ComplaintsUserInfo

class ObserverDispatcher(
    val owner: ComplaintsFragment,
    val mode: Int,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (mode) {

            0 -> {
                owner.userInfoView.userInfo = value as ComplaintsUserInfo
            }

            else -> {
                (value as UiState).whenState(onError = ShowErrorReference(owner),
                        onLoading = ToggleLoadingAdapter(owner),
                        onDisplayData = DisplayDataReference(owner))
            }
        }
    }
}
