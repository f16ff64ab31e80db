package com.valraren.utils

/**
 * Countries the apps serve, by ISO 3166 alpha-2 code; the name is the stored country code.
 */
enum class Country {
    GB, IE, DE, AT, CH, BE, FR, MA, NL, DK, FI, NO, SE, ES, PT
}
