/*
 * Builds the title and value rows of the account details list. buildPairModel resolves the title
 * resource and substitutes a grey not-provided text for a null or blank value. mapAll prepares the
 * birth date, phone and address strings. It then feeds them, with the name and email fields,
 * through buildPairModel after an avatar model from ProfileAvatarMapper.
 */
package com.valraren.tda.components.account.mapper

import androidx.annotation.StringRes
import app.session2.SessionStorage
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.account.viewmodels.ProfilePairUiViewModel
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import com.valraren.authentication.model.success.UserProfile
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import java.util.Calendar

class ProfilePairMapper(
    private val stringProvider: StringProvider,
    private val dateUtils: DateUtils,
    private val countryProvider: SessionStorage,
    private val profileAvatarMapper: ProfileAvatarMapper
) {

    /**
     * Null, empty and whitespace-only values all take the placeholder branch; any other value is
     * shown unchanged in black.
     */
    fun buildPairModel(
        value: String?,
        @StringRes titleResId: Int
    ): ProfilePairUiViewModel {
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

    /**
     * The account details screen: the avatar first, then one row per profile field. The birth
     * date is taken from the user details, or from the profile when the details carry none. Phone
     * is the country code and number joined by a space; the address joins its non-blank parts.
     */
    fun mapAll(profile: UserProfile): List<BaseViewModel> {
        val details = profile.userDetails
        // clear() resets the time fields so the Date lands at midnight in the default time zone;
        // for example, year 1990, month 3, day 7 gives 7 March 1990.
        val birthDate = (details.dateOfBirth ?: profile.birthDate)?.let { date ->
            Calendar.getInstance().apply {
                clear()
                // Calendar months start at 0, the profile's at 1.
                set(date.birthYear, date.birthMonth - 1, date.birthDay)
            }.time
        }
        // Phone is null when the number is missing or blank, even if a country code exists; "+44"
        // with "123456" gives "+44 123456", and a blank code gives just the number.
        val phone = profile.phone?.phoneNumber?.takeIf { it.isNotBlank() }?.let { number ->
            listOfNotNull(profile.phone.phoneCountryCode?.takeIf { it.isNotBlank() }, number).joinToString(" ")
        }
        // An address whose parts are all blank yields an empty string, which buildPairModel then
        // shows as not provided.
        val address = profile.address?.let { address ->
            listOf(
                address.addressLine1,
                address.addressLine2,
                address.addressLine3,
                address.addressZip,
                address.addressCity,
                address.addressCountry
            ).filterNot { it.isNullOrBlank() }.joinToString(", ")
        }
        // The avatar here is always editable, and the rows follow in a fixed order.
        return listOf(
            profileAvatarMapper.buildAvatar(details, true),
            buildPairModel(details.name, R.string.customer_account_details_edit_firstname),
            buildPairModel(details.surname, R.string.customer_account_details_edit_surname),
            buildPairModel(profile.email, R.string.authentication_label_email_title),
            buildPairModel(
                dateUtils.formatWithPattern(birthDate, TuiDateFormat.FORMAT_NUMERIC),
                R.string.customer_account_details_edit_dob
            ),
            buildPairModel(phone, R.string.customer_account_details_edit_phone),
            buildPairModel(address, R.string.customer_account_details_edit_address_section)
        )
    }
}
