package com.valraren.tda.components.meltemex.repository

import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationExperienceEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationGroupEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationInterfaceElementsEntity

/**
 * Configuration for one experience. Groups and interface elements are read across all experiences,
 * not filtered by meltemexId.
 */
data class MeltemexConfigModel(
    val currentSelection: MeltemexConfigurationCurrentSelectionEntity,
    val groups: List<MeltemexConfigurationGroupEntity>,
    val experienceDetails: MeltemexConfigurationExperienceEntity,
    val interfaceElements: List<MeltemexConfigurationInterfaceElementsEntity>,
)
