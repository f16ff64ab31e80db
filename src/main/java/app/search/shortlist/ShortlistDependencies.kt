/*
 * Bundles a settings repository, the shortlist repository and a string provider into one read-only
 * holder, the type ShortlistModelFlow takes as its dependencies.
 */
package app.search.shortlist

import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl

class ShortlistDependencies(
    val accountRepository: SettingsRepository,
    val shortlistRepository: ShortlistRepositoryImpl,
    val stringProvider: StringProvider
) {
}
