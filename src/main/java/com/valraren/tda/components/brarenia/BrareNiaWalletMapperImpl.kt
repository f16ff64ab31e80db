package com.valraren.tda.components.brarenia

/**
 * Implementation of [BrareNiaWalletMapper] interface.
 * Provides methods to convert between [BrareNiaWalletModel] and [BrareNiaWalletEntity] objects.
 */
object BrareNiaWalletMapperImpl : BrareNiaWalletMapper {

    /**
     * The id keeps its default, so Room assigns one on insert.
     */
    override fun toEntity(model: BrareNiaWalletModel): BrareNiaWalletEntity {
        with(model) {
            return BrareNiaWalletEntity(
                documentType = type,
                documentUri = uri,
                documentTitle = documentTitle,
                documentDescription = documentDescription
            )
        }
    }

    /**
     * This is the reverse of toEntity. The field order must stay aligned with the model
     * constructor.
     */
    override fun toModel(
        entity: BrareNiaWalletEntity
    ) = BrareNiaWalletModel(
        entity.documentType,
        entity.documentUri,
        entity.documentTitle,
        entity.documentDescription
    )
}
