package com.valraren.tda.components.brarenia

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.components.brarenia.models.BrareNiaDocumentType

@Entity(
    tableName = "travel_safety_wallet_entity",
    indices = [Index(name = "index_travel_safety_wallet_entity_document_uri", value = ["document_uri"], unique = true)]
)
@TypeConverters(BrareNiaDocumentTypeConverter::class)
data class BrareNiaWalletEntity(

    @ColumnInfo(name = "document_id")
    @PrimaryKey(autoGenerate = true)
    val id: Int = DEFAULT_ID,

    @ColumnInfo(name = "document_type")
    val documentType: BrareNiaDocumentType = BrareNiaDocumentType.DOCUMENT,

    @ColumnInfo(name = "document_uri")
    val documentUri: String = DEFAULT_URI,

    @ColumnInfo(name = "document_title")
    val documentTitle: String = DEFAULT_TITLE,

    @ColumnInfo(name = "document_description")
    val documentDescription: String = DEFAULT_DESCRIPTION
) {
    /**
     * The defaults let an entity be built with no arguments: id 0 with empty strings.
     */
    private companion object EntityDefaults {
        const val DEFAULT_ID = 0
        const val DEFAULT_URI = ""
        const val DEFAULT_TITLE = ""
        const val DEFAULT_DESCRIPTION = ""
    }
}
