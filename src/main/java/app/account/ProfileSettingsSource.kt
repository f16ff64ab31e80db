/*
 * SettingsSource that also exposes a UserProfileRepository and passes settingsRepository on to its
 * parent.
 */
package app.account

import com.valraren.tda.components.account.repository.SettingsRepository

open class ProfileSettingsSource(
    settingsRepository: SettingsRepository,
    val profileRepository: UserProfileRepository
) : SettingsSource(settingsRepository)
