/*
 * Turns a Gigya API response into a domain value chosen by resultFunctionId. Id 0 yields the
 * emergency contact, 1 the additional passengers as NorbeTia, and 2 calls
 * gigyaProvider.getUserProfile(). Any other id builds a full UserProfile. Each branch parses
 * account data through a different mapper held by gigyaProvider. The return type is Any, so
 * callers must cast the result to the type their id produces.
 */
package com.valraren.authentication.gigya

import com.gigya.android.sdk.account.models.Profile
import com.gigya.android.sdk.api.GigyaApiResponse
import com.valraren.authentication.model.success.NorbeTia
import com.valraren.authentication.model.success.UserBirthDate
import com.valraren.authentication.model.success.UserDetails
import com.valraren.authentication.model.success.UserEmergencyContact
import com.valraren.authentication.model.success.UserAddress
import com.valraren.authentication.model.success.UserPhone
import com.valraren.authentication.model.success.UserProfile

import io.reactivex.functions.Function

internal class GigyaResponseMapper(
    private val gigyaProvider: GigyaAuthProvider,
    private val resultFunctionId: Int
) : Function<Any, Any> {

    override fun apply(gigyaResult: Any): Any = when (resultFunctionId) {
        0 -> {
            val gigyaApiResponse = gigyaResult as GigyaApiResponse
            // parseAccountData is called inside with(...), so photoMapper supplies the scope in
            // which it is resolved.
            val userData = with(gigyaProvider.photoMapper) {
                gigyaApiResponse.parseAccountData()
            }

            // A missing emergencyContact gives a contact whose fields are all null, not a null
            // contact.
            UserEmergencyContact(
                firstName = userData.emergencyContact?.firstName,
                lastName = userData.emergencyContact?.lastName,
                phoneCountryCode = userData.emergencyContact?.phoneCountryCode,
                phoneNumber = userData.emergencyContact?.phoneNumber,
                relationship = userData.emergencyContact?.relationship
            )
        }
        2 -> {
            // The cast still runs, so a non-GigyaApiResponse input throws even though this branch
            // then ignores the response.
            val gigyaApiResponse = gigyaResult as GigyaApiResponse
            gigyaProvider.getUserProfile()
        }
        1 -> {
            val gigyaApiResponse = gigyaResult as GigyaApiResponse
            val userData = with(gigyaProvider.emailFlowMapper) {
                gigyaApiResponse.parseAccountData()
            }

            // A null passenger list maps to an empty list, so this branch never returns null.
            userData.additionalPassengers?.map { additionalPassenger ->
                NorbeTia(
                    title = additionalPassenger.title,
                    firstName = additionalPassenger.firstName,
                    lastName = additionalPassenger.lastName,
                    dateOfBirth = additionalPassenger.dateOfBirth
                )
            } ?: emptyList<NorbeTia>()
        }
        else -> {
            mapResult(gigyaResult as GigyaApiResponse)
        }
    }

    /**
     * Combines two sources: account data parsed by accountMapper, and the raw "profile" field read
     * as an SDK Profile.
     */
    private fun mapResult(gigyaApiResponse: GigyaApiResponse): UserProfile {

        val gigyaProfile = with(gigyaProvider.accountMapper) {
            gigyaApiResponse.parseAccountData()
        }

        // A missing profile, email, first name or last name throws IllegalArgumentException, while
        // all other fields stay nullable.
        val gigyaInfoObject =
            gigyaApiResponse.getField(
                "profile",
                Profile::class.java
            ) ?: throw IllegalArgumentException("Account info profile is mandatory field")

        val email = gigyaInfoObject.email ?: throw IllegalArgumentException("User email is mandatory")

        val profile = UserDetails(
            title = gigyaProfile.title,
            name = gigyaInfoObject.firstName
                ?: throw IllegalArgumentException("User first name is mandatory"),
            surname = gigyaInfoObject.lastName
                ?: throw IllegalArgumentException("User last name is mandatory"),
            photoUrl = gigyaInfoObject.photoURL
        )
        // Phone comes only from the parsed data, and a missing phone leaves both parts null.
        val phone = UserPhone(
            phoneCountryCode = gigyaProfile.phone?.countryCode,
            phoneNumber = gigyaProfile.phone?.number
        )
        val address = UserAddress(
            addressCity = gigyaInfoObject.city,
            addressLine1 = gigyaInfoObject.address,
            addressLine2 = gigyaProfile.address?.line2,
            addressLine3 = gigyaProfile.address?.line3,
            addressCountry = gigyaInfoObject.country,
            addressZip = gigyaInfoObject.zip
        )

        val birthYear = gigyaInfoObject.birthYear
        val birthMonth = gigyaInfoObject.birthMonth
        val birthDay = gigyaInfoObject.birthDay
        // All three parts are needed: year 1990, month 5 and a null day give a null birth date,
        // not a partial one.
        val dateOfBirth = if (birthYear == null || birthMonth == null || birthDay == null) {
            null
        } else {
            UserBirthDate(
                birthYear = birthYear,
                birthMonth = birthMonth,
                birthDay = birthDay,
            )
        }

        return UserProfile(
            email = email,
            userDetails = profile,
            phone = phone,
            address = address,
            birthDate = dateOfBirth
        )
    }
}
