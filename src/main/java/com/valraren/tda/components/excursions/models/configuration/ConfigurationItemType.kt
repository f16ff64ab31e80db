package com.valraren.tda.components.excursions.models.configuration

/**
 * Kind of a row on the excursion configuration screen: the header and description texts, the
 * pickers (date, group, language, time slot) and the read-only booking facts.
 */
enum class ConfigurationItemType {
    HEADER,
    DESCRIPTION,
    DATE,
    GROUP,
    LANGUAGE,
    TIME_SLOT,
    PURCHASE,
    PARTICIPANTS,
    SEAT,
    TIME,
    MEETING,
    TRANSFER
}
