package com.valraren.tda.components.search.holiday.velrinia.models.data

/**
 * Common type of the destination picker's data items: tree nodes
 * (ZendeRaDestinationTreeNodeItemModel) and text-search sections (ZendeRaDestinationTextSearchSection).
 */
abstract class BaseZendeRaDestinationDataModel
