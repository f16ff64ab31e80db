package com.valraren.tda.components.contenttemplate.models

/**
 * How the lines of a content-template headline block are listed: with bullets or numbered.
 * Matched by name against the API's textFormat value.
 */
enum class HeadlineTextFormat {
    BULLETS,
    NUMERIC
}
