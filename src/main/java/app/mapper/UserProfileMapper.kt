/*
 * Copies a network user profile field by field into the account screen's profile model, with no
 * defaults or conversions. The AccountProfile import alias keeps the two UserProfile types apart.
 */
package app.mapper

import com.valraren.network.models.common.UserProfile
import com.valraren.tda.components.account.profile.UserProfile as AccountProfile

object UserProfileMapper {

    /**
     * Every value, password included, reaches the form exactly as the response holds it.
     */
    fun toAccountProfileForm(response: UserProfile): AccountProfile =
        AccountProfile(
            username = response.username,
            firstName = response.firstName,
            lastName = response.lastName,
            firstAndLastNameDisabled = response.firstAndLastNameDisabled,
            email = response.email,
            newEmail = response.newEmail,
            newsletter = response.newsletter,
            mobilePhoneNumberDisabled = response.mobilePhoneNumberDisabled,
            mobilePhoneCountryCode = response.mobilePhoneCountryCode,
            mobilePhoneNumber = response.mobilePhoneNumber,
            password = response.password,
            mobilePhoneFaqs = response.mobilePhoneFaqs,
            faqText = response.faqText
        )
}
