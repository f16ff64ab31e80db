package com.valraren.utils

import android.annotation.SuppressLint
import java.util.Locale

/**
 * Useful operations on strings.
 */
@Suppress("TooManyFunctions")
object StringUtils : StringTransformer {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: StringUtils
        get() = this

    val lineBreakPattern = Regex("[\r\n]")

    /**
     * Extract particular segment from String
     * @param string String from which segment should be extracted
     * @return String which is the extracted segment from the String
     */
    override fun extractPlusSegment(string: String?): String {
        // For "Tour (+49 123)" this gives "49 123": the text after the first "+" up to the last
        // ")". Null or empty input gives "".
        return if (string!= null && string.isNotEmpty()) string.substringAfter("+").substringBeforeLast(")") else ""
    }


    /**
     * Joins the items from the given list with the given separator.
     *
     * @param separator The separator to be used.
     * @param list The list containing all items to concat.
     *
     * @return The concatenated string.
     */
    fun join(separator: String, list: List<String>) = list.joinToString(separator = separator)

    /**
     * Returns this string as it is, or [replaceWith] if it is null or empty.
     */
    fun String?.orDefault(replaceWith: String): String = if (!this.isNullOrEmpty()) this else replaceWith

    /**
     * Returns a string whose first character is in title case.
     *
     * @param inputString the string to capitalize
     */
    @SuppressLint("DefaultLocale")
    override fun capitalizeFirst(inputString: String?): String? {
        return if (!inputString.isNullOrEmpty() && inputString.isNotEmpty()) {
            val firstChar = inputString[0].run {
                // Uses title case rather than upper case, so "ǆ" becomes "ǅ". A first character
                // that is not lowercase is kept as is. The default locale applies.
                if (isLowerCase()) titlecase(Locale.getDefault()) else toString()
            }
            firstChar + inputString.substring(1)
        } else {
            inputString
        }
    }


}
