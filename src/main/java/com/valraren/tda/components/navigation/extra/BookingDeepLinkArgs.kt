/*
 * Turns query parameters of a booking deep link into non-null strings, with one getter per key.
 * Each getter takes the reader and the strict flag from the shared DeepLinkParams, fetches the raw
 * value, and maps both an absent value and the literal text "null" to an empty string. None of
 * these getters checks for a missing key, so even in strict mode an absent parameter comes back as
 * an empty string rather than an error. The getters keep no state of their own and may be called
 * in any order.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri
import kotlin.reflect.KClass

/**
 * Reads booking deep link query parameters. A missing parameter or the literal "null" yields an empty string.
 */
class BookingDeepLinkArgs(val generic: DeepLinkParams) {

    /**
     * Accepts a nullable Uri and passes it straight to the reader, which decides how a null Uri is
     * handled. For example, a link ending in ?arrivalDate=2 returns "2", while ?arrivalDate=null
     * returns "".
     */
    fun getArrivalDate(uri: Uri?): String {
        // Reads generic on every call, so each lookup uses whatever reader and strict flag that
        // DeepLinkParams exposes at that moment.
        val params = generic
        var s: String? = params.reader.getQueryParam(uri, "arrivalDate")
        // Strict matters only on the throwing paths below, because this getter never checks
        // whether the key is present.
        val strict = params.strict
        if (s != null) {
            // The comparison is case-sensitive, so "null" becomes empty but "NULL" or "Null" is
            // returned unchanged.
            if (s != "null") {
                try {
                    val type: KClass<*> = String::class
                    if (type != String::class) {
                        if (type == Int::class) {
                            s = s.toInt() as? String
                        } else if (type == Long::class) {
                            s = s.toLong() as? String
                        } else if (type == Boolean::class) {
                            s = s.toBoolean() as? String
                        } else if (type == Double::class) {
                            s = s.toDouble() as? String
                        } else if (type == Float::class) {
                            s = s.toFloat() as? String
                        } else {
                            if (strict) {
                                throw UnsupportedOperationException("Type '${String::class.java.simpleName}' not supported")
                            }
                            s = null
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    if (strict) {
                        throw IllegalArgumentException(
                            "Param 'arrivalDate' with value '$s' is not of expected type ${String::class.java}"
                        )
                    }
                    s = null
                }
            } else {
                // The text "null" is treated the same as an absent parameter, so callers never
                // receive it as a real value.
                s = null
            }
        }
        // The elvis operator turns every null outcome into "", so callers cannot tell an absent
        // key from a "null" value.
        return s ?: ""
    }

    /**
     * Follows the same flow as getArrivalDate, keyed on "bookingId". For example, ?bookingId=ABC
     * yields "ABC", and a link without bookingId yields "".
     */
    fun getBookingId(uri: Uri?): String {
        val params = generic
        var s: String? = params.reader.getQueryParam(uri, "bookingId")
        val strict = params.strict
        if (s != null) {
            // A bookingId of "null" is cleared here, so it reaches callers as "" and not as an id.
            if (s != "null") {
                try {
                    val type: KClass<*> = String::class
                    if (type != String::class) {
                        if (type == Int::class) {
                            s = s.toInt() as? String
                        } else if (type == Long::class) {
                            s = s.toLong() as? String
                        } else if (type == Boolean::class) {
                            s = s.toBoolean() as? String
                        } else if (type == Double::class) {
                            s = s.toDouble() as? String
                        } else if (type == Float::class) {
                            s = s.toFloat() as? String
                        } else {
                            if (strict) {
                                throw UnsupportedOperationException("Type '${String::class.java.simpleName}' not supported")
                            }
                            s = null
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    if (strict) {
                        throw IllegalArgumentException(
                            "Param 'bookingId' with value '$s' is not of expected type ${String::class.java}"
                        )
                    }
                    s = null
                }
            } else {
                s = null
            }
        }
        // An empty result may mean the id was missing, so callers that need to detect this must
        // compare with "" themselves.
        return s ?: ""
    }

    /**
     * Follows the same flow, keyed on "cmdId". Both a value of "null" and an absent key return "".
     */
    fun getCmdId(uri: Uri?): String {
        val params = generic
        var s: String? = params.reader.getQueryParam(uri, "cmdId")
        val strict = params.strict
        if (s != null) {
            // Only the exact lowercase text "null" is cleared; any other cmdId text, including an
            // empty value, is returned as read.
            if (s != "null") {
                try {
                    val type: KClass<*> = String::class
                    if (type != String::class) {
                        if (type == Int::class) {
                            s = s.toInt() as? String
                        } else if (type == Long::class) {
                            s = s.toLong() as? String
                        } else if (type == Boolean::class) {
                            s = s.toBoolean() as? String
                        } else if (type == Double::class) {
                            s = s.toDouble() as? String
                        } else if (type == Float::class) {
                            s = s.toFloat() as? String
                        } else {
                            if (strict) {
                                throw UnsupportedOperationException("Type '${String::class.java.simpleName}' not supported")
                            }
                            s = null
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    if (strict) {
                        throw IllegalArgumentException(
                            "Param 'cmdId' with value '$s' is not of expected type ${String::class.java}"
                        )
                    }
                    s = null
                }
            } else {
                s = null
            }
        }
        return s ?: ""
    }

    /**
     * Follows the same flow, keyed on "leadPaxLastName". This method returns the value exactly as
     * the reader supplies it, with no trimming or case change.
     */
    fun getLeadPaxLastName(uri: Uri?): String {
        val params = generic
        var s: String? = params.reader.getQueryParam(uri, "leadPaxLastName")
        val strict = params.strict
        if (s != null) {
            // A surname literally spelled "null" in lowercase cannot be told apart from a missing
            // one, because both end up as "".
            if (s != "null") {
                try {
                    val type: KClass<*> = String::class
                    if (type != String::class) {
                        if (type == Int::class) {
                            s = s.toInt() as? String
                        } else if (type == Long::class) {
                            s = s.toLong() as? String
                        } else if (type == Boolean::class) {
                            s = s.toBoolean() as? String
                        } else if (type == Double::class) {
                            s = s.toDouble() as? String
                        } else if (type == Float::class) {
                            s = s.toFloat() as? String
                        } else {
                            if (strict) {
                                throw UnsupportedOperationException("Type '${String::class.java.simpleName}' not supported")
                            }
                            s = null
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    if (strict) {
                        throw IllegalArgumentException(
                            "Param 'leadPaxLastName' with value '$s' is not of expected type ${String::class.java}"
                        )
                    }
                    s = null
                }
            } else {
                s = null
            }
        }
        // The result is never null, so callers can use it directly without a null check.
        return s ?: ""
    }
}
