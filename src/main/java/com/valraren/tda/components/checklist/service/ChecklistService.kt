package com.valraren.tda.components.checklist.service

import app.calltoaction.CallToActionRepository
import app.checklist3.ChecklistRepository
import app.checklist3.ChecklistStore
import com.valraren.network.models.response.checklist.ChecklistItemResponse
import com.valraren.tda.data.auth.BookingIdentifierRepository
import dates.DateHelperHolder
import io.reactivex.Observable
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
/**
 * Holds the dependencies used to sync and store checklists.
 */
class ChecklistService(
    val checklistRepository: ChecklistRepository,
    val bookingProvider: BookingIdentifierRepository,
    val checklistStorage: CallToActionRepository,
    val checklistLocalStore: ChecklistStore,
    val clockProvider: DateHelperHolder
) {

    /**
     * Every item in checklistItems is processed with the same checklistId, and ChecklistSyncFunctions
     * step 5 is applied after that step.
     */
    fun saveChecklistItems(checklistId: Long, checklistItems: List<ChecklistItemResponse>): Completable {
        return Observable.fromIterable(checklistItems).map(ChecklistItemEntityMapper(this, checklistId)).flatMapCompletable(
            ChecklistSyncFunctions(this, 5) as Function<Any, CompletableSource>
        )
    }
}
