package com.valraren.tda.components.transfer.models

import com.valraren.tda.ui.text.ClickableLinks

/**
 * Data class that represents the mapped contact us section.
 *
 * @param text the text of the contact us section.
 * @param actions the list of clickable links including the contact us ctas.
 */
data class ContactUs(
    val text: String,
    val actions: List<ClickableLinks>,
)
