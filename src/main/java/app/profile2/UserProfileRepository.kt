/*
 * Fetches the user profile from the network API, reports each success to a CallbackDispatcher, and
 * maps the result to UserProfile2. If either the request or the mapping fails, the parent class's
 * getProfile is tried instead. If that also fails, the original network error is emitted rather
 * than the fallback's error.
 */
package app.profile2

import app.mapper.UserProfileMapper
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.cache.CacheEvictor
import com.valraren.tda.components.account.profile.UserProfile2
import com.valraren.tda.components.meltemex.interactor.CallbackDispatcher
import com.valraren.tda.data.storage.provider.tables.userprofile.UserProfileDao
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleResumeNext
class UserProfileRepository(
    val api: TuiNetworkApi,
    userProfileDao: UserProfileDao,
    val cacheManager: CacheEvictor,
) : app.account.UserProfileRepository(api, userProfileDao) {

    /**
     * Refers to the UserProfileMapper singleton object itself.
     */
    val mapper: UserProfileMapper = UserProfileMapper

    fun fetchProfile(): Single<UserProfile2> {
        return api.getUserProfile()
            .doOnSuccess(CallbackDispatcher(this, 3))
            .map(ProfileLoadFunction(mapper))
            .onErrorResumeNext(Function { networkError: Throwable ->
                SingleResumeNext(getProfile(), ErrorSingleFunction<UserProfile2>(networkError))
            })
    }
}
