package com.valraren.tda.components.account.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState

/**
 * Errors of the edit-profile screen end the loading and are shown in the one-button dialog. A
 * default error carries the string resource of its message as its code; an empty error means the
 * device is offline; a data error means the profile could not be loaded. Other states show
 * nothing.
 */
internal class OnProfileStateError(private val fragment: EditProfileFragment) : (ErrorState) -> Unit {
    override fun invoke(errorState: ErrorState) {
        fragment.toggleLoading(false)
        val strings = fragment.stringProvider
        when (errorState) {
            is ErrorState.DefaultError -> fragment.showErrorDialog(
                strings.getString(R.string.core_oops_somthing_went_wrong),
                strings.getString(errorState.code)
            )
            is ErrorState.EmptyError -> fragment.showErrorDialog(
                strings.getString(R.string.core_error_no_internet_connection),
                strings.getString(R.string.core_error_no_internet_connection_detail)
            )
            is ErrorState.DataError -> fragment.showErrorDialog(
                strings.getString(R.string.core_error_unknown_title),
                strings.getString(R.string.core_error_unknown_body)
            )
            else -> Unit
        }
    }
}
