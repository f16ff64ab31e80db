package mappers

import com.valraren.authentication.model.success.UserDetails
import com.valraren.authentication.model.success.UserProfile

/**
 * After a photo upload the account is read again; the new photo URL is in its details.
 */
object ProfilePhotoMapper : AccountDataParser {

    fun extractProfilePhoto(profile: UserProfile): UserDetails = profile.userDetails
}
