/*
 * Builds a new user profile repository on each call from the shared API and the profile DAO, so
 * the Room database must be ready first.
 */
package app.di2

import annotations.ApiAnnotation
import app.account.UserProfileRepository
import app.network.client2.ApiProvider
import com.valraren.tda.TdaApplication

object OfflineModule {

    /**
     * Provides [UserProfileRepository] instance
     */
    @ApiAnnotation
    fun provideOfflineStore(): UserProfileRepository {
        return UserProfileRepository(
            apiService = ApiProvider.api,
            userProfileDao = TdaApplication.roomDatabase.userProfileDao(),
        )
    }
}
