package com.valraren.tda.components.account.mapper

import androidx.annotation.StringRes
import app.session2.SessionStorage
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.account.viewmodels.ProfilePairUiViewModel
import com.valraren.utils.date.DateUtils

class ProfilePairMapper(
    private val stringProvider: StringProvider,
    private val dateUtils: DateUtils,
    private val countryProvider: SessionStorage,
    private val profileAvatarMapper: ProfileAvatarMapper
) {

    fun buildPairModel(
        value: String?,
        @StringRes titleResId: Int
    ): ProfilePairUiViewModel {
        // Null, empty or whitespace-only values show the "not provided" text in grey. Anything
        // else is shown as given, in black.
        return if (!value.isNullOrBlank()) {
            ProfilePairUiViewModel(
                title = stringProvider.getString(titleResId),
                value = value,
                valueTextColor = R.color.black_font
            )
        } else {
            ProfilePairUiViewModel(
                title = stringProvider.getString(titleResId),
                value = stringProvider.getString(R.string.customer_account_mydetails_not_provided),
                valueTextColor = R.color.tui_grey_25
            )
        }
    }
}
