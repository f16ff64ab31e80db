/*
 * Reads the stored profile from UserProfileDao and sends profile updates through the network API,
 * mapping both results into UserProfile2 with ProfileMappingFunction. An update runs in order: the
 * request, then a success callback from CallbackDispatcher, then mapping of the response.
 */
package app.account

import app.mapper.UserProfileMapper
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.common.UserProfile
import com.valraren.tda.components.account.profile.UserProfile2
import com.valraren.tda.components.meltemex.interactor.CallbackDispatcher
import com.valraren.tda.data.storage.provider.tables.userprofile.UserProfileDao
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleDoOnSuccess
open class UserProfileRepository(
    val apiService: TuiNetworkApi,
    val userProfileDao: UserProfileDao
) {

    val profileMapper: UserProfileMapper = UserProfileMapper

    /**
     * Kind 1 unwraps the UserProfileEntity before mapping; this path reads only local storage.
     */
    fun getProfile(): Single<UserProfile2> {
        return userProfileDao.loadUserProfile()
            .map(ProfileMappingFunction(this, 1))
    }

    /**
     * The UserProfile arguments are positional, so their order must match its constructor
     * parameters. Swapping two fields of the same type would still compile but send the wrong
     * data.
     */
    fun updateProfile(userProfile: UserProfile2): Single<UserProfile2> {
        // Equivalent to doOnSuccess followed by map. CallbackDispatcher sees the raw server
        // response before ProfileMappingFunction kind 0 converts it, and neither runs if the
        // request fails.
        return SingleMap(
            SingleDoOnSuccess(
                apiService.updateUserProfile(
                    UserProfile(
                        userProfile.username,
                        userProfile.firstName,
                        userProfile.lastName,
                        userProfile.firstAndLastNameDisabled,
                        userProfile.email,
                        userProfile.newEmail,
                        userProfile.newsletter,
                        userProfile.mobilePhoneNumberDisabled,
                        userProfile.mobilePhoneCountryCode,
                        userProfile.mobilePhoneNumber,
                        userProfile.password,
                        userProfile.mobilePhoneFaqs,
                        userProfile.faqText,
                    ),
                ),
                CallbackDispatcher(this, 7),
            ),
            ProfileMappingFunction(this, 0),
        )
    }
}
