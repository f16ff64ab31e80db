package account.repository

import app.account.ProfileSettingsSource
import app.account.UserProfileRepository

/**
 * Adds nothing of its own; all behaviour comes from ProfileSettingsSource.
 */
class AccountDataSource(
    settingsRepository: SettingsRepository,
    private val dataStore: UserProfileRepository,
): ProfileSettingsSource(settingsRepository, dataStore)
