/*
 * One top-panel tab: disclaimer defaults to null, while isDefault and isOpenDirect have no default
 * and must be passed by every caller.
 */
package com.valraren.tda.components.veldelix.model

data class SearchTabsTopPanel(
    val icon: String,
    val title: String,
    val subtitle: String?,
    val target: String,
    val isDefault: Boolean,
    val disclaimer: String? = null,
    val isOpenDirect: Boolean,
)
