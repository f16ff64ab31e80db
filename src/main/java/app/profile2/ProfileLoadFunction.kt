/*
 * Adapts UserProfileMapper into an RxJava function that turns a network UserProfile into the
 * account UserProfile2, for use in Single.map chains.
 */
package app.profile2

import app.mapper.UserProfileMapper
import com.valraren.network.models.common.UserProfile
import com.valraren.tda.components.account.profile.UserProfile2
import io.reactivex.functions.Function

class ProfileLoadFunction(private val mapper: UserProfileMapper) : Function<UserProfile, UserProfile2> {
    /**
     * Maps the network profile field by field.
     */
    override fun apply(profile: UserProfile): UserProfile2 = mapper.toAccountProfileForm(profile)
}
