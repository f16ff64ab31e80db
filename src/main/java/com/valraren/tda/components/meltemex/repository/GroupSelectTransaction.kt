/*
 * Applies a group choice inside a transaction: it writes the ISO date, keeps the stored group code
 * if it still exists, and otherwise falls back to the sole stored group. It then hands the result
 * to refreshLanguage, which re-resolves the language, slot and tickets.
 */
package com.valraren.tda.components.meltemex.repository

import com.valraren.tda.data.storage.provider.room.RoomDaoProvider
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity

internal class GroupSelectTransaction(
    private val repository: MeltemexRepository,
    private val selection: MeltemexConfigurationCurrentSelectionEntity,
    private val groupCode: String
) : (RoomDaoProvider) -> Unit {

    override fun invoke(dao: RoomDaoProvider) {
        repository.dao.updateIsoDate(selection.meltemexId, groupCode)
        var groupSelection = selection.selectedGroupCode
        val groups = repository.dao.getGroupsList()
        // Falls back to the only available group when the selected one is gone
        if (!groups.any { it.groupCode == groupSelection }) {
            // This gives null unless exactly one group is stored, so two groups or none clear the
            // group code.
            groupSelection = with(repository) { groups.singleOrNull() }?.groupCode
        }
        repository.dao.updateGroupCode(selection.meltemexId, groupSelection)
        repository.refreshLanguage(selection, groupSelection)
    }
}
