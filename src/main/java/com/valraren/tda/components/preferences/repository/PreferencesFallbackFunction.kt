package com.valraren.tda.components.preferences.repository

import com.valraren.tda.components.preferences.mappers.objects.Preferences
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesEntity
import io.reactivex.functions.Function

/**
 * steps of the preferences chain: [selector] 0 falls back to the database,
 * 1 falls back to the bundled defaults and anything else maps a database entry
 */
internal class PreferencesFallbackFunction(
    private val owner: PreferencesRepository,
    private val selector: Int,
) : Function<Any, Any> {
    override fun apply(t: Any): Any =
        when (selector) {
            // Selector 0 ignores the error and switches to the stored entry, whose mapping runs
            // through a selector 2 step.
            0 -> {
                owner.preferencesDao
                    .loadPreferences()
                    .map(PreferencesFallbackFunction(owner, 2))
            }
            1 -> {
                // The bundled defaults are parsed on first access only, then reused.
                owner.defaultPreferences.value
            }
            else -> {
                // Any value other than a PreferencesEntity throws ClassCastException here.
                val localResponse = t as PreferencesEntity
                with(owner.mapper) { Preferences(header = localResponse.header.toHeaderItem(), categories = localResponse.sections.toSections()) }
            }
        }
}
