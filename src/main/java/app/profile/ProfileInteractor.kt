package app.profile

import app.syvitor.SyviTorTracker
import app.profile2.UserProfileRepository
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
) : DateHelperInteractor(analyticTracker, dateHelper)
