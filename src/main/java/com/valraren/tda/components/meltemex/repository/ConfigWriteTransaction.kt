/*
 * Replaces the stored groups, experience and interface elements with those in the config, running
 * every delete before any insert; current selections are not touched.
 */
package com.valraren.tda.components.meltemex.repository

import com.valraren.tda.data.storage.provider.room.RoomDaoProvider

internal class ConfigWriteTransaction(
    private val repository: MeltemexRepository,
    private val config: MeltemexConfigModel
) : (RoomDaoProvider) -> Unit{
    override fun invoke(dao: RoomDaoProvider) {
        with(repository.dao) {
            deleteAllInterfaceElements()
            deleteAllExperiences()
            deleteAllGroups()
            // Groups are inserted first, then the experience, then interface elements.
            insertGroups(config.groups)
            insertExperience(config.experienceDetails)
            insertInterfaceElements(config.interfaceElements)
        }
    }

}
