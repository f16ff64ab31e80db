/*
 * Converts Currency values through ObjectJsonConverter by naming their class.
 */
package app.excursion.db

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.Currency

class CurrencyType : ObjectJsonConverter<Currency>() {
    override fun clazz() = Currency::class.java
}
