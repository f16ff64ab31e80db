/*
 * Reads settings only from local storage through SettingsRepository; the class is open so
 * ProfileSettingsSource can extend it.
 */
package app.account

import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.data.models.settings.Settings
import io.reactivex.Single

open class SettingsSource(
    val settingsRepository: SettingsRepository
) {
    fun getSettings(): Single<Settings> {
        return settingsRepository.getFromLocalStorage()
    }
}
