package com.valraren.tda.components.transfer.models

/**
 * Kind of transfer vehicle: a SHARED coach (bus icon) or a PRIVATE car (taxi icon).
 */
enum class VehicleType {
    SHARED,
    PRIVATE
}
