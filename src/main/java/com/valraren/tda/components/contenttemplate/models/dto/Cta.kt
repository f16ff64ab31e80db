/*
 * Pairs a title with a target string; both are required and non-null.
 */
package com.valraren.tda.components.contenttemplate.models.dto

data class Cta(
    val title: String,
    val target: String
)
