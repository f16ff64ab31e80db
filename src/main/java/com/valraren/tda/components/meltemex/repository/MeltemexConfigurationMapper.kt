/*
 * Turns a Meltemex configuration response into a MeltemexConfigModel and picks a default selection
 * in it. Each response group becomes a group entity whose languages are gathered from its slots.
 * The mapper then chooses a language for the first group, preferring one that matches the app
 * language from MeltemexLanguageSource. It then chooses the first slot offered in that language.
 * The currency goes through CurrencyDtoMapper, and the UI elements are copied field by field.
 */
package com.valraren.tda.components.meltemex.repository

import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexConfigurationResponse
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupLanguage
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupSlot
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationExperienceEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationGroupEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationInterfaceElementsEntity

class MeltemexConfigurationMapper(
    private val languageSource: MeltemexLanguageSource,
    private val currencyMapper: CurrencyDtoMapper
) {

    fun toConfigModel(
        response: MeltemexConfigurationResponse,
        excursionId: String
    ): MeltemexConfigModel {

        // Every group of the selected date is kept; the first is selected. An empty group list
        // throws NoSuchElementException.
        val allGroups = response.selectedDate.groups.map { group ->
            MeltemexConfigurationGroupEntity(
                groupLanguages = if (group.slots.isNotEmpty() && group.slots.any { slot -> slot.languages.isNullOrEmpty().not() }) {
                    // One entry per language code, collecting the slot times it is offered in
                    val uniqueLanguagesForGroup = LinkedHashMap<String, MeltemexGroupLanguage>()
                    // LinkedHashMap keeps languages in the order they are first seen, so the
                    // fallback at the language choice below is the language of the earliest slot.
                    // Example: slots 09:00 [en, de] and 11:00 [de] give en with [09:00] and de
                    // with [09:00, 11:00].
                    group.slots.forEach { slot ->
                        slot.languages?.forEach { language ->
                            uniqueLanguagesForGroup[language.code] =
                                uniqueLanguagesForGroup[language.code]?.let {
                                    // A code that repeats in a later slot only gains that slot's
                                    // time code; its name and icon stay those of its first
                                    // occurrence.
                                    it.copy(slotTimeCodes = it.slotTimeCodes + slot.time.code)
                                } ?: MeltemexGroupLanguage(
                                    listOf(slot.time.code),
                                    language.code,
                                    language.name,
                                    language.iconURL
                                )
                        }
                    }
                    uniqueLanguagesForGroup.values.toList()
                } else {
                    // Null when the group has no slots or none of its slots lists a language; in
                    // that case no language is selected and the first slot is used.
                    null
                },
                groupCode = group.featureCode,
                groupName = group.name,
                groupSlots = group.slots.map { slot ->
                    MeltemexGroupSlot(
                        time = slot.time,
                        products = slot.products
                    )
                },
                fromPriceDetails = group.fromPrice
            )
        }
        val groups = allGroups.first()

        // The match is a substring test, so an app language "en" also matches a code such as
        // "en-GB". If no code contains it, the first language in map order is taken.
        val settings = groups.groupLanguages?.firstOrNull { it.code.contains(languageSource.appLanguageString) } ?: groups.groupLanguages?.firstOrNull()

        val selectedSlot = if (settings != null) {
            // The filter keeps at least one slot, because slotTimeCodes were collected from these
            // same slots. The earliest slot in list order whose time is offered in the chosen
            // language wins.
            groups.groupSlots.filter { it.time.code in settings.slotTimeCodes }.first().time.code
        } else {
            // With no language data, the first slot is taken; a group with no slots throws
            // NoSuchElementException here.
            groups.groupSlots.first().time.code
        }

        // Holds every group entity, the first one selected above.
        return MeltemexConfigModel(
            currentSelection = MeltemexConfigurationCurrentSelectionEntity(
                meltemexId = excursionId,
                selectedGroupCode = groups.groupCode,
                selectedSlotCode = selectedSlot,
                selectedIsoDate = response.selectedDate.isoDate,
                selectedLanguageCode = settings?.code,
                ticketsPerProductSelection = null
            ),
            groups = allGroups,
            experienceDetails = MeltemexConfigurationExperienceEntity(
                meltemexId = excursionId,
                experience = response.experienceName,
                imageUrl = response.experienceImage,
                availableDates = response.availableDates,
                currency = currencyMapper.mapCurrencyToEntity(response.currency)
            ),
            interfaceElements = response.screensUiElements.map { interfaceElement ->
                MeltemexConfigurationInterfaceElementsEntity(
                    key = interfaceElement.key,
                    title = interfaceElement.title,
                    description = interfaceElement.description,
                    cta = interfaceElement.buttonText,
                    sections = interfaceElement.sections
                )
            }
        )
    }
}
