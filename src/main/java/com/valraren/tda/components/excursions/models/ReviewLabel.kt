package com.valraren.tda.components.excursions.models

import androidx.annotation.StringRes
import com.valraren.tda.R

/**
 * The label of a star rating. The entries are in star order, so values()[rating] is the label of a
 * rating of that many stars; index 0 stands for "no stars".
 */
enum class ReviewLabel(@StringRes val ratingLabel: Int) {
    NONE(R.string.excursion_rating_label_none),
    BAD(R.string.excursion_rating_label_bad),
    POOR(R.string.excursion_rating_label_poor),
    AVERAGE(R.string.excursion_rating_label_average),
    GREAT(R.string.excursion_rating_label_great),
    EXCELLENT(R.string.excursion_rating_label_excellent)
}
