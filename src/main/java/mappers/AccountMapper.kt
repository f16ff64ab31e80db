/*
 * Builds the app's account models from two sections of one Gigya account answer. The `data`
 * section is read through parseAccountData, with keys taken from JsonName, and the `profile`
 * section is read through the response's getField. Each extract function parses the answer anew,
 * so the calls do not depend on one another and may run in any order.
 */
package mappers

import com.gigya.android.sdk.account.models.Profile
import com.gigya.android.sdk.api.GigyaApiResponse
import com.valraren.authentication.model.success.NorbeTia
import com.valraren.authentication.model.success.UserAddress
import com.valraren.authentication.model.success.UserBirthDate
import com.valraren.authentication.model.success.UserDetails
import com.valraren.authentication.model.success.UserEmergencyContact
import com.valraren.authentication.model.success.UserPhone
import com.valraren.authentication.model.success.UserProfile

/**
 * Maps accounts.getAccountInfo answers (profile and data sections) to the app's account models.
 */
object AccountMapper : AccountDataParser {

    /** A missing passenger list gives an empty list. */
    fun extractTravelCompanions(response: GigyaApiResponse): List<NorbeTia> =
        response.parseAccountData().additionalPassengers?.map {
            // Each stored passenger becomes one NorbeTia, in list order, carrying its title, names
            // and date of birth.
            NorbeTia(
                title = it.title,
                firstName = it.firstName,
                lastName = it.lastName,
                dateOfBirth = it.dateOfBirth
            )
        } ?: emptyList()

    /** Built even without an emergency contact, with all fields null. */
    fun extractUserEmergencyContact(response: GigyaApiResponse): UserEmergencyContact {
        val contact = response.parseAccountData().emergencyContact
        return UserEmergencyContact(
            firstName = contact?.firstName,
            lastName = contact?.lastName,
            phoneCountryCode = contact?.phoneCountryCode,
            phoneNumber = contact?.phoneNumber,
            relationship = contact?.relationship
        )
    }

    /**
     * The profile, its email, first and last name are mandatory: a missing one throws
     * IllegalArgumentException. The birth date is set only when year, month and day all exist.
     */
    fun extractUserProfile(response: GigyaApiResponse): UserProfile {
        val data = response.parseAccountData()
        // A missing profile section makes getField give null, which throws before any field is
        // read.
        val profile = response.getField("profile", Profile::class.java)
            ?: throw IllegalArgumentException("Account info profile is mandatory field")
        // The email is checked before the names, so a profile lacking both fails with the email
        // message.
        val email = profile.email ?: throw IllegalArgumentException("User email is mandatory")
        // The title comes from the data section, while the names and the photo URL come from the
        // profile.
        val details = UserDetails(
            title = data.title,
            name = profile.firstName ?: throw IllegalArgumentException("User first name is mandatory"),
            surname = profile.lastName ?: throw IllegalArgumentException("User last name is mandatory"),
            photoUrl = profile.photoURL
        )
        // The parts are copied into local vals so the null check below smart-casts them to
        // non-null for UserBirthDate.
        val year = profile.birthYear
        val month = profile.birthMonth
        val day = profile.birthDay
        // The phone object is always built and holds null parts when data has no phone. A birth
        // year of 1990 and month 5 with no day gives a null birthDate.
        return UserProfile(
            email = email,
            userDetails = details,
            phone = UserPhone(data.phone?.countryCode, data.phone?.number),
            address = UserAddress(
                addressLine1 = profile.address,
                addressLine2 = data.address?.line2,
                addressLine3 = data.address?.line3,
                addressZip = profile.zip,
                addressCity = profile.city,
                addressCountry = profile.country
            ),
            birthDate = if (year == null || month == null || day == null) null else UserBirthDate(year, month, day)
        )
    }
}
