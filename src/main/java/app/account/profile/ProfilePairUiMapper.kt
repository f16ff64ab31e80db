/*
 * Turns emergency contact fields into label and value rows. Each field goes through
 * createProfilePairViewModel, which takes the label from its string resource and replaces a
 * missing value with the not-provided text in grey.
 */
package app.account.profile

import com.valraren.authentication.model.success.UserEmergencyContact
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import androidx.annotation.StringRes
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.account.viewmodels.ProfilePairUiViewModel

class ProfilePairUiMapper(
    private val stringProvider: StringProvider
) {
    fun createProfilePairViewModel(value: String?, @StringRes labelId: Int): ProfilePairUiViewModel {
        // Null, empty and whitespace-only values all count as missing, so the row still shows with
        // its label; real values use the black font colour.
        if (value.isNullOrBlank()) {
            return ProfilePairUiViewModel(
                stringProvider.getString(labelId),
                stringProvider.getString(R.string.customer_account_emergency_notprovided),
                R.color.tui_grey_25
            )
        }

        return ProfilePairUiViewModel(
            stringProvider.getString(labelId),
            value,
            R.color.black_font
        )
    }

    /**
     * One row per emergency contact field, in the order of the edit screen: first name, surname,
     * phone (country code and number joined by a space) and relationship. Missing values show the
     * not-provided text.
     */
    fun handleEmergencyContacts(contact: UserEmergencyContact): List<BaseViewModel> {
        // Country code and number are each kept only if non-blank, and the phone is null unless
        // the number is non-blank: "+44" with "123" gives "+44 123", "+44" with a blank number
        // gives null and so shows not provided, and no code with "123" gives "123".
        val phone = listOfNotNull(
            contact.phoneCountryCode?.takeIf { it.isNotBlank() },
            contact.phoneNumber?.takeIf { it.isNotBlank() }
        ).takeIf { contact.phoneNumber?.isNotBlank() == true }?.joinToString(" ")
        return listOf(
            createProfilePairViewModel(contact.firstName, R.string.customer_account_emergency_edit_firstname),
            createProfilePairViewModel(contact.lastName, R.string.customer_account_emergency_edit_surname),
            createProfilePairViewModel(phone, R.string.customer_account_emergency_edit_phone),
            createProfilePairViewModel(contact.relationship, R.string.customer_account_emergency_edit_relationship)
        )
    }
}
