/*
 * Passes the settings repository and the user profile repository to ProfileSettingsSource, adding
 * no members of its own.
 */
package account.repository

import app.account.ProfileSettingsSource
import app.account.UserProfileRepository
import com.valraren.tda.components.account.repository.SettingsRepository

class AccountDataSource(
    settingsRepository: SettingsRepository,
    private val offlineStoreRepo: UserProfileRepository,
): ProfileSettingsSource(settingsRepository, offlineStoreRepo)
