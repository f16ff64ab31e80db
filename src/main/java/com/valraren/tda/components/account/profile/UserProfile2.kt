/*
 * Holds a user's profile as an immutable data class whose every field has a default: names start
 * empty, while email, newsletter, phone, password and FAQ text start null, and the disabled and
 * FAQ flags start false.
 */
package com.valraren.tda.components.account.profile

data class UserProfile(
    val username: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val firstAndLastNameDisabled: Boolean = false,
    val email: String? = null,
    val newEmail: String? = null,
    val newsletter: Boolean? = null,
    val mobilePhoneNumberDisabled: Boolean = false,
    val mobilePhoneCountryCode: String? = null,
    val mobilePhoneNumber: String? = null,
    val password: String? = null,
    val mobilePhoneFaqs: Boolean = false,
    val faqText: String? = null
)

/**
 * The same profile under the name the profile repository and mappers use.
 */
typealias UserProfile2 = UserProfile
