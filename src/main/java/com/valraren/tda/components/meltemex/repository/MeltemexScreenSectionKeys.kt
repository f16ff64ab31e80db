/*
 * Maps each screen section to its string key; GROUP uses productSelection.
 */
package com.valraren.tda.components.meltemex.repository

enum class MeltemexScreenSectionKeys(val key: String) {
    DATE("date"),
    GROUP("productSelection"),
    LANGUAGE("tourGuideLanguage"),
    TIME_SLOT("timeSlot");
}
