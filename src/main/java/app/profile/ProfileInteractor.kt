package app.profile

import app.syvitor.SyviTorTracker
import app.profile2.UserProfileRepository
import com.valraren.tda.components.account.profile.UserProfile2
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import io.reactivex.Single
import com.valraren.tda.components.auth.interactors.DateHelperInteractor
import com.valraren.utils.date.DateUtils
import ui.account.profile.ProfileViewModelMapper

/**
 * repository and cache are public, and ProfileFunction reads cache; the other two go to
 * DateHelperInteractor.
 */
class ProfileInteractor(
    val repository: UserProfileRepository,
    val cache: ProfileViewModelMapper,
    analyticTracker: SyviTorTracker,
    dateHelper: DateUtils,
) : DateHelperInteractor(analyticTracker, dateHelper) {

    /**
     * Fetches the profile (falling back to the stored one when offline) and maps it to the
     * account details rows.
     */
    fun loadAccountContent(): Single<List<BaseViewModel>> =
        repository.fetchProfile().map { cache.buildItems(it) }

    /**
     * Sends only the newsletter flag and maps the updated profile to the account details rows.
     */
    fun updateSubscription(isChecked: Boolean): Single<List<BaseViewModel>> =
        repository.updateProfile(UserProfile2(newsletter = isChecked)).map { cache.buildItems(it) }
}
