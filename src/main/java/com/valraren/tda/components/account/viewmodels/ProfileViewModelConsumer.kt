package com.valraren.tda.components.account.viewmodels

import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.events.account.AccountStatus
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import functions.ActionConsumer

// kind selects which of the view model's subscription callbacks this instance performs
internal class ProfileViewModelConsumer(
    private val owner: ProfileViewModel,
    private val kind: Int,
) : ActionConsumer<Any?> {

    /**
     * Kind 0 is on-subscribe (loading), 1 is success (contacts), 2 is error (the throwable is
     * ignored), and any other kind is an account status update.
     */
    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                owner.postState(UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true)))
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val contacts = o as List<BaseViewModel>
                owner.contacts.value = contacts
                owner.postState(UiState.ContentUiState)
            }
            2 -> {
                owner.postState(UiState.ErrorUiState(ErrorState.DataError(null)))
            }
            else -> {
                // A payload that is not an AccountStatus throws ClassCastException. Only Active
                // (published when the profile is saved) triggers a reload.
                val status = o as AccountStatus
                if (status is AccountStatus.Active) {
                    owner.loadProfile()
                }
            }
        }
    }
}
