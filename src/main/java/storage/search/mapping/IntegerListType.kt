/*
 * Gives the nullable-list converter a Jackson type reference for nullable lists of nullable Ints,
 * used for children's ages when search records are mapped.
 */
package storage.search.mapping

import com.fasterxml.jackson.core.type.TypeReference
import app.typeconverters.NullableListConverter

class IntegerListType : NullableListConverter<Int?>() {
    override fun typeReference(): TypeReference<List<Int?>?> = IntegerTypeReference()

    internal class IntegerTypeReference : TypeReference<List<Int?>?>()
}
