/*
 * Declares an empty analytics class with no members or behaviour.
 */
package com.valraren.tda.components.search.holiday.velrinia.analytics

class DestinationAnalyticsHelper
