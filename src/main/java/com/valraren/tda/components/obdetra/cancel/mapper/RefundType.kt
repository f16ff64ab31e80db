/*
 * Three refund kinds, with UNKNOWN for anything else; the companion is empty.
 */
package com.valraren.tda.components.obdetra.cancel.mapper

enum class RefundType {
    PERCENTAGE,
    ABSOLUTE,
    UNKNOWN;

    companion object
}
