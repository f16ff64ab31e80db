package com.valraren.tda.components.transfer.models

enum class LiveTrackingStatus(val value: String) {
    NOT_READY(value = "not_ready"),
    READY(value = "ready"),
    EN_ROUTE(value = "en_route"),
    COMPLETED(value = "completed");

    companion object {
        /**
         * Returns null when nothing matches, a null input included, so callers must handle unknown
         * status strings.
         */
        fun from(status: String?) = values().firstOrNull { it.value == status }
    }
}

/**
 * Treats both READY and EN_ROUTE as ready; null, NOT_READY and COMPLETED give false.
 */
fun LiveTrackingStatus?.isReady() = (this == LiveTrackingStatus.READY || this == LiveTrackingStatus.EN_ROUTE)
