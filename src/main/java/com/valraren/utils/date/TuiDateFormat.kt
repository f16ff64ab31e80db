package com.valraren.utils.date

/**
 * Enum representing various date and time formats used throughout the app.
 *
 * Each enum value contains a [pattern] that can be used with a date formatter.
 */
enum class TuiDateFormat(val pattern: String) {
    /** Format: dd.MM.yyyy */
    FORMAT_NUMERIC("dd.MM.yyyy"),

    /** Format: d MMM yyyy */
    FORMAT_TUI_DATE_PICKER("d MMM yyyy"),

    /** Format: dd-MMMM-yyyy */
    FORMAT_TUI_DATE_PICKER_WITH_DASHES("dd-MMMM-yyyy"),

    /** Format: d MMMM */
    FORMAT_TUI_DATE_PICKER_NO_YEAR("d MMMM"),

    /** Format: EEEE d MMMM yyyy */
    FORMAT_TUI_DATE_WITH_DAY_OF_WEEK("EEEE d MMMM yyyy"),

    /** Format: EEEE d MMMM */
    FORMAT_TUI_DATE_WITH_DAY_OF_WEEK_SHORT("EEEE d MMMM"),

    /** Format: EEE d MMM */
    FORMAT_TUI_DATE_WITH_NO_YEAR("EEE d MMM"),

    /** Format: dd/MM/yyyy */
    FORMAT_SIMPLE_DATE("dd/MM/yyyy"),

    /** Format: dd-MM-yyyy */
    FORMAT_SIMPLE_DATE_DASH("dd-MM-yyyy"),

    /** Format: MMMM */
    FORMAT_MONTH("MMMM"),

    /** Format: EEEE */
    FORMAT_DAY_OF_WEEK("EEEE"),

    /** Format: EEE */
    FORMAT_DAY_OF_WEEK_SHORT("EEE"),

    /** Format: HH:mm */
    FORMAT_SIMPLE_TIME("HH:mm"),

    /** Format: yyyy-MM-dd'T'HH:mm:app.error2.SSSZ */
    FORMAT_ZONE_TIMESTAMP("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),

    /** Format: yyyy-MM-dd'T'HH:mm:ss */
    FORMAT_WITHOUT_ZONE_TIMESTAMP("yyyy-MM-dd'T'HH:mm:ss"),

    /** Format: yyyy-MM-dd */
    FORMAT_DATE("yyyy-MM-dd"),

    /** Format: EEE, dd MMM yyyy HH:mm:ss Z */
    FORMAT_API_ZONE_TIMESTAMP("EEE, dd MMM yyyy HH:mm:ss Z"),

    /** Format: MMMM dd, yyyy hh:mm:ss a */
    FORMAT_MESSAGES_TIMESTAMP("MMMM dd, yyyy hh:mm:ss a"),

    /** Format: dd MMMM yyyy HH:mm:ss */
    FORMAT_TDA_CHAT_MESSAGES_TIMESTAMP("dd MMMM yyyy HH:mm:ss"),

    /** Format: d MMM yyyy */
    FORMAT_RESULTS_DATE("d MMM yyyy"),

    /** Format: yyyy-MM-dd'T'HH:mm:ssZ */
    FORMAT_ZONE_HOMECARDS_TIMESTAMP("yyyy-MM-dd'T'HH:mm:ssZ"),

    /** Format: d MMM */
    FORMAT_ABBREVIATED_MONTH("d MMM"),

    /** Format: E d MMM yyyy */
    FORMAT_FLIGHT_HEADER_DATE("E d MMM yyyy"),

    /** Format: yyyy-MM-dd'T'HH:mm:app.error2.SSSZZZZZ */
    FORMAT_DATA_INGESTION("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"),

    /** Format: EEE d MMM yyyy hh:mm */
    FORMAT_DAY_MONTH_YEAR_HOUR_SECOND("EEE d MMM yyyy hh:mm"),

    /** Format: MMM yyyy */
    FORMAT_MONTH_YEAR("MMM yyyy")
}
