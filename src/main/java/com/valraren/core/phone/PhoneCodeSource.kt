/*
 * Contract for any provider of country-to-phone-code lookups as a read-only map.
 */
package com.valraren.core.phone

interface PhoneCodeSource {
    val phoneCodes: Map<String, String>
}
