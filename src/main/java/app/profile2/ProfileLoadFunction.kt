package app.profile2

import app.mapper.UserProfileMapper
import com.valraren.network.models.common.UserProfile
import com.valraren.tda.components.account.profile.UserProfile2
import io.reactivex.functions.Function

class ProfileLoadFunction(private val mapper: UserProfileMapper) : Function<UserProfile, UserProfile2> {
    /**
     * run puts the mapper in scope so its toAccountProfileForm extension applies to profile.
     */
    override fun apply(profile: UserProfile): UserProfile2 = mapper.run {
        profile.toAccountProfileForm()
    }
}
