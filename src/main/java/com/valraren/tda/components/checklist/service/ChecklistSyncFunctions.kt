/*
 * Runs the checklist sync as one RxJava Function, where step chooses the stage. The stages are:
 * sorting server checklists against stored ones, inserting a checklist, saving its default items,
 * loading stored items, applying item changes, and inserting one item. Each step casts its untyped
 * input to the pair or model it expects, so a caller passing the wrong shape for a step gets a
 * ClassCastException. Steps 0 and 2 return what they build or receive. Steps 1 and 3 return a
 * Single mapped through a TaggedDispatcher, and steps 4 and up return a Completable for the caller
 * to chain.
 */
package com.valraren.tda.components.checklist.service

import com.valraren.network.models.response.checklist.ChecklistResponse
import com.valraren.network.models.response.checklist.DefaultChecklistResponse
import com.valraren.tda.components.checklist.models.ChecklistItems
import com.valraren.tda.components.checklist.models.Checklists
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistEntity
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemEntity

import app.dispatch4.TaggedDispatcher

import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.single.SingleMap
/**
 * Steps of the checklist sync of [synchronizer]; [step] selects which one [apply] runs.
 */
class ChecklistSyncFunctions(
    @JvmField val synchronizer: ChecklistService,
    @JvmField val step: Int,
) : Function<Any, Any> {

    override fun apply(response: Any): Any {

        when (step) {
            // split response into three lists - new, existing, deleted
            0 -> {
                // First comes the stored entities, second the server response.
                val (existingChecklist, newChecklist) = response as Pair<List<ChecklistEntity>, DefaultChecklistResponse>

                // a checklist matches by id when both ids are set, otherwise by title
                val newItems = mutableListOf<ChecklistResponse>()
                val existingItems = mutableListOf<ChecklistResponse>()
                // Example: stored id "A1" matches server id "a1". A stored checklist with a blank
                // id and name "Pack" matches a server title "pack".
                newChecklist.checklist.forEach { checklistResponse ->
                    if (existingChecklist.any {
                            if (it.checklistId.isNotBlank() && checklistResponse.id.isNotBlank()) {
                                it.checklistId.equals(checklistResponse.id, ignoreCase = true)
                            } else {
                                it.name.equals(checklistResponse.title, ignoreCase = true)
                            }
                        }) {
                        existingItems.add(checklistResponse)
                    } else {
                        newItems.add(checklistResponse)
                    }
                }

                // analyse and filter out deleted items
                val deletedItems = existingChecklist.filter { checklist ->
                    newChecklist.checklist.none { checklistUpdated ->
                        if (checklist.checklistId.isNotBlank() && checklistUpdated.id.isNotBlank()) {
                            checklist.checklistId.equals(checklistUpdated.id, ignoreCase = true)
                        } else {
                            checklist.name.equals(checklistUpdated.title, ignoreCase = true)
                        }
                    }
                }
                // Deleted holds the stored checklists that no server checklist matches under the
                // same rule. If the server list is empty, every stored checklist is deleted and
                // the new and existing lists are empty. The full stored list is passed on as the
                // fourth value.
                return Checklists(newItems, existingItems, deletedItems, existingChecklist)
            }
            // store the checklist and keep its response alongside the result
            1 -> {
                val (checklistResponse, entity) = response as Pair<ChecklistResponse, ChecklistEntity>
                val single = synchronizer.checklistRepository.checklistDao.insert(entity)
                // The returned Single emits the insert result passed through a TaggedDispatcher
                // built from the server response.
                return SingleMap(single, TaggedDispatcher(checklistResponse, 12))
            }
            // add default items to the checklist
            2 -> {
                val (checklistId, checklistResponse) = response as Pair<Long, ChecklistResponse>
                // Whatever saveChecklistItems returns is passed back unchanged.
                return synchronizer.saveChecklistItems(checklistId, checklistResponse.items)
            }
            // load the checklist's items, empty on error
            3 -> {
                val checklist = response as ChecklistEntity
                val single = synchronizer.checklistLocalStore.checklistItemsDao.getDefaultItems(checklist.rowId)
                    .onErrorReturnItem(emptyList())
                return SingleMap(single, TaggedDispatcher(checklist, 11))
            }
            // add new items, delete removed ones, then update the matching existing ones
            4 -> {
                val items = response as ChecklistItems
                var completable = synchronizer.saveChecklistItems(items.checklist.rowId, items.toAdd)
                // andThen runs the stages in sequence, so an error in adding skips both the delete
                // and the update.
                completable = completable.andThen(synchronizer.checklistLocalStore.checklistItemsDao.deleteItems(items.toDelete))

                val updatedList = items.toUpdate
                val existingList = items.existing
                val validItems = ArrayList<ChecklistItemEntity>()
                existingList.forEach {
                    // Only the first match counts. Example: stored "Socks"/"wool" matches an
                    // update titled "socks"/"Wool" even when the ids differ. Stored items with no
                    // match are left out of the update.
                    updatedList.find { updated -> updated.id == it.itemId || (updated.title.equals(it.name, ignoreCase = true) && updated.description.equals(it.description, ignoreCase = true)) }?.let { updated ->
                        it.name = updated.title
                        // A null description is stored as an empty string.
                        it.description = updated.description ?: ""
                        it.isDefault = updated.isDefault
                        validItems.add(it)
                    }
                }
                // The update still runs when validItems is empty.
                return completable.andThen(synchronizer.checklistLocalStore.checklistItemsDao.updateItems(validItems))
            }
            // save items for checklist
            else -> {
                // Any step other than 0 to 4, including a negative one, lands here.
                val item = response as ChecklistItemEntity
                val single = synchronizer.checklistLocalStore.checklistItemsDao.insert(item)
                // The Single's inserted value is dropped; only success or failure passes on.
                return CompletableFromSingle(single)
            }
        }
    }
}
