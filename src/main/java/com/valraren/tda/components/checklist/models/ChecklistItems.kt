/*
 * Groups one checklist with its item changes: network responses to add or update, stored entities
 * to delete, and entities already stored, with no logic.
 */
package com.valraren.tda.components.checklist.models

import com.valraren.network.models.response.checklist.ChecklistItemResponse
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistEntity
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemEntity

data class ChecklistItems(
    val checklist: ChecklistEntity,
    val toAdd: List<ChecklistItemResponse>,
    val toUpdate: List<ChecklistItemResponse>,
    val toDelete: List<ChecklistItemEntity>,
    val existing: List<ChecklistItemEntity>
)
