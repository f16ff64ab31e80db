/*
 * Maps backend error status strings to enum entries through Jackson and derives a readable message
 * from each value.
 */
package com.valraren.tda.components.transfer.models

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * The error enum holding backend error statuses.
 */
enum class ErrorStatus(@JsonValue val value: String) {
    ROUTE_NOT_EXIST("error01 (The route does not exist)"),
    ROUTE_NOT_TRACKABLE("error02 (The route is not trackable)"),
    ROUTE_NOT_READY("error03 (The route is not_ready | The route has already finished)");

    /**
     * Takes the text after the first "(" and drops a trailing ")", so "error02 (The route is not
     * trackable)" becomes "The route is not trackable".
     */
    val message: String by lazy {
        value.substring(
            startIndex = value.indexOf("(") + 1,
        ).removeSuffix(")")
            .trim()
    }

    companion object {
        /**
         * Matches the exact full value; null or unknown statuses yield null.
         */
        @JsonCreator
        fun from(status: String?) = entries.find { it.value == status }
    }
}
