/*
 * Builds a fresh profile-photo context and a fresh avatar mapper on each call from process-wide
 * holders. Nothing is cached, so two calls return two separate instances.
 */
package app.di2

import app.account.ProfilePhotoContext
import com.valraren.authentication.AuthProviderHolder
import com.valraren.tda.components.account.mapper.ProfileAvatarMapper
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.AuthStateHolder

internal object LogoutModule {

    fun provideLogoutHandler(): ProfilePhotoContext {
        // The user storage wraps the auth manager object in a new state holder on every call.
        return ProfilePhotoContext(
            authenticator = AuthProviderHolder.getAuthProvider(),
            fileUtils = ServiceLocator.getAppInfo(),
            userStorage = AuthStateHolder(AuthManagerImpl)
        )
    }

    fun provideLogoutMapper(): ProfileAvatarMapper {
        return ProfileAvatarMapper(
            localeProvider = ConfigHolder.localeConfig,
            stringProvider = ResourceHolder.getStringProvider(),
        )
    }
}
