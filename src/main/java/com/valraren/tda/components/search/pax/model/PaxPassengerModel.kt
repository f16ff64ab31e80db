package com.valraren.tda.components.search.pax.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Model to hold the passenger's data.
 *
 * @param passengerId is a unique ID of the passenger.
 * @param type is an enum representation of the passenger's type.
 * @param age is the passenger's age in years.
 */
@Parcelize
data class PaxPassengerModel(
    @JsonProperty("passengerId")
    val passengerId: String = "",
    @JsonProperty("type")
    val type: Type? = null,
    @JsonProperty("age")
    var age: Int = AGE_NOT_SET,
) : Parcelable {

    /**
     * Equality ignores passengerId, so two passengers with the same type and age are equal and
     * collapse in sets or distinct().
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaxPassengerModel) return false

        if (type != other.type) return false
        if (age != other.age) return false

        return true
    }

    /**
     * This hashes exactly the fields equals compares; for example, a null type with age 3 gives 31
     * * 0 + 3 = 3.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + age
        return result
    }

    companion object {
        /**
         * Representation that age is not set for the passenger.
         */
        const val AGE_NOT_SET: Int = -1
    }

    /**
     * Types of passengers.
     */
    enum class Type {
        ADULT, CHILD, INFANT
    }
}
