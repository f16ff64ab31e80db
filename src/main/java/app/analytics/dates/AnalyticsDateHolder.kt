package app.analytics.dates

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

/**
 * Analytics
 * */
class AnalyticsDateHolder(
    val dates: DateUtilsWrapper
) : AnalyticsHelper() {

    /**
     * Builder declares no members and is not an inner class, so it holds no reference to an
     * AnalyticsDateHolder.
     */
    class Builder {


    }
}
