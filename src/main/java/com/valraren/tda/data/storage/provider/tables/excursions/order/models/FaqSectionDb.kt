/*
 * Stores the FAQ section's title, subtitle and URL, each defaulting to empty.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.order.models

data class FaqSectionDb(
    val title: String = "",
    val subTitle: String = "",
    val url: String = ""
)
