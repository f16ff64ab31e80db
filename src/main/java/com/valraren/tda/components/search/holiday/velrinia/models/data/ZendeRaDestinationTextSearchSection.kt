/*
 * Groups a list of text search items under a section id and name; every field defaults to empty.
 */
package com.valraren.tda.components.search.holiday.velrinia.models.data

data class ZendeRaDestinationTextSearchSection(
    val id: String = "",
    val name: String = "",
    val items: List<ZendeRaDestinationTextSearchItem> = emptyList()
): BaseZendeRaDestinationDataModel()
