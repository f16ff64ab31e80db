/*
 * Subclass of ZendeRaAnalytics that also carries a DateUtils as dateHelper.
 */
package holiday.search.analytics

import com.valraren.tda.components.search.holiday.analytics.ZendeRaAnalytics
import com.valraren.utils.date.DateUtils

class DateAwareAnalytics(
    val dateHelper: DateUtils
) : ZendeRaAnalytics()
