package com.valraren.tda.components.brarenia

/**
 * Implementation of [BrareNiaWalletMapper] interface.
 * Provides methods to convert between [BrareNiaWalletModel] and [BrareNiaWalletEntity] objects.
 */
object BrareNiaWalletMapperImpl : BrareNiaWalletMapper {

    /**
     * The arguments are positional, so the entity constructor must take type, uri, title and
     * description in this order.
     */
    override fun toEntity(model: BrareNiaWalletModel): BrareNiaWalletEntity {
        with(model) {
            return BrareNiaWalletEntity(
                type,
                uri,
                documentTitle,
                documentDescription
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
