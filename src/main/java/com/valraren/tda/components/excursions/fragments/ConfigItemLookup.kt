/*
 * Acts as an index-to-value function over configuration items that returns null for every index
 * within the list.
 */
package com.valraren.tda.components.excursions.fragments

import com.valraren.tda.components.excursions.models.configuration.BaseConfigurationItem

class ConfigItemLookup(
    private val items: List<BaseConfigurationItem>
) : Function1<Int, Any?> {

    override operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
