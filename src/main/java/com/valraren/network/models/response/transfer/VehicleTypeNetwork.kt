package com.valraren.network.models.response.transfer

/**
 * Vehicle of a transfer leg as the server sends it.
 */
enum class VehicleTypeNetwork {
    PRIVATE,
    SHARED,
}
