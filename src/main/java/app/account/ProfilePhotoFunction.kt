/*
 * Rx mapper with two steps. Kind 0 turns a string into a ProfilePhoto with the session token
 * (empty when there is none) and true; any other kind uploads that ProfilePhoto.
 */
package app.account

import com.valraren.authentication.model.ProfilePhoto
import io.reactivex.functions.Function

class ProfilePhotoFunction(
    private val owner: ProfilePhotoContext,
    private val kind: Int,
) : Function<Any?, Any?> {

    override fun apply(p: Any): Any? {
        return if (kind == 0) {
            ProfilePhoto(owner.sessionManager.getToken()?.token.orEmpty(), p as String, true)
        } else {
            owner.authenticator.uploadProfilePhoto(p as ProfilePhoto)
        }
    }

}
