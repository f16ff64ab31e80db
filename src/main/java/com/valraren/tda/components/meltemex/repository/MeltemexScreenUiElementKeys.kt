/*
 * Maps each UI element of the screen to its string key; three keys equal values in
 * MeltemexScreenSectionKeys.
 */
package com.valraren.tda.components.meltemex.repository

enum class MeltemexScreenUiElementKeys(val key: String) {
    PERSONALISE("personalise"),
    DATE_PICKER("datePicker"),
    GROUP_SELECTION("productSelection"),
    LANGUAGE_PICKER("tourGuideLanguage"),
    TIME_SLOT_PICKER("timeSlot"),
    TICKET_PICKER("selectTickets"),
    SUMMARY("summary");

}
