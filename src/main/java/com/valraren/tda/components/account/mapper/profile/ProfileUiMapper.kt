/*
 * Converts the user's stored details, birth date, address and phone into the EditProfileModel
 * shown for editing, and converts edited values back into UpdateUserProfileParams. Country and
 * phone pick lists come from CountryOptions and PhoneCodeOptions; both start with a placeholder
 * and, when the user has no saved value, put the locale's entry second. Each text field is paired
 * with a validation model from validationRules, and indexes into the lists record the current
 * selection.
 */
package com.valraren.tda.components.account.mapper.profile

import com.valraren.authentication.model.params.UpdateUserProfileParams
import com.valraren.authentication.model.success.UserAddress
import com.valraren.authentication.model.success.UserBirthDate
import com.valraren.authentication.model.success.UserDetails
import com.valraren.authentication.model.success.UserPhone
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.account.mapper.ProfileAvatarMapper
import com.valraren.tda.components.account.mapper.TextValidationMapper
import com.valraren.utils.date.DateUtils
import editprofile.model.EditProfileModel
import editprofile.model.ProfileAddressViewModel
import editprofile.model.ProfileNameViewModel
import editprofile.model.ProfilePhoneViewModel
import editprofile.model.ValidatedText
import app.photo.PhotoCapture
import java.util.Date

class ProfileUiMapper(
    private val stringProvider: StringProvider,
    private val dateUtils: DateUtils,
    private val validationRules: TextValidationMapper,
    private val countryOptions: CountryOptions,
    private val phoneOptions: PhoneCodeOptions,
    private val avatarMapper: ProfileAvatarMapper,
    private val cameraUtils: PhotoCapture,
) {

    /**
     * Read lazily from one resource string split on "|", so "A|B" gives [A, B];
     * selectedSalutationIndex is -1 when the stored title, or a null title, is not among them.
     */
    private val salutations:
            List<String> by lazy {
        stringProvider.getString(R.string.customer_account_register_salutation).split("|").toList()
    }

    fun buildProfile(
        userDetails: UserDetails,
        birthDate: UserBirthDate?,
        address: UserAddress?,
        phone: UserPhone?
    ): EditProfileModel {
        val addressCountry = address?.addressCountry
        // The placeholder is always at index 0, so real countries start at index 1.
        val countries = mutableListOf(countryOptions.selectCountryPlaceholder)
        if (addressCountry.isNullOrBlank()) {
            // add current country to top pick list if not defined by user
            countries.add(countryOptions.currentCountry)
            // Removes only the first entry equal to currentCountry, leaving the locale entry once
            // at index 1 when equality matches.
            countries.addAll(countryOptions.countries - countryOptions.currentCountry)
        } else {
            countries.addAll(countryOptions.countries)
        }
        // A null or blank saved phone code puts the locale's phone entry second, like the country
        // list above.
        val phoneCodes = phoneOptions.findPhoneCountry(phone?.phoneCountryCode)
        // The last name uses the strict name model and the first name uses createNameModel, both
        // with the same required-field message.
        return EditProfileModel(
            profileAvatarUIModel = avatarMapper.buildAvatar(userDetails, true),
            profileName = ProfileNameViewModel(
                title = userDetails.title,
                salutations = salutations,
                selectedSalutationIndex = salutations.indexOf(userDetails.title),
                profileFirstName = ValidatedText(
                    text = userDetails.name,
                    validation = validationRules.createNameModel(
                        isEnabled = true,
                        resId = R.string.customer_account_details_edit_required
                    )
                ),
                profileLastName = ValidatedText(
                    text = userDetails.surname,
                    validation = validationRules.createNameModelStrict(
                        isEnabled = true,
                        resId = R.string.customer_account_details_edit_required
                    )
                )
            ),
            profileDOB = birthDate?.toDate(),
            profileAddress = ProfileAddressViewModel(
                line1 = ValidatedText(
                    text = address?.addressLine1,
                    validation = validationRules.createTextModel(
                        resTitle = R.string.customer_account_details_edit_address_min,
                        resMin = R.integer.address_min_characters,
                        resMax = R.integer.address_max_characters
                    ),
                ),
                line2 = ValidatedText(
                    text = address?.addressLine2,
                    validation = validationRules.createLengthModel()
                ),
                line3 = ValidatedText(
                    text = address?.addressLine3,
                    validation = validationRules.createLengthModel()
                ),
                zip = ValidatedText(
                    text = address?.addressZip,
                    validation = validationRules.createTextModel(
                        resTitle = R.string.customer_account_details_edit_postcode_min,
                        resMin = R.integer.address_post_code_min_characters,
                        resMax = R.integer.address_post_code_max_characters
                    ),
                ),
                city = ValidatedText(
                    text = address?.addressCity,
                    validation = validationRules.createLengthModel(minLengthRes = R.integer.address_city_min_characters)
                ),
                selectedCountryIndex = countries
                    .indexOfFirst {
                        // Matches by display name, not code, ignoring case: a stored "france"
                        // selects the entry named "France"; no match gives -1.
                        it.countryName.equals(address?.addressCountry, ignoreCase = true)
                    },
                countries = countries
            ),
            profilePhone = ProfilePhoneViewModel(
                selectedPhoneCodeIndex = phoneCodes.selectedPhoneCodeIndex,
                phoneCountryCodes = phoneCodes.phoneCodes,
                number = ValidatedText(
                    text = phone?.phoneNumber,
                    validation = validationRules.createPhoneNumberModel(R.string.customer_account_details_edit_number_min)
                )
            )
        )
    }

    /**
     * Details, address and phone pass through unchanged; only the date is converted.
     */
    fun toUpdateParams(
        details: UserDetails,
        date: Date?,
        address: UserAddress,
        phone: UserPhone
    ) = UpdateUserProfileParams(
        userDetails = details,
        userDOB = date?.let {
            // Built from three DateUtils parts of the chosen Date in this argument order; a null
            // date sends a null userDOB.
            UserBirthDate(
                dateUtils.getHour(it),
                dateUtils.getDayOfWeek(it),
                dateUtils.getDateComponent(it)
            )
        },
        userAddress = address,
        userPhone = phone
    )
}
