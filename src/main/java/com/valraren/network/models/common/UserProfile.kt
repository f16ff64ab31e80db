package com.valraren.network.models.common

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

/**
 * The "userprofile" root name only applies when the mapper wraps or unwraps root values. Missing
 * names decode to empty strings, missing flags to false, and the other fields to null. A null
 * newsletter flag (left unchanged) is not sent.
 */
@JsonRootName("userprofile")
data class UserProfile(
    @JsonProperty("username")
    val username: String = "",
    @JsonProperty("firstName")
    val firstName: String = "",
    @JsonProperty("lastName")
    val lastName: String = "",
    @JsonProperty("firstAndLastNameDisabled")
    val firstAndLastNameDisabled: Boolean = false,
    @JsonProperty("email")
    val email: String? = null,
    @JsonProperty("newEmail")
    val newEmail: String? = null,
    @JsonProperty("newsletter")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val newsletter: Boolean? = null,
    @JsonProperty("mobilePhoneNumberDisabled")
    val mobilePhoneNumberDisabled: Boolean = false,
    @JsonProperty("mobilePhoneCountryCode")
    val mobilePhoneCountryCode: String? = null,
    @JsonProperty("mobilePhoneNumber")
    val mobilePhoneNumber: String? = null,
    @JsonProperty("password")
    val password: String? = null,
    @JsonProperty("mobilePhoneFaqs")
    val mobilePhoneFaqs: Boolean = false,
    @JsonProperty("faqText")
    val faqText: String? = null,
)
