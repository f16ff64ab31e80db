package com.valraren.tda.components.highlights.utils

/**
 * Handed to the highlights view model as its card merger. The merge of home cards with content
 * cards itself runs in HighlightsRequestHandler; nothing here is called yet.
 */
object HighlightsUtils
