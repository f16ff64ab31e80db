package com.valraren.utils.date

import annotations.ApiAnnotation

/**
 * Service locator providing the DateUtils instance.
 */
internal object DateServiceLocator {
    /**
     * Created on the first getDateService call. Later calls return the same DateUtilsImpl
     * instance.
     */
    private val serviceLazy: Lazy<DateUtils> = lazy { DateUtils2 }

    /**
     * Gets the DateUtils service instance.
     *
     * @return The DateUtils instance
     */
    @ApiAnnotation
    @JvmStatic
    fun getDateService(): DateUtils {
        return serviceLazy.value
    }
}
