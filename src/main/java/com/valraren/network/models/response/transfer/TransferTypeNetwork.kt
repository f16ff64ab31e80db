package com.valraren.network.models.response.transfer

/**
 * Direction of a transfer leg as the server sends it.
 */
enum class TransferTypeNetwork {
    ARRIVAL,
    DEPARTURE,
}
