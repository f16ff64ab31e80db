package app.account.profile

import androidx.annotation.StringRes
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.account.viewmodels.ProfilePairUiViewModel

class ProfilePairUiMapper(
    private val stringProvider: StringProvider
) {
    fun createProfilePairViewModel(value: String?, @StringRes labelId: Int): ProfilePairUiViewModel {
        // Null, empty or whitespace-only values show the not-provided text in grey in place of the
        // value.
        if (value.isNullOrBlank()) {
            return ProfilePairUiViewModel(
                stringProvider.getString(labelId),
                stringProvider.getString(R.string.customer_account_emergency_notprovided),
                R.color.tui_grey_25
            )
        }

        // Any other value is shown exactly as given, without trimming.
        return ProfilePairUiViewModel(
            stringProvider.getString(labelId),
            value,
            R.color.black_font
        )
    }
}
