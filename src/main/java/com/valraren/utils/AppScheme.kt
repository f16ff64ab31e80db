package com.valraren.utils

/**
 * Supported app schemes.
 */
enum class AppScheme {
    /**
     * Code that relies on these constants sees their names, so renaming one changes its name
     * string.
     */
    TUIDEMT, TUIDETC, TUITDADK, TUITDAFI, TUITDANO,
    TUITDASV, TUITDAMT, TUITDAFC, TUITDATF, TUITDAJA, TUITDANL;

    /**
     * Static functionality for [AppScheme].
     */
    companion object
}
