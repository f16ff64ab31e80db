/*
 * Passes its settings and user profile repositories straight to ProfileSettingsSource and adds no
 * members of its own.
 */
package app.account3

import app.account.ProfileSettingsSource
import app.account.UserProfileRepository
import com.valraren.tda.components.account.repository.SettingsRepository

class AccountRepositoryHelper(
    settingsRepository: SettingsRepository,
    userProfileRepository: UserProfileRepository,
) : ProfileSettingsSource(settingsRepository, userProfileRepository)
