package com.valraren.tda.components.transfer.models

/**
 * Why a transfer leg cannot be tracked live, from the tracking socket's subscription error.
 */
enum class LiveTrackingDisabledReason {
    ROUTE_DOESNT_EXIST,
    ROUTE_NOT_TRACKABLE,
    ROUTE_NOT_READY,
    ROUTE_ALREADY_FINISHED
}
