/*
 * Gives the ingestion package a concrete AnalyticsHelper subclass with no added behaviour.
 */
package app.analytics.ingestion

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class IngestionAnalytics : AnalyticsHelper()
