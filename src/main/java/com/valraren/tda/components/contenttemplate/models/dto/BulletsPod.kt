/*
 * Holds an optional title above a required list of text lines.
 */
package com.valraren.tda.components.contenttemplate.models.dto

data class BulletsPod(
    val title: String? = null,
    val text: List<String>
)
