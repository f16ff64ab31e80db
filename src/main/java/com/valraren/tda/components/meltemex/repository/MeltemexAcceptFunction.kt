/*
 * Performs one of several repository steps, chosen by kind, as either a consumer or a mapping
 * function in RxJava chains. As a consumer, accept writes to the dao: kind 0 replaces the stored
 * configuration, kind 1 writes the previous selection back onto the new configuration, and other
 * kinds replace it from a bare model. As a function, apply loads the stored configuration (kind
 * 0), maps a currency entity (kind 1), or builds a Single that pairs the selected slot's products
 * with their selected ticket counts.
 */
package com.valraren.tda.components.meltemex.repository

import com.valraren.database.models.Currency
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import functions.ActionConsumer
import io.reactivex.Single
import io.reactivex.functions.Function

/* kind selects which of the repository operations this instance performs */
class MeltemexAcceptFunction(
    val repository: MeltemexRepository,
    val kind: Int
) : ActionConsumer<Any?>,
    Function<Any?, Any?> {

    /**
     * Kinds 0 and 1 expect a DataWrapper and any other kind expects a MeltemexConfigModel. A
     * mismatched value throws ClassCastException.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val wrapper = value as DataWrapper
                // Runs the replace inside repository.transactionRunner, unlike the else branch,
                // which calls replaceAll directly.
                repository.transactionRunner.transaction {
                    repository.dao.replaceAll(wrapper.configModel)
                }
            }
            1 -> {
                val wrapper = value as DataWrapper
                val meltemexId = wrapper.configModel.experienceDetails.meltemexId
                val oldSelection = wrapper.oldSelection
                // All five selection fields from the old selection are written in one transaction
                // block, keyed by the new configuration's meltemexId, so the user's group,
                // language, date, slot and ticket choices survive a refresh.
                repository.transactionRunner.transaction {
                    repository.dao.updateGroupCode(meltemexId, oldSelection.selectedGroupCode)
                    repository.dao.updateLanguageCode(meltemexId, oldSelection.selectedLanguageCode)
                    repository.dao.updateIsoDate(meltemexId, oldSelection.selectedIsoDate)
                    repository.dao.updateSlotCode(meltemexId, oldSelection.selectedSlotCode)
                    repository.dao.updateTicketsPerProductSelection(meltemexId, oldSelection.ticketsPerProductSelection)
                }
            }
            else -> repository.dao.replaceAll(value as MeltemexConfigModel)
        }
    }

    override fun apply(value: Any): Any? =
        when (kind) {
            // Returns whatever loadConfig yields for the meltemexId carried in the wrapper.
            0 -> repository.loadConfig((value as DataWrapper).configModel.experienceDetails.meltemexId)
            1 -> repository.currencyMapper.mapCurrencyFromEntity(value as Currency)
            else -> {
                /*load product list for a specific slot*/
                val selection = value as MeltemexConfigurationCurrentSelectionEntity
                // A null group code is passed on as an empty string, since GroupSlotsLoader takes
                // a non-null code.
                val selectedGroupCode = selection.selectedGroupCode.orEmpty()
                val selectedTimeSlotCode = selection.selectedSlotCode
                // The Single is returned unsubscribed, so the lookup runs only on subscription;
                // for products A and B with selection A=2, B=0, it emits [(A, 2)]. If no slot
                // matches, the loader returns null, which Single.fromCallable signals as an error.
                Single.fromCallable(
                    GroupSlotsLoader(
                        repository,
                        selectedGroupCode, selectedTimeSlotCode, 0
                    )
                ).map(
                    SlotSelectionMapper(
                        repository,
                        selection,
                        0
                    )
                )
            }
        }
}
