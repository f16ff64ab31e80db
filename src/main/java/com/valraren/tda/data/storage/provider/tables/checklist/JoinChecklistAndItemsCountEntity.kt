/*
 * Row shape for the per-checklist summary query, holding completed and total item counts.
 */
package com.valraren.tda.data.storage.provider.tables.checklist

data class JoinChecklistAndItemsCountEntity(
    var checklistId: Long,
    var checklistName: String,
    var isDefault: Boolean,
    var completedItemsCount: Int,
    var totalItemsCount: Int
)
