/*
 * Pairs a newly mapped configuration model with the selection stored before it.
 */
package com.valraren.tda.components.meltemex.repository

import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity

internal data class DataWrapper(
    val configModel: MeltemexConfigModel,
    val oldSelection: MeltemexConfigurationCurrentSelectionEntity,
)
