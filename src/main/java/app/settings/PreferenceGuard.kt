/*
 * Treats a preference as enabled when the URL handler can handle its route name; null is checked
 * as an empty string.
 */
package app.settings

import com.valraren.tda.components.preferences.repository.PreferencesRepository
import com.valraren.tda.core.routes.UrlHandler

internal class PreferenceGuard(
    internal val repository: PreferencesRepository,
    private val routes: UrlHandler,
) {
    fun isEnabled(routeName: String?): Boolean {
        return routes.canHandleUrl(routeName.orEmpty())
    }
}
