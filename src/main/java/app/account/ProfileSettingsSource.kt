package app.account

import com.valraren.tda.components.account.repository.SettingsRepository3

/**
 * Adds a profile repository; settings access is inherited unchanged from SettingsSource.
 */
open class ProfileSettingsSource(
    settingsRepository: SettingsRepository3,
    val profileRepository: UserProfileRepository2
) : SettingsSource(settingsRepository)
