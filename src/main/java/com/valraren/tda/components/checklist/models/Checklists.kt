/*
 * Splits checklist changes into network responses to add or update, stored entities to delete, and
 * entities already stored.
 */
package com.valraren.tda.components.checklist.models

import com.valraren.network.models.response.checklist.ChecklistResponse
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistEntity

data class Checklists(
    val toAdd: List<ChecklistResponse>,
    val toUpdate: List<ChecklistResponse>,
    val toDelete: List<ChecklistEntity>,
    val existing: List<ChecklistEntity>
)
