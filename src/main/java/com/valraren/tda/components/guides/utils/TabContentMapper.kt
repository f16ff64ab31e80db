/*
 * Turns each tab's container data into a plain list of view models.
 */
package com.valraren.tda.components.guides.utils

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.TabUiModel
import com.valraren.tda.components.guides.uimodels.destination.containers.TabContentMappedData

/**
 * Every tab key is kept in the result, and a null container or null list maps to an empty list.
 */
fun Map<TabUiModel, TabContentMappedData?>.mapContents(): Map<TabUiModel, List<BaseViewModel>> {
    return entries.associate { (tabModel, containerItem) ->
        // Null entries in a container's list are left out.
        tabModel to (containerItem?.list?.filterNotNull() ?: emptyList())
    }
}
