/*
 * Extends AnalyticsHelper with no overrides and nests an empty TransferEvent class.
 */
package app.transfer.analytics

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

/**
 * The transfer analytics.
 */
class TransferAnalytics : AnalyticsHelper() {

    class TransferEvent

}
