/*
 * Holds the network client, DAO, mapper and string loader that the preferences load chain reads.
 * It also lazily builds the bundled default preferences from a JSON string resource the first time
 * they are asked for.
 */
package com.valraren.tda.components.preferences.repository

import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.preferences.PreferencesResponse
import com.valraren.tda.R
import com.valraren.tda.components.preferences.mappers.objects.Preferences
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesDao
import app.preferences.PreferencesMapper
import localization2.StringLoader

class PreferencesRepository(
    val apiClient: TuiNetworkApi,
    val preferencesDao: PreferencesDao,
    val mapper: PreferencesMapper,
    val jsonParser: StringLoader,
) {

    /**
     * preferences bundled with the app, used when nothing else can be loaded
     */
    val defaultPreferences: Lazy<Preferences> =
        lazy {
            // The !! throws if the loader returns null for this resource, so the first read of
            // defaultPreferences fails rather than yielding null.
            val json =
                jsonParser.loadAs(
                    R.string.default_preferences_response,
                    PreferencesResponse::class.java
                )!!
            mapper.map(json)
        }

}
