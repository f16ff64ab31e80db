/*
 * A Throwable that carries a NetworkError and a flag telling whether the empty state applies.
 * Equality, hash and text form are based on those two values only, so two errors with the same
 * model and flag compare equal.
 */
package com.valraren.tda.components.search.excursion.paging

import com.valraren.network.models.error.NetworkError

/**
 * An error carrying the [NetworkError] and whether the empty state applies.
 */
class ExcursionResultsMediatorError(
    val errorModel: NetworkError,
    val isEmptyState: Boolean,
) : Throwable() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExcursionResultsMediatorError) return false
        if (errorModel != other.errorModel) return false
        if (isEmptyState != other.isEmptyState) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash combines the same two fields that equals compares, so equal errors always hash
        // alike.
        return 31 * errorModel.hashCode() + (if (isEmptyState) 1 else 0)
    }

    override fun toString(): String {
        return "ExcursionResultsMediatorError(errorModel=$errorModel, isEmptyState=$isEmptyState)"
    }
}
