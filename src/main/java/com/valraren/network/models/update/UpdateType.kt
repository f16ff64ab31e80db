package com.valraren.network.models.update

/**
 * How urgent an app update is: a critical one cannot be postponed, an optional one can.
 */
enum class UpdateType {
    CRITICAL,
    OPTIONAL;

    companion object {
        /**
         * Matches the name ignoring case; an unknown or empty value gives null.
         */
        @JvmStatic
        fun from(value: String): UpdateType? =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
