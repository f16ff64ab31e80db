package com.valraren.tda.components.brarenia

import androidx.room.TypeConverter
import com.valraren.tda.components.brarenia.models.BrareNiaDocumentType

/**
 * A type converter for converting between [BrareNiaDocumentType] enum values
 * and their corresponding integer values in the Room database.
 *
 * This class provides a method to convert an integer value back to the corresponding
 * [BrareNiaDocumentType] enum value.
 */
class BrareNiaDocumentTypeConverter {

    /**
     * Converts an integer value to the corresponding [BrareNiaDocumentType] enum value.
     *
     * @param documentType The integer value representing the document type.
     * @return The corresponding [BrareNiaDocumentType] enum value.
     */
    @TypeConverter
    fun toDocumentType(documentType: Int) =
        BrareNiaDocumentType.values().find { it.ordinal == documentType }
            ?: BrareNiaDocumentType.DOCUMENT
}
