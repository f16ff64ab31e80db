/*
 * Reads and updates the stored Meltemex configuration and per-experience selection through the
 * DAO. The select methods each run in one transaction from transactionRunner and write the chosen
 * value. selectGroup then calls refreshLanguage, which calls refreshSlot, and selectLanguage calls
 * refreshSlot directly. A later link is kept only if the new parent still offers it; otherwise it
 * becomes the parent's sole option or null. Every path that sets a slot clears the ticket
 * selection, and reads return Singles from the DAO, either directly or zipped.
 */
package com.valraren.tda.components.meltemex.repository

import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupLanguage
import com.valraren.tda.data.models.api.app.meltemex.MeltemexTicketsPerProductSelection
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.storage.provider.room.Transactional
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationDao
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationExperienceEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationGroupEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationInterfaceElementsEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function4

/**
 * Holds the stored Meltemex selection as a chain of group, language, slot and tickets, where
 * changing an earlier link re-resolves or clears the later ones.
 */
class MeltemexRepository(
    internal val networkApi: TuiNetworkApi,
    val dao: MeltemexConfigurationDao,
    internal val store: MeltemexConfigurationMapper,
    internal val transactionRunner: Transactional,
    internal val currencyMapper: CurrencyDtoMapper
) {

    /**
     * Starts four independent DAO reads and combines them; the Single emits once all succeed and
     * fails if any one fails.
     */
    fun loadConfig(meltemexId: String): Single<MeltemexConfigModel> {
        val selection = dao.getCurrentSelectionSingle(meltemexId)
        val groups = dao.getAllGroups()
        val experienceDetails = dao.getExperience(meltemexId)
        val interfaceElements = dao.getAllInterfaceElements()

        return Single.zip(
            selection,
            groups,
            experienceDetails,
            interfaceElements,
            Function4<
                    MeltemexConfigurationCurrentSelectionEntity,
                    List<MeltemexConfigurationGroupEntity>,
                    MeltemexConfigurationExperienceEntity,
                    List<MeltemexConfigurationInterfaceElementsEntity>,
                    MeltemexConfigModel> { currentSelectionEntity, meltemexConfigurationGroupEntities, experienceEntity, meltemexConfigurationInterfaceElementsEntities -> MeltemexConfigModel(
                currentSelectionEntity,
                meltemexConfigurationGroupEntities,
                experienceEntity,
                meltemexConfigurationInterfaceElementsEntities
            ) })
    }

    /**
     * Deletes every stored Meltemex row in one transaction.
     */
    fun clearAll(): Completable =
        transactionRunner.transactionCompletable(ClearAllTransaction)

    /**
     * Returns the only element of the list, or null when the list is null or does not hold exactly one element.
     */
    fun <T> List<T>?.singleOrNull(): T? =
        if (this?.size == 1 ) this[0] else null

    /**
     * Keeps the stored language if the new group offers it; otherwise takes the group's only
     * language, or null when the group is missing or has zero or several. Example: stored "de"
     * with group languages [en] gives "en", while [en, fr] gives null. It opens no transaction
     * itself.
     */
    fun refreshLanguage(
        selection: MeltemexConfigurationCurrentSelectionEntity,
        newGroupCode: String?,
    ) {
        var languageSelection = selection.selectedLanguageCode
        val targetGroup = newGroupCode?.let(dao::getGroupByCode)
        if (targetGroup?.groupLanguages?.any { it.code == languageSelection } != true) {
            languageSelection = targetGroup?.groupLanguages?.map(MeltemexGroupLanguage::code)
                .singleOrNull()
        }
        dao.updateLanguageCode(selection.meltemexId, languageSelection)
        // The group code passed on is the resolved group's, so a code that matches no stored group
        // becomes null here.
        refreshSlot(selection, targetGroup?.groupCode, languageSelection)
    }

    /**
     * Uses the same keep-or-fallback rule for the slot. It is kept if the chosen language lists
     * it; otherwise it becomes the language's only slot code, or, with no matching language, the
     * group's only slot time code, or else null. Tickets are always cleared afterwards.
     */
    private fun refreshSlot(
        selection: MeltemexConfigurationCurrentSelectionEntity,
        newGroupCode: String?,
        newLanguageCode: String?,
    ) {
        var slotSelection = selection.selectedSlotCode
        val targetGroup = newGroupCode?.let(dao::getGroupByCode)
        val targetLanguage = newLanguageCode?.let {
           targetGroup?.groupLanguages?.firstOrNull { language -> language.code == it }
        }
        if (targetLanguage?.slotTimeCodes?.contains(slotSelection) != true) {
            // Groups without languages keep the current slot when the group still offers it
            if (targetGroup?.groupLanguages.isNullOrEmpty() &&
                targetGroup?.groupSlots?.any { it.time.code == slotSelection } == true
            ) {
                dao.updateSlotCode(selection.meltemexId, slotSelection)
                dao.updateTicketsPerProductSelection(selection.meltemexId, null)
                return
            }
            // Reached only when the slot is not kept; a found language wins over the group's own
            // slots, even if the group also lists slots.
            slotSelection = if (targetLanguage != null) {
                targetLanguage.slotTimeCodes.singleOrNull()
            } else {
                targetGroup?.groupSlots?.map { it.time.code }.singleOrNull()
            }
        }
        dao.updateSlotCode(selection.meltemexId, slotSelection)
        dao.updateTicketsPerProductSelection(selection.meltemexId, null)
    }

    /**
     * Maps the stored currency entity to the domain Currency; DAO errors pass through unchanged.
     */
    fun getCurrency(meltemexId: String): Single<Currency> =
        dao.getExperienceCurrency(meltemexId)
            .map { currencyMapper.mapCurrencyFromEntity(it) }

    fun getSelection(meltemexId: String): Single<MeltemexConfigurationCurrentSelectionEntity> =
        dao.getCurrentSelectionSingle(meltemexId)

    fun getInterfaceElement(
        screenIdentifier: MeltemexScreenUiElementKeys
    ): Single<MeltemexConfigurationInterfaceElementsEntity> =
        dao.getInterfaceElement(screenIdentifier.key)

    /**
     * Writes the group first, then reads the row back, so the entity handed to refreshLanguage
     * already holds the new group code.
     */
    fun selectGroup(meltemexId: String, groupCode: String): Completable =
        transactionRunner.transactionCompletable {
            dao.updateGroupCode(meltemexId, groupCode)
            val currentSelection = dao.getCurrentSelection(meltemexId)
            refreshLanguage(currentSelection, groupCode)
        }

    /**
     * Reads back after writing, so refreshSlot sees the stored group and the previous slot; the
     * group itself is not re-checked.
     */
    fun selectLanguage(meltemexId: String, languageCode: String): Completable =
        transactionRunner.transactionCompletable {
            dao.updateLanguageCode(meltemexId, languageCode)
            val currentSelection = dao.getCurrentSelection(meltemexId)
            refreshSlot(currentSelection, currentSelection.selectedGroupCode, languageCode)
        }

    /**
     * Stores the tickets only; group, language and slot are left as they are.
     */
    fun selectTickets(meltemexId: String, tickets: List<MeltemexTicketsPerProductSelection>): Completable =
        transactionRunner.transactionCompletable {
            dao.updateTicketsPerProductSelection(meltemexId, tickets)
        }

    /**
     * Writes the slot without checking it against the group or language, and clears tickets just
     * as refreshSlot does.
     */
    fun selectSlot(meltemexId: String, slotCode: String): Completable =
        transactionRunner.transactionCompletable {
            dao.updateSlotCode(meltemexId, slotCode)
            dao.updateTicketsPerProductSelection(meltemexId, null)
        }
}
