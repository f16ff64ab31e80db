/*
 * Binds the NullableListConverter base to List<Document>; the nested TypeReference subclass keeps
 * the element type visible to Jackson at runtime.
 */
package app.booking.types

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.booking.documents.Document
import app.typeconverters.NullableListConverter

class DocumentsType : NullableListConverter<Document>() {

    override fun typeReference(): TypeReference<List<Document>> = DocumentsTypeReference()

    class DocumentsTypeReference : TypeReference<List<Document>>()
}
