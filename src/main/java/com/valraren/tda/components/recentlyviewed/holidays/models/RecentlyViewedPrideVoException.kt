/*
 * Declares a single shared exception instance with no message, matched by identity.
 */
package com.valraren.tda.components.recentlyviewed.holidays.models

object RecentlyViewedPrideVoException : Exception()
