/*
 * An AnalyticsHelper subclass that only adds a ContextProvider reference visible within the
 * module.
 */
package app.analytics.events

import appcontext.ContextProvider
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class ContextAnalyticsTracker(internal val contextProvider: ContextProvider) : AnalyticsHelper() {

}
