/*
 * Turns query parameters of a search deep link into non-null strings, with one getter per key,
 * using the reader and strict flag from the shared DeepLinkParams. Every getter except
 * getActivityName first enforces presence when strict is on, so a missing key throws a
 * NullPointerException whose message names that key. With strict off, the same link yields an
 * empty string instead. After that step, every getter maps the literal "null" and any absent value
 * to "". Unlike the booking getters, these take a non-null Uri.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri
import java.util.Objects
import kotlin.reflect.KClass

/**
 * Reads search deep link query parameters. A missing parameter or the literal "null" yields an empty string.
 */
class SearchDeepLinkArgs(val generic: DeepLinkParams) {

    /**
     * This getter has no presence check, so activity_name is optional even in strict mode, and a
     * link without it returns "". Its key uses an underscore, unlike the camelCase keys of the
     * other getters.
     */
    fun getActivityName(uri: Uri): String {
        val params = generic
        var s: String? = params.reader.getQueryParam(uri, "activity_name")
        val strict = params.strict
        if (s != null) {
            // The check is case-sensitive: ?activity_name=null returns "", while
            // ?activity_name=Null returns "Null".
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
                            "Param 'activity_name' with value '$s' is not of expected type ${String::class.java}"
                        )
                    }
                    s = null
                }
            } else {
                s = null
            }
        }
        // The result is never null, whether the key was absent, set to "null", or present.
        return s ?: ""
    }

    /**
     * This parameter is required in strict mode, and the presence check runs before any other
     * handling.
     */
    fun getAvailabilityId(uri: Uri): String {
        val params = generic
        var s: String? = params.reader.getQueryParam(uri, "availabilityId")
        val strict = params.strict
        // Objects.requireNonNull throws a NullPointerException with the given message when s is
        // null and otherwise does nothing. Its return value is ignored because s is already the
        // value to use. For example, with strict on and no availabilityId the call throws, while
        // with strict off the getter returns "".
        if (strict) {
            Objects.requireNonNull(s, "Could not find query parameter with key 'availabilityId'")
        }
        if (s != null) {
            // A value of "null" passes the strict check above because it is a non-null string, and
            // it is then turned into "" here. Strict mode therefore does not reject it.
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
                            "Param 'availabilityId' with value '$s' is not of expected type ${String::class.java}"
                        )
                    }
                    s = null
                }
            } else {
                s = null
            }
        }
        // With strict on, reaching this line means the key was present, so an empty result here
        // can only come from a "null" value or an empty query value.
        return s ?: ""
    }

    /**
     * Follows the same required-in-strict flow, keyed on "brandSlug".
     */
    fun getBrandSlug(uri: Uri): String {
        val params = generic
        var s: String? = params.reader.getQueryParam(uri, "brandSlug")
        val strict = params.strict
        // This check must come before the null branch below; otherwise a missing key would quietly
        // become "" even in strict mode.
        if (strict) {
            Objects.requireNonNull(s, "Could not find query parameter with key 'brandSlug'")
        }
        if (s != null) {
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
                            "Param 'brandSlug' with value '$s' is not of expected type ${String::class.java}"
                        )
                    }
                    s = null
                }
            } else {
                s = null
            }
        }
        // For example, ?brandSlug=x returns "x", and with strict off and no brandSlug the result
        // is "".
        return s ?: ""
    }

    /**
     * Follows the same required-in-strict flow, keyed on "endDate". The date is returned as raw
     * text, and this method neither parses it nor compares it with startDate.
     */
    fun getEndDate(uri: Uri): String {
        val params = generic
        var s: String? = params.reader.getQueryParam(uri, "endDate")
        val strict = params.strict
        // In strict mode a link without endDate fails here with a message naming endDate, before
        // the value is examined.
        if (strict) {
            Objects.requireNonNull(s, "Could not find query parameter with key 'endDate'")
        }
        if (s != null) {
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
                            "Param 'endDate' with value '$s' is not of expected type ${String::class.java}"
                        )
                    }
                    s = null
                }
            } else {
                // An endDate of "null" is cleared, even in strict mode.
                s = null
            }
        }
        return s ?: ""
    }

    /**
     * Follows the same required-in-strict flow, keyed on "startDate", and returns the raw text
     * without parsing it.
     */
    fun getStartDate(uri: Uri): String {
        val params = generic
        var s: String? = params.reader.getQueryParam(uri, "startDate")
        val strict = params.strict
        // The presence check runs only when strict is on; with strict off a missing startDate
        // falls through to the empty-string result.
        if (strict) {
            Objects.requireNonNull(s, "Could not find query parameter with key 'startDate'")
        }
        if (s != null) {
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
                            "Param 'startDate' with value '$s' is not of expected type ${String::class.java}"
                        )
                    }
                    s = null
                }
            } else {
                // The literal "null" is replaced, so the caller receives "" rather than the
                // four-letter text.
                s = null
            }
        }
        return s ?: ""
    }

    /**
     * Follows the same required-in-strict flow, keyed on "venueSlug".
     */
    fun getVenueSlug(uri: Uri): String {
        val params = generic
        var s: String? = params.reader.getQueryParam(uri, "venueSlug")
        val strict = params.strict
        // A missing venueSlug throws a NullPointerException here when strict is on, and nothing
        // after this point runs.
        if (strict) {
            Objects.requireNonNull(s, "Could not find query parameter with key 'venueSlug'")
        }
        if (s != null) {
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
                            "Param 'venueSlug' with value '$s' is not of expected type ${String::class.java}"
                        )
                    }
                    s = null
                }
            } else {
                s = null
            }
        }
        // For example, ?venueSlug=abc returns "abc", and with strict off and no venueSlug the
        // result is "".
        return s ?: ""
    }
}
