/*
 * Holds one call-to-action as an icon string and a deeplink string.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.order.models

data class CtaDb(val icon: String, val deeplink: String)
