/*
 * Declares an empty singleton object that defines no constants, fields or functions.
 */
package com.valraren.utils

object UtilsConstants {


}
