/*
 * Drives one reservation's checklist sync, with kind choosing the step that apply performs. Kind 0
 * turns a list of existing checklists into a Single of that list paired with the fetched default
 * checklist. Kind 1 turns a Checklists diff into one Completable that writes the diff to local
 * storage. Any other kind turns a ChecklistResponse into a Pair with a new ChecklistEntity. Kind 1
 * builds a kind 2 instance of this class to map each toAdd response, so the entities it passes to
 * ChecklistSyncFunctions carry this reservationCode. The result type depends on kind, so callers
 * cast it.
 */
package com.valraren.tda.components.checklist.service

import com.valraren.network.models.response.checklist.ChecklistResponse
import com.valraren.tda.components.appinformation.interactor.MultiFunctionCallback
import com.valraren.tda.components.checklist.models.Checklists
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistEntity
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleMap
class ChecklistSyncFunction(
    val service: ChecklistService,
    val reservationCode: String,
    val kind: Int
) : Function<Any?, Any?> {

    override fun apply(value: Any): Any? {
        return when (kind) {
            // Pairs the existing checklists with the fetched default checklist
            0 -> {
                // The element type of the list is not checked here, and the list is passed on
                // unchanged.
                val existing = value as List<*>
                // The result is a Single. Once subscribed, it emits ChecklistResultMapper's Pair
                // of the existing list and the API response.
                SingleMap(
                    service.checklistRepository.api.getChecklist(reservationCode),
                    ChecklistResultMapper(
                        items = existing,
                        responseType = 0
                    )
                )
            }

            // Adds, deletes and updates the local checklists
            1 -> {
                val localChecklist = value as Checklists
                // The andThen steps run in sequence once the add stream completes, and an error in
                // any step ends the chain. Their arguments, including the rename below, are still
                // built as soon as apply runs, before any step has run.
                ObservableMap(
                        Observable.fromIterable(localChecklist.toAdd),
                        ChecklistSyncFunction(service, reservationCode, 2)
                    ).flatMapSingle(ChecklistSyncFunctions(service, 1) as Function<Any?, SingleSource<Any>>)
                    .flatMapCompletable(ChecklistSyncFunctions(service, 2) as Function<Any, CompletableSource>)
                    .andThen(service.checklistRepository.checklistDao.deleteChecklists(localChecklist.toDelete))
                    .andThen(
                        service.checklistRepository.checklistDao.updateChecklists(
                            localChecklist.existing
                                .mapNotNull {
                                    // An existing entry matches an element of toUpdate by id when
                                    // both ids are non-blank or, when either id is blank, by title
                                    // ignoring case, so "Packing" matches "packing". The first match
                                    // wins, and existing entries with no match are left out of the update.
                                    localChecklist.toUpdate.find { checklistEntity ->
                                        if (checklistEntity.id.isNullOrBlank() || it.checklistId.isNullOrBlank()) {
                                            checklistEntity.title.equals(it.name, ignoreCase = true)
                                        } else {
                                            checklistEntity.id.equals(it.checklistId, ignoreCase = true)
                                        }
                                    }
                                        ?.let { checklistResponse ->
                                            it.name = checklistResponse.title
                                            // The same existing entity object is returned after
                                            // its name is overwritten. The rename therefore also
                                            // shows in localChecklist.existing, which the last
                                            // step streams again.
                                            it
                                        }
                                }
                        )
                    )
                    .andThen(
                        ObservableMap(
                            Observable.fromIterable(localChecklist.existing)
                                .flatMapSingle(ChecklistSyncFunctions(service, 3) as Function<ChecklistEntity, SingleSource<Any>>),
                            MultiFunctionCallback(
                                service,
                                localChecklist.toUpdate,
                                3
                            )
                        ).flatMapCompletable(ChecklistSyncFunctions(service, 4) as Function<Any, CompletableSource>)
                    )
            }

            // Maps a checklist response to a new local entity
            else -> {
                val checklistResponse = value as ChecklistResponse
                // creationDate is read when each response is mapped, so each new entity gets the
                // time of its own mapping.
                val localChecklistEntity = ChecklistEntity(
                    bookingReservationCode = reservationCode,
                    name = checklistResponse.title,
                    creationDate = service.clockProvider.dateHelper.getCurrentDate(),
                    isDefault = checklistResponse.isDefault,
                    checklistId = checklistResponse.id
                )
                // The response is kept beside the new entity so that the next step has both.
                Pair(checklistResponse, localChecklistEntity)
            }
        }
    }
}
