package com.valraren.tda.components.brarenia.models

/**
 * The kind of a saved wallet item. The database keeps the ordinal (BrareNiaDocumentTypeConverter),
 * so new constants go at the end.
 */
enum class BrareNiaDocumentType {
    DOCUMENT,
    PHOTO
}
