/*
 * Wraps every filter model in a single list, which is empty by default.
 */
package com.valraren.tda.components.search.filters.models

data class FiltersModel(val filtersList: List<BaseFilterModel> = listOf())
