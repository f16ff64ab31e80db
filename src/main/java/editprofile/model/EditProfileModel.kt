/*
 * Groups the avatar, name, optional birth date, address and phone models into one value whose
 * equality covers all five.
 */
package editprofile.model

import com.valraren.tda.components.account.viewmodels.ProfileAvatarUIModel
import java.util.Date

data class EditProfileModel(
    val profileAvatarUIModel: ProfileAvatarUIModel,
    val profileName: ProfileNameViewModel,
    val profileDOB: Date?,
    val profileAddress: ProfileAddressViewModel,
    val profilePhone: ProfilePhoneViewModel,
)
