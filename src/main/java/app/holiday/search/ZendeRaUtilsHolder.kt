/*
 * Wraps the passenger summary formatter so ZendeRaFormMapper can use it.
 */
package app.holiday.search

import com.valraren.tda.components.search.holiday.utils.PassengerSummaryFormatter

class ZendeRaUtilsHolder(val utils: PassengerSummaryFormatter)
