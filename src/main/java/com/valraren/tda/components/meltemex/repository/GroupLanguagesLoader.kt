/*
 * Looks up the group with selectedGroupCode through the repository dao when called, and returns
 * its languages, or null when no group matches.
 */
package com.valraren.tda.components.meltemex.repository

import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupLanguage
import java.util.concurrent.Callable

class GroupLanguagesLoader(
    val repository: MeltemexRepository,
    val selectedGroupCode: String,
) : Callable<List<MeltemexGroupLanguage>?> {

    override fun call(): List<MeltemexGroupLanguage>? =
        repository.dao.getGroupByCode(selectedGroupCode)
            ?.groupLanguages
}
