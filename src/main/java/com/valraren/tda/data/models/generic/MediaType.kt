package com.valraren.tda.data.models.generic

/**
 * Kinds of media an excursion carries, matched against the media item's type ignoring case.
 */
enum class MediaType {
    VIDEO,
}
