package com.valraren.tda.components.brarenia

/**
 * Interface for a mapper that handles the conversion between Travel Safety Wallet models and entities.
 */
interface BrareNiaWalletMapper {

    /**
     * Converts a [BrareNiaWalletModel] object to a [BrareNiaWalletEntity] object.
     *
     * @param model The model to be converted.
     * @return The converted entity.
     */
    fun toEntity(model: BrareNiaWalletModel): BrareNiaWalletEntity

    /**
     * Converts a [BrareNiaWalletEntity] object to a [BrareNiaWalletModel] object.
     *
     * @param entity The entity to be converted.
     * @return The converted model.
     */
    fun toModel(entity: BrareNiaWalletEntity): BrareNiaWalletModel
}
