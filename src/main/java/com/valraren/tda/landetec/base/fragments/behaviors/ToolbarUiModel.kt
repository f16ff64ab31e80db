/*
 * Data holder for a toolbar title plus its shortlistable and shareable flags.
 */
package com.valraren.tda.landetec.base.fragments.behaviors

data class ToolbarUiModel(
    val title: String,
    val shortlistable: Boolean,
    val shareable: Boolean
)
