package com.valraren.utils

import java.util.UUID

/**
 * UUID provider for generating unique identifiers.
 */
internal object UuidProvider {
    /**
     * Generates a random UUID string.
     *
     * @return A random UUID string
     */
    fun randomUuid(): String = UUID.randomUUID().toString()
}
