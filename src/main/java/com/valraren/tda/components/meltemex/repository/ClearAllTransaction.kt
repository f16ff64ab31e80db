package com.valraren.tda.components.meltemex.repository

import com.valraren.tda.data.storage.provider.room.RoomDaoProvider

/**
 * Empties all four Meltemex tables, current selections first and groups last.
 */
internal object ClearAllTransaction : (RoomDaoProvider) -> Unit {

    override fun invoke(dao: RoomDaoProvider) {
        dao.meltemexDao().deleteAllCurrentSelections()
        dao.meltemexDao().deleteAllExperiences()
        dao.meltemexDao().deleteAllInterfaceElements()
        dao.meltemexDao().deleteAllGroups()
    }
}
