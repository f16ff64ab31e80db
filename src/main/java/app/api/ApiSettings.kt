package app.api

import app.prefs.UserPrefs
import com.valraren.core.resources.StringProvider

/**
 * Where per-environment values are read: resources indexed by the selected environment slot.
 */
class ApiSettings(
    val resources: StringProvider,
    val environmentProvider: EnvironmentProvider,
) {
    /**
     * The selected environment slot, the stored current_api_environment (0 dev, 1 test, 2 uat,
     * 3 live, 4 local).
     */
    class EnvironmentProvider internal constructor(private val store: UserPrefs) {
        fun getSelectedIndex(): Int = store.version
    }
}
