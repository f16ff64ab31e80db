/*
 * Maps a profile into UserProfile2 through the profileMapper of UserProfileRepository: kind 0
 * takes a network UserProfile, and any other kind unwraps a stored UserProfileEntity first.
 */
package app.account

import com.valraren.network.models.common.UserProfile
import com.valraren.tda.components.account.profile.UserProfile2
import com.valraren.tda.data.storage.provider.tables.userprofile.UserProfileEntity
import io.reactivex.functions.Function

class ProfileMappingFunction(
    private val owner: UserProfileRepository,
    private val kind: Int,
) : Function<Any, UserProfile2> {
    override fun apply(p1: Any): UserProfile2 = if (kind == 0) {
        owner.profileMapper.toAccountProfileForm(p1 as UserProfile)
    } else {
        owner.profileMapper.toAccountProfileForm((p1 as UserProfileEntity).userProfile)
    }
}
