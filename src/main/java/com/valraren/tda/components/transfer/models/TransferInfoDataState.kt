/*
 * Names each kind of transfer-data change as a singleton subtype of one sealed class, so a when
 * over it can be exhaustive without an else branch.
 */
package com.valraren.tda.components.transfer.models

sealed class TransferInfoDataState {

    object NoChanges : TransferInfoDataState()

    object LegRemoved : TransferInfoDataState()

    object LegAdded : TransferInfoDataState()

    object TransportPlateChange : TransferInfoDataState()

    object TransportSignChange : TransferInfoDataState()

    object PickupTimeChange : TransferInfoDataState()

    object PickupOrderChange : TransferInfoDataState()

    object MultipleChanges : TransferInfoDataState()
}
