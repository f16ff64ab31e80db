/*
 * Builds a JalbeLiaExtras from the holiday_config query parameters of a deep link. Each parameter
 * is fetched through generic.reader and treated as absent when the reader returns null or the
 * literal text "null". Five parameters are passed on as raw text, and only the initial total price
 * is converted, to Float. parseExtras calls the three public getters first and then reads the
 * package, price type and initial price itself, so the getters can also be used alone. The
 * generic.strict flag decides whether a value that fails conversion throws or is left as null.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.components.jalbelia.extras.JalbeLiaExtras

// Reads the holiday configuration deep link parameters; a literal "null" value counts as missing.
@StabilityInferred(parameters = 0)
class JalbeLiaUriParser(@JvmField val generic: DeepLinkParams) {
    /**
     * Returns the holiday_config_element text unchanged, or null when the parameter is missing or
     * "null".
     */
    fun getElement(deepLink: Uri?): String? {
        // The URI may be null, and what happens in that case is left to the reader.
        val param = generic.reader.getQueryParam(deepLink, "holiday_config_element")
        val strict: Boolean = generic.strict
        var result: Any? = null
        // For example, ?holiday_config_element=null yields null rather than the string "null".
        if (param != null && param != "null") {
            try {
                // The subject is the constant String::class, so only the first branch can match
                // and the value passes through without parsing; the other branches and the strict
                // check below are never reached here.
                result = when (String::class) {
                    String::class -> param
                    Int::class -> param.toInt() as? String
                    Long::class -> param.toLong() as? String
                    Boolean::class -> param.toBoolean() as? String
                    Double::class -> param.toDouble() as? String
                    Float::class -> param.toFloat() as? String
                    else -> if (strict) {
                        throw UnsupportedOperationException("Type '${String::class.simpleName}' not supported")
                    } else {
                        null
                    }
                }
            } catch (ex: IllegalArgumentException) {
                // Parse failures surface as IllegalArgumentException, which includes
                // NumberFormatException; when strict is off the failure is swallowed and result
                // stays null.
                if (strict) {
                    throw IllegalArgumentException("Param '${"holiday_config_element"}' with value '$param' is not of expected type ${String::class.java}")
                }
            }
        }
        return result as String?
    }

    /**
     * Same lookup as getElement, for holiday_config_room_index; the index stays text and is not
     * checked to be numeric.
     */
    fun getRoomIndex(deepLink: Uri?): String? {
        val param = generic.reader.getQueryParam(deepLink, "holiday_config_room_index")
        val strict: Boolean = generic.strict
        var result: Any? = null
        if (param != null && param != "null") {
            try {
                result = when (String::class) {
                    String::class -> param
                    Int::class -> param.toInt() as? String
                    Long::class -> param.toLong() as? String
                    Boolean::class -> param.toBoolean() as? String
                    Double::class -> param.toDouble() as? String
                    Float::class -> param.toFloat() as? String
                    else -> if (strict) {
                        throw UnsupportedOperationException("Type '${String::class.simpleName}' not supported")
                    } else {
                        null
                    }
                }
            } catch (ex: IllegalArgumentException) {
                if (strict) {
                    throw IllegalArgumentException("Param '${"holiday_config_room_index"}' with value '$param' is not of expected type ${String::class.java}")
                }
            }
        }
        return result as String?
    }

    /**
     * Same lookup as getElement, for holiday_config_discount_caller.
     */
    fun getDiscountCaller(deepLink: Uri?): String? {
        val param = generic.reader.getQueryParam(deepLink, "holiday_config_discount_caller")
        val strict: Boolean = generic.strict
        var result: Any? = null
        if (param != null && param != "null") {
            try {
                result = when (String::class) {
                    String::class -> param
                    Int::class -> param.toInt() as? String
                    Long::class -> param.toLong() as? String
                    Boolean::class -> param.toBoolean() as? String
                    Double::class -> param.toDouble() as? String
                    Float::class -> param.toFloat() as? String
                    else -> if (strict) {
                        throw UnsupportedOperationException("Type '${String::class.simpleName}' not supported")
                    } else {
                        null
                    }
                }
            } catch (ex: IllegalArgumentException) {
                if (strict) {
                    throw IllegalArgumentException("Param '${"holiday_config_discount_caller"}' with value '$param' is not of expected type ${String::class.java}")
                }
            }
        }
        return result as String?
    }

    /**
     * Reads all six parameters independently, so a missing or rejected one becomes a null field;
     * in strict mode a rejected initial price throws before any extras object is built.
     */
    fun parseExtras(deepLink: Uri?): JalbeLiaExtras {
        val element: String? = getElement(deepLink)
        val roomIndexInput: String? = getRoomIndex(deepLink)
        val discountCallerInput: String? = getDiscountCaller(deepLink)

        // The package and price type lookups repeat the getter logic inline and keep the same
        // "null" rule.
        val param = generic.reader.getQueryParam(deepLink, "holiday_config_package")
        val strict: Boolean = generic.strict
        var result: Any? = null
        if (param != null && param != "null") {
            try {
                result = when (String::class) {
                    String::class -> param
                    Int::class -> param.toInt() as? String
                    Long::class -> param.toLong() as? String
                    Boolean::class -> param.toBoolean() as? String
                    Double::class -> param.toDouble() as? String
                    Float::class -> param.toFloat() as? String
                    else -> if (strict) {
                        throw UnsupportedOperationException("Type '${String::class.simpleName}' not supported")
                    } else {
                        null
                    }
                }
            } catch (ex: IllegalArgumentException) {
                if (strict) {
                    throw IllegalArgumentException("Param '${"holiday_config_package"}' with value '$param' is not of expected type ${String::class.java}")
                }
            }
        }

        // The cast holds because result is only ever null or the raw parameter text.
        val packageId: String? = result as String?

        val param1 = generic.reader.getQueryParam(deepLink, "holiday_config_current_price_type")
        // holiday_config_current_price_type is read the same way, and its text ends up in
        // currentPriceType.
        val strict1: Boolean = generic.strict
        var result1: Any? = null
        if (param1 != null && param1 != "null") {
            try {
                result1 = when (String::class) {
                    String::class -> param1
                    Int::class -> param1.toInt() as? String
                    Long::class -> param1.toLong() as? String
                    Boolean::class -> param1.toBoolean() as? String
                    Double::class -> param1.toDouble() as? String
                    Float::class -> param1.toFloat() as? String
                    else -> if (strict1) {
                        throw UnsupportedOperationException("Type '${String::class.simpleName}' not supported")
                    } else {
                        null
                    }
                }
            } catch (ex: IllegalArgumentException) {
                if (strict1) {
                    throw IllegalArgumentException("Param '${"holiday_config_current_price_type"}' with value '$param1' is not of expected type ${String::class.java}")
                }
            }
        }

        // This is the only parameter that is converted rather than passed through.
        val initialTotalPriceText = generic.reader.getQueryParam(deepLink, "holiday_config_initial_total_price")
        val strict2: Boolean = generic.strict
        var result2: Any? = null
        if (initialTotalPriceText != null && initialTotalPriceText != "null") {
            try {
                // Float::class falls past the first five branches and matches the Float branch, so
                // the text goes through String.toFloat.
                result2 = when (Float::class) {
                    String::class -> initialTotalPriceText as? Float
                    Int::class -> initialTotalPriceText.toInt() as? Float
                    Long::class -> initialTotalPriceText.toLong() as? Float
                    Boolean::class -> initialTotalPriceText.toBoolean() as? Float
                    Double::class -> initialTotalPriceText.toDouble() as? Float
                    // For example, "1499.5" gives 1499.5f, while "12,50" or "abc" throw
                    // NumberFormatException and go to the catch.
                    Float::class -> initialTotalPriceText.toFloat()
                    else -> if (strict2) {
                        throw UnsupportedOperationException("Type '${Float::class.simpleName}' not supported")
                    } else {
                        null
                    }
                }
            } catch (ex: IllegalArgumentException) {
                // With strict on, the error names the parameter and the offending text; with it
                // off, result2 stays null and the price is reported as missing.
                if (strict2) {
                    throw IllegalArgumentException(
                        "Param '${"holiday_config_initial_total_price"}' with value '$initialTotalPriceText' is not of expected type ${Float::class.java}"
                    )
                }
            }
        }
        // Each field takes its own parameter's result, so the extras can be partly filled, for
        // example with only packageId set when that is the sole parameter present.
        return JalbeLiaExtras(
            elementId = element,
            roomIndex = roomIndexInput,
            discountCaller = discountCallerInput,
            packageId = packageId,
            currentPriceType = result1 as String?,
            initialTotalPrice = result2 as Float?
        )
    }
}
