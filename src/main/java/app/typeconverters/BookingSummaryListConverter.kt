/*
 * Converts BookingSummary lists to and from JSON through ListConverter, which gives an empty list
 * rather than null for missing or unparseable input.
 */
package app.typeconverters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.database.models.summary.BookingSummary

class BookingSummaryListConverter : ListConverter<BookingSummary>() {
    override fun typeReference(): TypeReference<List<BookingSummary>> = object : TypeReference<List<BookingSummary>>() {}
}
