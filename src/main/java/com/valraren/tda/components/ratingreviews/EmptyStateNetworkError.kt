/*
 * A Throwable carrying the title, subtitle and retry label for the reviews error screen; each
 * defaults to a localized string read at construction.
 */
package com.valraren.tda.components.ratingreviews

import com.valraren.tda.R
import com.valraren.tda.components.accommodation.form.ui.stringProvider

data class EmptyStateNetworkError(
    val title: String = stringProvider.getString(R.string.excursions_booking_conf_error_title),
    val subtitle: String = stringProvider.getString(R.string.core_error_unknown_excursion_search_subtitle),
    val ctaTitle: String = stringProvider.getString(R.string.retry_load_reviews_cta)
) : Throwable()
