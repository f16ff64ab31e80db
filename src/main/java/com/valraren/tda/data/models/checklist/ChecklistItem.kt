package com.valraren.tda.data.models.checklist

import java.util.Date

/**
 * One entry of a packing checklist. [checklistItemId] is the stored row id (0 until saved);
 * [ctaId] links the item to a call-to-action, when it has one.
 */
data class ChecklistItem(
    val checklistId: Long,
    val name: String,
    val description: String,
    val creationDate: Date,
    val isDefault: Boolean = false,
    val isCompleted: Boolean = false,
    val ctaId: Long? = null,
    val checklistItemId: Long = 0
)
