package com.valraren.tda.components.transfer.models

/**
 * Direction of a transfer: ARRIVAL takes the customer from the airport to the hotel, DEPARTURE
 * back to the airport.
 */
enum class TransferType {
    ARRIVAL,
    DEPARTURE
}
