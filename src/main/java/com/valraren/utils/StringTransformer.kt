package com.valraren.utils

/**
 * Interface that provides common text transformation operations.
 */
interface StringTransformer {
    /**
     * StringUtils implements this interface; see it for how null and empty input are handled.
     */
    fun extractPlusSegment(string: String?): String
    fun capitalizeFirst(inputString: String?): String?
}
