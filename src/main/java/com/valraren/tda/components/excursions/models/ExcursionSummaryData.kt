/*
 * Contract for summary data that is keyed by an excursion id.
 */
package com.valraren.tda.components.excursions.models

interface ExcursionSummaryData {
    val excursionId: String
}
