package com.valraren.tda.components.cyrovia.mappers

import com.valraren.core.resources.StringProvider
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.utils.date.DateUtils

class CyroviaDetailMapper(
    private val stringProvider: StringProvider,
    private val dateHelper: DateUtils,
    private val imageDtoMapper: ImageDtoMapper
) {

    /**
     * A null id skips the lookup and returns an empty string, so callers always get a non-null
     * String.
     */
    fun resolveString(id: String?): String {
        return id?.let { stringProvider.getString(it) } ?: ""
    }

    enum class Availability {
        NOT_YET_AVAILABLE,
        NOT_AVAILABLE,
        AVAILABLE,
        NO_STATE
    }
}
