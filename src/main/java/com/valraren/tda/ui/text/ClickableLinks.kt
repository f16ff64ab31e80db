package com.valraren.tda.ui.text

/**
 * Describes a word of a given text that acts as a text link
 *
 * @param word the word is a Part of a given text that is going to be a text link
 * @param url the url of the text link
 * @param onClick the function that is going to be called when the text link is clicked
 */
data class ClickableLinks(
    val word: String,
    val url: String,
    val onClick: (() -> Unit)?
)
